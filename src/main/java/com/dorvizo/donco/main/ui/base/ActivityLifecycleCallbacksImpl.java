/*
 * Lifecycle callbacks that pass the activity to Utils.setTopActivity when it is created and again
 * when it resumes; the remaining callbacks do nothing.
 */
package com.dorvizo.donco.main.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorvizo.donco.utils.Utils;

/**
 * 记录前台的 Activity，供 Utils.getTopContext 使用。
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Also set on create, so an activity is recorded before its first onResume.
        Utils.setTopActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an activity, including coming back to it from the back stack, makes it the
        // recorded top activity again.
        Utils.setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
