/*
 * Turns the window's keep-screen-on flag on or off for an Activity, and does nothing when the
 * Activity or its window is null.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕常亮
 */
public class ScreenKeepUtil {

    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
