/*
 * Stand-in for the social-share library's callback (WeChat / QQ share through SocialHelper; the
 * share services can't be had here). WebActivity implements it.
 */
package unnamed;

public interface ShareCallback {

    void dismissShareDialog(int channel);

    void showToast2(String msg);
}
