/*
 * Stand-in for the social-share library's SocialHelper (share to WeChat / QQ). Those share
 * services can't be had here, so every share is reported back as unavailable: on the main looper
 * the caller's callback closes its share dialog and shows why the share failed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SocialHelper {

    public static class Builder {
        private String originalId;

        public Builder originalId(String originalId) {
            this.originalId = originalId;
            return this;
        }

        public SocialHelper build() {
            return new SocialHelper(originalId);
        }
    }

    private final String originalId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SocialHelper(String originalId) {
        this.originalId = originalId;
    }

    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        if (callback == null) {
            return;
        }
        final int channel = shareInfo == null ? -1 : shareInfo.channel;
        mainHandler.post(() -> {
            callback.dismissShareDialog(channel);
            callback.showToast2("分享失败：当前无法使用该分享服务");
        });
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
