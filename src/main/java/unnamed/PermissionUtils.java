/*
 * Static helpers around AndPermission. The request methods register a rationale, log results with
 * Gson, and show a toast on denial. If a permission was denied for good, they open a dialog that
 * leads to the app settings, and then they forward the result to an optional PermissionCallback.
 * callPhone chains a CALL_PHONE request, a confirmation popup and a direct dial. installApk runs
 * AndPermission's install flow and reports only through toasts.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.PopupUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Tag used for every debug log in this class.
     */
    private static String TAG = "PermissionUtil";

    public static void callPhone(final Context context, final String phone) {
        // A null or empty number shows a toast and returns before any permission is requested.
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(context, "号码为空");
            return;
        }

        // Only onGranted is overridden here, so a denial ends with the toast and the optional
        // settings dialog from requestPermissions.
        requestPermissions(context, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // The popup title fills the number into a confirm question, and the content is the
                // tips string.
                new CustomerDialogBuilder(context).setContent(context.getResources().getString(R.string.tips)).setTitle(String.format("您确定要拨打%s吗？", phone))
                        .setPositiveButton(context.getResources().getString(R.string.yes), (basePopup, v, position) -> {
                            basePopup.dismiss();
                            // The popup is dismissed first, and then the call is placed.
                            dialPhone(context, phone);
                        }).setNegativeButton(context.getResources().getString(R.string.no), (basePopup, v, position) -> basePopup.dismiss()).build().showPopupWindow();
            }
        }, Manifest.permission.CALL_PHONE);
    }

    public static void requestPermissions(final Context context, final PermissionCallback callback, @NonNull String... permissions) {
        // 没有要申请的权限（MainActivity 启动时的调用）：AndPermission 不接受空列表，直接当作已授权
        if (permissions.length == 0) {
            // callback may be null; when it is not, it receives a new empty list.
            if (callback != null) {
                callback.onGranted(new ArrayList<>());
            }
            return;
        }
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new PermissionRationale())
                .onGranted(granted -> {
                    // The granted list is serialized with a new Gson instance, only for the debug
                    // log.
                    Logger.debug(TAG, "onGranted: " + new Gson().toJson(granted));

                    if (callback != null) {
                        callback.onGranted(granted);
                    }
                }).onDenied(denied -> {
            UiUtils.showToast(context, "权限被拒绝");
            Logger.debug(TAG, "onDenied: " + new Gson().toJson(denied));
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(context, denied)) {
                showSettingsDialog(context, denied);
            }

            if (callback != null) {
                // The settings dialog does not block, so the callback's onDenied runs right after
                // the dialog is shown, not after the user answers it.
                callback.onDenied(denied);
            }
        }).start();
    }

    /**
     * Same flow as requestPermissions, but it takes permission groups and has no zero-length
     * branch, so every call goes to AndPermission.
     */
    public static void requestPermissionGroups(final Context context, final PermissionCallback callback, @NonNull String[]... permissionGroups) {
        AndPermission.with(context)
                .runtime()
                .permission(permissionGroups)
                .rationale(new PermissionRationale())
                .onGranted(granted -> {
                    Logger.debug(TAG, "onGranted: " + new Gson().toJson(granted));
                    if (callback != null) {
                        callback.onGranted(granted);
                    }
                }).onDenied(denied -> {
            UiUtils.showToast(context, "权限被拒绝");
            Logger.debug(TAG, "onDenied: " + new Gson().toJson(denied));
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(context, denied)) {
                showSettingsDialog(context, denied);
            }

            if (callback != null) {
                callback.onDenied(denied);
            }
        }).start();
    }

    /**
     * Requests storage read and write. A denial shows the install-failed message instead of the
     * generic text, and neither outcome is logged.
     */
    public static void requestStoragePermissions(final Context context, final PermissionCallback callback) {

        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionRationale()).onGranted(granted -> {
            if (callback != null) callback.onGranted(granted);
        }).onDenied(denied -> {
            // This toast appears on every denial, before the check for permissions that were
            // denied for good.
            UiUtils.showToast(context, context.getResources().getString(R.string.message_install_failed));

            if (AndPermission.hasAlwaysDeniedPermission(context, denied)) {
                showSettingsDialog(context, denied);
            }

            if (callback != null) {
                callback.onDenied(denied);
            }
        }).start();
    }

    public static void installApk(final Context context, File apk) {
        // The result is reported only by toast; no caller callback is involved.
        AndPermission.with(context).install()
                .file(apk)
                .rationale(new InstallRationale())
                .onGranted(data -> UiUtils.showToast(context, "即将安装应用程序"))
                .onDenied(data -> UiUtils.showToast(context, "安装应用程序被拒绝")).start();
    }

    public static void installApkFromPath(final Context context, String path) {
        // The path is wrapped in a File as given, and the install flow receives that File.
        File apk = new File(path);
        installApk(context, apk);
    }

    /**
     * Display setting dialog.
     */
    public static void showSettingsDialog(@NonNull final Context context, final List<String> permissions) {
        // Returns without a dialog when PopupUtils reports that the context is no longer alive.
        if (!PopupUtils.isContextAlive(context)) {
            return;
        }

        // The denied permissions are turned into readable names by PermissionNames.transform,
        // joined one per line, and placed into the format string.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", PermissionNames.transform(context, permissions)));
        // The dialog is not cancelable, so the user must press Settings or Cancel to close it.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title_dialog)

                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 设置按钮点击，那么跳转到APP设置界面。
                        openAppSettings(context);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消按钮点击，什么也不用做。
                    }
                })
                .show();
    }

    /**
     * Start the details screen of the current application.
     * 跳转到当前应用的设置界面。
     */
    private static void openAppSettings(Context context) {
        // Opens the app settings screen with request code 1; nothing in this class handles the
        // result.
        AndPermission.with(context).runtime().setting().start(1);
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private static void dialPhone(final Context context, final String phone) {
        // ACTION_CALL dials immediately without a dialer screen; it is reached only after
        // CALL_PHONE is granted and the user confirms, and SuppressLint silences the lint check
        // for that.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * onGranted and onDenied do nothing unless overridden.
     */
    public abstract static class PermissionCallback {
        /**
         * Both methods are empty defaults, so a subclass overrides only the outcome it cares
         * about.
         */
        public void onDenied(List<String> permissions) {
        }

        public void onGranted(List<String> permissions) {
        }
    }

}
