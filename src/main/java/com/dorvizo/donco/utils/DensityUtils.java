/*
 * Converts dp and sp to pixels using system display metrics, and reports screen width from the
 * given context's metrics or the system ones.
 */
package com.dorvizo.donco.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp、sp 与像素的换算，屏幕宽度
 */
public class DensityUtils {

    /**
     * dp 转像素，四舍五入
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values; e.g. 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp 转像素，四舍五入
     */
    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度，像素
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context != null
                ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
