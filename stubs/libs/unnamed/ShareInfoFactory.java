/*
 * Stand-in for the social-share library's ShareInfoFactory (WeChat / QQ share through
 * SocialHelper; the share services can't be had here).
 */
package unnamed;

public final class ShareInfoFactory {

    private ShareInfoFactory() {
    }

    /**
     * 链接分享
     */
    public static ShareInfo createLinkShare(int channel, String url, int iconResId, String title, String description) {
        return new ShareInfo(channel, url, iconResId, title, description);
    }
}
