/*
 * Checks the server for a newer app version, offers it in a dialog, downloads the package with a
 * progress dialog and hands the file over for installation. checkForUpdate sends the request;
 * handleUpdateInfo stores the result and posts MSG_VERSION_CHECKED. The handler then compares
 * versions and, once storage permission is granted, shows the update dialog. The dialog's update
 * button passes this manager to PermissionCallbackAdapter. downloadUpdate posts MSG_DOWNLOAD_DONE
 * so that installApk runs, and download errors go to a DownloadErrorHandler built with this
 * manager. handleError dismisses the progress dialog and posts MSG_DOWNLOAD_ERROR.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvizo.donco.AppHolder;
import com.dorvizo.donco.main.modle.bean.home.UpdateInfo;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.LoadingDialogPopup;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.PopupUtils;
import com.dorvizo.donco.utils.UiUtils;

import java.io.File;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class UpdateManager {
    /**
     * 版本查询成功
     */
    private static final int MSG_VERSION_CHECKED = 0x0a;
    private static final int MSG_RESERVED_11 = 0x0b;
    private static final int MSG_RESERVED_12 = 0x0c;
    private static final int MSG_RESERVED_13 = 0x0d;
    private static final int MSG_RESERVED_14 = 0x0e;
    /**
     * 返回数据异常
     */
    private static final int MSG_DATA_ERROR = 0x0f;
    /**
     * 下载完毕
     */
    private static final int MSG_DOWNLOAD_DONE = 0x10;
    /**
     * 下载异常
     */
    private static final int MSG_DOWNLOAD_ERROR = 0x11;
    private static final String TAG = "UpdateManager";
    private Context context;
    /**
     * When true, the check skips the loading popup, the display of request errors and the "already
     * latest" toast, but an available update is still offered.
     */
    private boolean silentMode;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the manager, and every message below is handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UpdateInfo versioninfo;
            switch (msg.what) {
                case MSG_VERSION_CHECKED:
                    // Reads the stored updateInfo rather than msg.obj; handleUpdateInfo assigns it
                    // before posting this message.
                    versioninfo = updateInfo;
                    String newversion = versioninfo.getVersion();
                    String currentver = getCurrentVersion();

                    Logger.verbose(TAG, "serverversion=" + newversion + ",currentversion=" + currentver);
                    // For example, a current "1.2" against a server "1.3" offers the update, while
                    // equal versions fall through to the toast unless silent.
                    if (hasNewerVersion(currentver, newversion)) {
                        if (PopupUtils.isContextAlive(context)) {
                            PermissionUtils.requestStoragePermissions(context, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions) {
                                    showUpdateDialog();
                                }
                            });
                        }
                    } else if (!silentMode) {
                        Toast.makeText(context, "该版本已经是最新版", Toast.LENGTH_LONG).show();
                    }

                    break;
                case MSG_DATA_ERROR:
                    UiUtils.showToast(context, "数据解析异常");
                    resetState();
                    break;
                case MSG_DOWNLOAD_ERROR:
                    Toast.makeText(context, "下载数据异常", Toast.LENGTH_LONG).show();
                    resetState();
                    break;
                // msg.obj holds the File built from the saved path in downloadUpdate's success
                // handler.
                case MSG_DOWNLOAD_DONE:
                    File file = (File) msg.obj;
                    installApk(file);
                    break;
            }
        }
    };
    /**
     * Created by showUpdateDialog, shown when the download subscribes, fed progress while
     * downloading, and nulled after it is dismissed on success or error.
     */
    private ProgressDialog progressDialog;
    /**
     * The last server result, set by handleUpdateInfo. The handler, showUpdateDialog and
     * downloadUpdate all read it, so each of them needs a successful check first.
     */
    private UpdateInfo updateInfo;
    private LoadingDialogPopup loadingPopup;

    public UpdateManager(Context context, boolean silent) {
        this.context = context;
        this.silentMode = silent;
    }

    /**
     * From API 29 on, the package is saved in the app-specific external files directory; on
     * earlier versions it is saved in the root of external storage.
     */
    final void downloadUpdate() {
        File rootPath;
        if (Build.VERSION.SDK_INT >= 29) {
            rootPath = AppHolder.getInstance().getExternalFilesDir(null);
        } else {
            rootPath = Environment.getExternalStorageDirectory();
        }

        // Downloads only when external storage is mounted and a root directory was found;
        // otherwise it falls through to the "sd card unavailable" toast.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && rootPath != null) {
            String url = updateInfo.getAppUrl();
            // Wraps a main-Looper Handler's post method as an executor, so progress callbacks and
            // the result run on the main thread, where the dialogs are updated.
            Scheduler mainScheduler = Schedulers.from(new Handler(Looper.getMainLooper())::post);
            rxhttp.RxHttp.get(url, new Object[0])
                    .asDownload(rootPath.getPath() + OrderStatusConfig.PATH_SEPARATOR + extractFileName(url), mainScheduler, progressInfo -> {
                        int state = progressInfo.getProgress();

                        long progress = progressInfo.getCurrentSize();
                        long total = progressInfo.getTotalSize();
                        if (!PopupUtils.isContextAlive(context)) {
                            return;
                        }
                        // Updates only once some progress has been reported. The long sizes are
                        // cast to int because ProgressDialog takes int values.
                        if (progressDialog != null && state > 0) {
                            progressDialog.setMax((int) total);
                            progressDialog.setProgress((int) progress);
                        }
                    })
                    .doOnSubscribe(subscription -> {
                        // Returns early when the context is no longer alive, so no dialog is shown
                        // on a finished screen.
                        if(!PopupUtils.isContextAlive(context)) {
                            return;
                        }
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    })
                    .observeOn(mainScheduler)
                    .subscribe(s -> {
                        progressDialog.setMessage("下载完成");
                        if (PopupUtils.isContextAlive(context) && progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        // The download emits the saved file path as a string. It is wrapped in a
                        // File and posted, so installation goes through the handler.
                        File file = new File(s);
                        Message message = Message.obtain();
                        message.what = MSG_DOWNLOAD_DONE;
                        message.obj = file;
                        handler.sendMessage(message);
                    }, new DownloadErrorHandler(this));
        } else {
            Toast.makeText(context, "sd卡不可用", Toast.LENGTH_LONG).show();
        }
    }

    private void resetState() {

    }

    /**
     * Returns the installed versionName, or an empty string if the lookup fails. compareVersions
     * treats an empty version as equal, so no update is offered in that case.
     */
    private String getCurrentVersion() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String version = "";
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds the update popup, replacing each "|" in the description with a line break, so "Fix
     * A|Fix B" shows as two lines. It also dismisses any old progress dialog and creates a new one
     * that is horizontal and cannot be cancelled, ready for the download that the update button
     * may start.
     */
    protected void showUpdateDialog() {
        BasePopupWindow dialog = new CustomerDialogBuilder(context)
                .setContent("发现新版本")
                .setTitle(updateInfo.getDescription().replaceAll("\\|", "\n"))
                .setTitleGravity(Gravity.START)
                .setPositiveButton("更新", (basePopupWindow, button, i) -> {
                    if (PopupUtils.isContextAlive(context)) {
                        PermissionUtils.requestStoragePermissions(context, new PermissionCallbackAdapter(UpdateManager.this));
                    }
                }).setNegativeButton("暂不升级", (basePopupWindow, button, i) -> basePopupWindow.dismiss())
                .build();
        // Outside taps and the back key do not close the popup, so only the two buttons can close
        // it.
        dialog.setOutSideDismiss(false)
                .setOutSideTouchable(false)
                .setBackPressEnable(false);
        // Any earlier progress dialog is dismissed before it is replaced, so it cannot stay on
        // screen with nothing referring to it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        if (PopupUtils.isContextAlive(context)) {
            dialog.showPopupWindow();
        }
    }

    /**
     * Shows a loading popup unless silent, then asks ApiClient for the update info. The popup is
     * kept so that onFinish can dismiss it and clear the field.
     */
    public void checkForUpdate() {
        if (!silentMode) {
            loadingPopup = UiUtils.showLoadingPopup(context, new String[]{"正在检查更新..."});
            if (loadingPopup != null) {
                loadingPopup.showPopupWindow();
            }
        }

        ApiClient.getInstance().checkForUpdate(context, 4, false, UpdateInfo.class, new ResultCallback<UpdateInfo>() {

            @Override
            public void onSuccess(UpdateInfo info) {
                handleUpdateInfo(info);
            }

            @Override
            public void onError(ErrorInfo info) {
                // Request errors are shown only for a check the user started; silent checks fail
                // without notice.
                if (!silentMode) {
                    info.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingPopup != null) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                    loadingPopup = null;
                }
            }
        });
    }

    /**
     * Posts a message instead of acting here, so the version comparison and dialogs run on the
     * handler's thread. Null data posts MSG_DATA_ERROR, which leads to a parse-error toast.
     */
    private void handleUpdateInfo(UpdateInfo versioninfo) {
        if (versioninfo == null) {
            Message msg = Message.obtain();
            msg.what = MSG_DATA_ERROR;
            handler.sendMessage(msg);
        } else {
            updateInfo = versioninfo;
            Message msg = Message.obtain();
            msg.what = MSG_VERSION_CHECKED;
            handler.sendMessage(msg);
        }

    }

    /**
     * Storage permission is requested again before installing, and only while the context is
     * alive; the install runs only after permission is granted.
     */
    protected void installApk(final File file) {
        if (PopupUtils.isContextAlive(context)) {
            PermissionUtils.requestStoragePermissions(context, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    PermissionUtils.installApk(context, file);
                }
            });
        }

    }

    /**
     * Returns the text after the last slash, so "a/b/app.apk" gives "app.apk". With no slash,
     * lastIndexOf gives -1 and the whole string is returned; a trailing slash gives an empty
     * string.
     */
    public static String extractFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * True only when the current version is strictly older than the latest; the comparison and its
     * result are logged.
     */
    public static boolean hasNewerVersion(String currentVersion, String latestVersion) {
        boolean newerVersion = compareVersions(currentVersion, latestVersion) < 0;
        Logger.debug(TAG, String.format("当前版本：%s, 最新版本：%s, 是否有新版本：%s", currentVersion, latestVersion, newerVersion));
        return newerVersion;
    }

    /**
     * Dismisses and drops the progress dialog only while the context is alive and the dialog is
     * showing. It then shows the error and posts MSG_DOWNLOAD_ERROR for the download-error toast.
     */
    public void handleError(ErrorInfo e) throws Exception {
        if (PopupUtils.isContextAlive(context)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        e.show();
        Message msg = Message.obtain();
        msg.what = MSG_DOWNLOAD_ERROR;
        handler.sendMessage(msg);
    }


    /**
     * Compares two dotted version strings.
     *
     * @return 1 if v1 is newer, -1 if v2 is newer, otherwise 0
     */
    private static int compareVersions(String v1, String v2) {
        // An empty value on either side counts as equal, so a failed version lookup never reports
        // an update.
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return 0;
        }
        if (v1.equals(v2)) {
            return 0;
        }

        // Splits on literal dots. Every part must parse as an int, or Integer.parseInt throws
        // NumberFormatException, for example on "1.2-beta".
        String[] v1StrArray = v1.split("\\.");
        String[] v2StrArray = v2.split("\\.");

        int minLength = Math.min(v1StrArray.length, v2StrArray.length);
        int diff = 0;
        int tag = 0;
        // Compares shared positions from left to right and stops at the first difference, leaving
        // tag at that index or at minLength.
        for (; tag < minLength; tag++) {
            diff = Integer.parseInt(v1StrArray[tag]) - Integer.parseInt(v2StrArray[tag]);
            if (diff != 0) {
                break;
            }
        }

        // Parts compare as numbers, not text: "1.10" against "1.9" gives diff 1 at index 1, so the
        // result is 1.
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        } else {
            // When the common prefix is equal, tag equals minLength, so only the longer array has
            // parts left. The longer version is newer only if one of those parts is non-zero:
            // "1.2.0" against "1.2" gives 0, and "1.2.1" against "1.2" gives 1.
            for (int i = tag; i < v1StrArray.length; i++) {
                if (Integer.parseInt(v1StrArray[i]) > 0) {
                    return 1;
                }
            }
            for (int i = tag; i < v2StrArray.length; i++) {
                if (Integer.parseInt(v2StrArray[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
    }
}
