/*
 * Shows the dialog the permission library asks for before an APK install, then resumes or cancels
 * that request based on the user's choice.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

/**
 * 安装应用前请用户允许安装未知来源的应用
 */
public class InstallRationale implements Rationale<File> {

    @Override
    public void showRationale(Context context, File apk, final RequestExecutor executor) {
        // Without a live context no dialog can appear, so the request is cancelled instead of
        // being left pending.
        if (!PopupUtils.isContextAlive(context)) {
            executor.cancel();
            return;
        }
        // Not cancelable, so a back press or an outside tap cannot close it without an answer.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage("安装新版本需要允许本应用安装未知来源的应用")
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
