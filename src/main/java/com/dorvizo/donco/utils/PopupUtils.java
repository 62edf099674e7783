/*
 * Checks whether a context can still show a popup: null fails, a found Activity must be neither
 * finishing nor destroyed, and a context without an Activity passes.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.content.Context;

import unnamed.ContextUtils;

/**
 * 弹窗前检查上下文是否还能显示界面
 */
public class PopupUtils {

    /**
     * context 不为空，且其所属的 Activity（如有）没有结束或销毁
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = ContextUtils.findActivity(context);
        if (activity != null) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
