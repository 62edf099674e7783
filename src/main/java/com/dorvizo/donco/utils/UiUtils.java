/*
 * Static UI helpers for toasts, loading indicators, alert popups, keyboard and focus handling,
 * input checks and package queries. Loading state lives in static slots, one plain Dialog and one
 * LoadingDialogPopup. Each show method first dismisses and clears its slot, so only the latest
 * indicator is tracked, and the ...For(Context) variants dismiss only when the caller's window
 * class matches the owner's. handleApiError sends two return codes to clearing user data and the
 * conflict alert, whose button opens LoginActivity; other codes become toasts. Toasts and the
 * Context-based loading indicators are skipped when PopupUtils.isContextAlive rejects the context.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dovar.dtoast.DToast;
import com.dorvizo.donco.AppHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.LoadingDialogPopup;
import com.dorvizo.donco.main.ui.my.activity.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContextUtils;

public class UiUtils {

    private static final String TAG = "Tool";

    /**
     * Single slots: a later show replaces the stored instance, and dismissing clears the slot even
     * when the owning window is already gone.
     */
    private static Dialog loadingDialog;
    private static LoadingDialogPopup loadingPopup;
    private static CustomerDialogPopup alertPopup;

    /**
     * Uptime of the last unanswered back press; 0 means none is pending.
     */
    private static long lastBackKeyTime;

    /**
     * 首页按返回键：两秒内再按一次退出应用，否则提示
     */
    public static void handleBackKey(Activity activity) {
        long now = SystemClock.uptimeMillis();
        // uptimeMillis is unaffected by wall-clock changes. Presses at 10,000 and 11,500 ms differ
        // by 1,500, which is under 2,000, so the app exits; the reset to 0 makes a third press
        // start over.
        if (lastBackKeyTime > 0 && now - lastBackKeyTime < 2000) {
            lastBackKeyTime = 0;
            AppManager.getInstance().exitApp(activity);
        } else {
            lastBackKeyTime = now;
            showToast(activity, "再按一次退出程序");
        }
    }

    public static void showToast(Context context, String value) {
        if (PopupUtils.isContextAlive(context)) {
            // Shown centered for 3,500 ms; nothing happens when the context is no longer usable.
            DToast.make(context)
                    .setText(R.id.tv_content_default, value)
                    .setDuration(3500)
                    .setGravity(Gravity.CENTER)
                    .show();
        }
    }

    public static Dialog showLoadingDialog(Context context, String... message) {
        // Clears any previous dialog first, so if the new context fails the check the method
        // returns null.
        dismissLoadingDialog();

        if (PopupUtils.isContextAlive(context)) {
            View view = View.inflate(context, R.layout.loading, null);
            // The dialog is built but not shown; the caller must call show on the returned
            // instance. The message is set only when exactly one string is passed, and extra
            // strings are ignored.
            loadingDialog = new Dialog(context, R.style.LoadingDilaog);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(false);
            if (message.length == 1) {
                TextView tv = view.findViewById(R.id.tv_message);
                tv.setText(message[0]);
            }
        }
        return loadingDialog;
    }

    public static void dismissLoadingPopup() {
        if (loadingPopup != null) {
            Context topActivity = loadingPopup.getContext();
            if (PopupUtils.isContextAlive(topActivity)) {
                if (loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                } else {
                    // Asked to show before its window was attached, BasePopup holds the show back until then;
                    // a destroyed popup drops that show.
                    loadingPopup.onDestroy();
                }
            }
            // The slot is cleared even when the window was dead and nothing was dismissed.
            loadingPopup = null;
        }
    }

    /**
     * 获取版本的version名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName stays empty if the package lookup fails.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void showConflictDialog(Context context) {
        // Any previous alert is dismissed and dropped, so only one conflict alert is tracked.
        if (alertPopup != null) {
            Context topActivity = alertPopup.getContext();
            if (PopupUtils.isContextAlive(topActivity)) {
                if (alertPopup.isShowing()) {
                    alertPopup.dismiss();
                }
            }
            alertPopup = null;
        }

        alertPopup = new CustomerDialogBuilder(context)
                .setContent("通知")
                .setTitle(AppHolder.getInstance().getString(R.string.connect_conflict))
                .setPositiveButton(AppHolder.getInstance().getString(R.string.yes), (popup1, view, position) -> {
                    popup1.dismiss();   //关闭 alert
                    // Dismisses before navigating; the stored alertPopup is not cleared here, and
                    // the next call replaces it.
                    ActivityUtils.startActivity(context, LoginActivity.class);
                }).build();
        // Back presses and outside taps cannot close it, so the button is the only way out.
        alertPopup.setBackPressEnable(false);
        alertPopup.setOutSideDismiss(false);
        // 如果这个提示框已经显示了，就不重复弹出
        if (!alertPopup.isShowing()) {
            alertPopup.showPopupWindow();
        }
    }

    /**
     * 退出确认弹框，确定后返回桌面
     */
    public static void showLogoutDialog(Context context) {
        new CustomerDialogBuilder(context)
                .setContent("退出")
                .setTitle("您确定要退出吗？")
                .setPositiveButton(AppHolder.getInstance().getString(R.string.yes), (popup1, view, position) -> {
                    popup1.dismiss();   //关闭 alert
                    // returnToHome only shows the launcher; the app's activities stay alive.
                    AppManager.getInstance().returnToHome(context);
                })
                .setNegativeButton(AppHolder.getInstance().getString(R.string.no), (popup1, view, position) -> {
                    popup1.dismiss();   //关闭 alert
                }).build().showPopupWindow();
    }

    /**
     * 获取application中指定的meta-data
     * 否则返回null，表示没有这个值
     */
    public static String getMetaData(Context context, String key) {
        PackageManager pckMan = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pckMan.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key, while a failed package lookup returns
            // an empty string instead.
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void dismissLoadingPopupFor(Context currentWindowContext) {
        if (loadingPopup != null && currentWindowContext != null) {
            // Matches by Activity class, not instance, so a second copy of the same screen can
            // close a popup shown over another copy.
            Activity currentWindow = ContextUtils.findActivity(currentWindowContext);
            Activity loadingPopupWindow = loadingPopup.getContext();
            if (currentWindow != null && loadingPopupWindow != null) {
                if (currentWindow.getClass().equals(loadingPopupWindow.getClass())) {
                    dismissLoadingPopup();
                }
            }
        }
    }

    public static LoadingDialogPopup showLoadingPopup(Context context, String... message) {
        dismissLoadingPopup();

        if (PopupUtils.isContextAlive(context)) {
            // Built but not shown here; the caller shows the returned popup. The popup ignores
            // outside touches and back presses, and the method returns null when the context fails
            // the check.
            loadingPopup = new LoadingDialogPopup(context);
            loadingPopup.setOutSideTouchable(false);
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.setBackPressEnable(false);
            if (message.length == 1) {
                loadingPopup.setMessage(message[0]);
            }
        }
        return loadingPopup;
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            Context topActivity;
            // Dialog(context, theme) wraps the given context in a ContextThemeWrapper, so one
            // level is unwrapped to reach the Activity whose state is checked.
            if (loadingDialog.getContext() instanceof ContextThemeWrapper) {
                topActivity = ((ContextThemeWrapper) loadingDialog.getContext()).getBaseContext();
            } else {
                topActivity = loadingDialog.getContext();
            }
            if (PopupUtils.isContextAlive(topActivity))
                loadingDialog.dismiss();

            loadingDialog = null;
        }
    }

    public static boolean checkPhoneNumber(Context context, String phone) {
        // Requires exactly 11 digits, the first being 1 and the second 3 to 9; an empty or
        // non-matching value shows a toast and returns false.
        if (TextUtils.isEmpty(phone) || !phone.matches("^1[3456789]\\d{9}$")) {
            UiUtils.showToast(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 检查设备上是否安装了选择包名的另一个应用？
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Collects every returned package name and then checks membership with a linear search.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        List<String> pName = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                pName.add(name);
            }
        }
        return pName.contains(packageName);//判断是否存在应用包名
    }

    public static LoadingDialogPopup showLoadingPopup(Fragment context, String... message) {
        dismissLoadingPopup();

        // Only a null check here, unlike the liveness check in the Context overload.
        if (context != null) {
            loadingPopup = new LoadingDialogPopup(context);
            loadingPopup.setOutSideTouchable(false);
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.setBackPressEnable(false);
            if (message.length == 1) {
                loadingPopup.setMessage(message[0]);
            }
        }
        return loadingPopup;
    }

    public static void dismissLoadingDialogFor(Context currentWindowContext) {
        if (loadingDialog != null && currentWindowContext != null) {
            Context loadingDialogWindowContext;
            if (loadingDialog.getContext() instanceof ContextThemeWrapper) {
                loadingDialogWindowContext = ((ContextThemeWrapper) loadingDialog.getContext()).getBaseContext();
            } else {
                loadingDialogWindowContext = loadingDialog.getContext();
            }
            // Compares the runtime classes of the two contexts, so the caller must pass the
            // Activity itself for a match.
            if (currentWindowContext.getClass().equals(loadingDialogWindowContext.getClass())) {
                dismissLoadingDialog();
            }
        }
    }

    public static LoadingDialogPopup showLoadingPopup(Dialog context, String... message) {
        dismissLoadingPopup();

        // Same setup as the Context overload, but with only a null check.
        if (context != null) {
            loadingPopup = new LoadingDialogPopup(context);
            loadingPopup.setOutSideTouchable(false);
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.setBackPressEnable(false);

            if (message.length == 1) {
                loadingPopup.setMessage(message[0]);
            }
        }
        return loadingPopup;
    }

    public static void playMedia(String path) {
        // A new player is created per call. It starts in the prepared callback and is stopped and
        // released in the completion callback, so it lives until playback ends. An IOException
        // from setDataSource only prints a stack trace.
        MediaPlayer player = new MediaPlayer();// 音频播放器
        try {
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(mediaPlayer -> {
                Logger.debug("MediaPlay", "开始播放");
                player.start();
            });
            player.setOnCompletionListener(mediaPlayer -> {
                Logger.debug("MediaPlay", "释放资源");
                player.stop();
                player.release();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setLoadingMessage(LoadingDialogPopup loadingDialog, String message) {
        if (loadingDialog != null) loadingDialog.setMessage(message);
    }

    /**
     * SD卡是否可用
     *
     * @return 只有返回true时表示可用，否则为false
     */
    public static boolean isExternalStorageMounted() {
        String sdcardState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            return true;
        }
        return false;
    }

    public static void hideKeyboard(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        View view = ((Activity) context).getWindow().getDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static boolean checkVerifyCode(Context context, String verifyCode) {
        // Checks only that the code is non-empty, showing a toast on failure.
        if (TextUtils.isEmpty(verifyCode)) {
            UiUtils.showToast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static Boolean hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns the input method manager's result for the view's window token.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 判断触摸点是否在EditText之外，是则让根视图获取焦点
     */
    public static boolean isTouchOutsideEditText(final View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Bounds come from the view's position in its window. An EditText at (100, 200) sized
            // 300 by 80 counts a touch as inside only for 100 < x < 400 and 200 < y < 280, and
            // edges count as outside. The event coordinates must be in the same window space.
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                if (view.getRootView() != null) {
                    // Moving focus to the root takes it away from the EditText.
                    view.getRootView().requestFocus();
                    view.getRootView().setFocusable(true);
                    view.getRootView().setFocusableInTouchMode(true);
                }
                return true;
            }
        }
        return false;
    }


    //处理接口调用返回的异常
    public static void handleApiError(Context context, int retCode, String message) {
        /*
         * 这里统一处理用户签入多设备冲突或者非法token*/
        if (-14 == retCode || -18 == retCode) {
            // Codes -14 and -18 clear the stored user data and then open the conflict alert; every
            // other code shows the message as a toast.
            AppUtils.clearUserData(context);
            UiUtils.showConflictDialog(context);
        } else {
            UiUtils.showToast(context, message);
        }
    }


    /**
     * 邮箱地址正则表达式
     */
    public static boolean isEmail(String email) {
        // Surrounding whitespace is allowed. The local part starts with word characters and may
        // continue with dot- or hyphen-joined segments. The domain needs alphanumeric labels
        // joined by - or . and ending in a letters-only suffix.
        if (TextUtils.isEmpty(email) || !email.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
            return false;
        }
        return true;
    }


}
