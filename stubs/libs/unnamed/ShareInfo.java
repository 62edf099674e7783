/*
 * Stand-in for the social-share library's ShareInfo (WeChat / QQ share through SocialHelper; the
 * share services can't be had here): what is to be shared, made by ShareInfoFactory.
 */
package unnamed;

public class ShareInfo {

    final int channel;
    final String url;
    final int iconResId;
    final String title;
    final String description;

    ShareInfo(int channel, String url, int iconResId, String title, String description) {
        this.channel = channel;
        this.url = url;
        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
    }
}
