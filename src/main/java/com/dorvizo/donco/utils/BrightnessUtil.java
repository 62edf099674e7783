/*
 * Sets brightness for one activity's window only, clamping the value to 0..255 and scaling it to
 * the 0..1 float the window expects.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 当前页面的屏幕亮度（不改系统设置）
 */
public class BrightnessUtil {

    /**
     * @param brightness 0~255
     */
    public static void setBrightness(Activity activity, int brightness) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // E.g. 128 gives about 0.502, 300 gives 1.0 and -5 gives 0.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        window.setAttributes(params);
    }
}
