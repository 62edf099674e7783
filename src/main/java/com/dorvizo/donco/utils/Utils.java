/*
 * Holds the Application passed to init and a weak reference to the Activity last passed to
 * setTopActivity, and hands out the best available context from them.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 全局上下文：应用本身，以及当前在前台的 Activity（由 ActivityLifecycleCallbacksImpl 更新）。
 */
public class Utils {

    private static Application application;

    /**
     * Weak so a stale Activity can be collected; get() then returns null and getTopContext falls
     * back to the application.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void init(Application app) {
        application = app;
    }

    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /**
     * 前台 Activity 还在时返回它，否则返回应用。
     */
    public static Context getTopContext() {
        Activity activity = topActivity.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return application;
    }
}
