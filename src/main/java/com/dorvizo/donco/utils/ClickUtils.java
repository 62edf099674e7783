/*
 * Rejects a repeat tap on the same view id within 500 ms, using one last-click record shared by
 * all callers.
 */
package com.dorvizo.donco.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

    /**
     * 两次点击的最短间隔，毫秒
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;
    private static int lastClickId = -1;

    /**
     * 同一个控件在间隔内再次点击时返回 true
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        boolean fast = viewId == lastClickId && now - lastClickTime < MIN_CLICK_INTERVAL;
        // A rejected tap does not move the timestamp, so taps on one view at 0, 300 and 600 ms
        // give false, true, false. A different id always passes and replaces the record.
        if (!fast) {
            lastClickTime = now;
            lastClickId = viewId;
        }
        return fast;
    }
}
