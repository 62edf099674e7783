/*
 * Shows a notice that some permissions were not granted. It can also show a button that opens this
 * app's page in the system settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupUtils;

/**
 * 权限被拒绝后的提示：说明部分功能不可用，可选择去系统设置中开启
 */
public class PermissionTipDialog {

    private final Activity activity;
    private final boolean showSetting;

    /**
     * @param showSetting 是否显示"去设置"按钮
     */
    public PermissionTipDialog(Activity activity, boolean showSetting) {
        this.activity = activity;
        this.showSetting = showSetting;
    }

    public void showDialog() {
        // For a context that is not alive, no dialog is built, so showDialog does nothing.
        if (!PopupUtils.isContextAlive(activity)) {
            return;
        }
        // Unlike the rationale dialogs this one stays cancelable, because no request executor
        // waits on its answer.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title_dialog)
                .setMessage("部分权限未授予，相关功能可能无法正常使用")
                .setNegativeButton(R.string.cancel, null);
        if (showSetting) {
            builder.setPositiveButton(R.string.setting, (dialog, which) -> {
                // The package: URI selects this app's details page in the system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            });
        }
        builder.show();
    }
}
