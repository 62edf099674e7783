/*
 * Before a permission request is repeated, shows a dialog listing the requested permissions by
 * group name, then continues or cancels the request based on the user's choice.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 再次申请被拒绝过的权限前，先向用户说明用途
 */
public class PermissionRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Without a live context the request is cancelled instead of waiting on a dialog that
        // cannot appear.
        if (!PopupUtils.isContextAlive(context)) {
            executor.cancel();
            return;
        }
        // Names come one per line from PermissionNames, so two location permissions show as a
        // single line.
        String message = "为了正常使用相关功能，需要获取以下权限：\n"
                + TextUtils.join("\n", PermissionNames.transform(context, permissions));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title_dialog)
                .setMessage(message)
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
