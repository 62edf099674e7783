/*
 * Starts activities with an optional Bundle of extras, always through an explicit Intent for the
 * target class. Every overload returns silently on a null caller. The shorter Context and Activity
 * overloads delegate to the fullest form, passing null extras and no finish.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 页面跳转
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, false);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle, false);
    }

    /**
     * @param finish 跳转后是否关闭当前页面（context 为 Activity 时）
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, boolean finish) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish runs only after the new activity is started, and is ignored for non-Activity
        // contexts.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 结果回到 Fragment 的 onActivityResult
     */
    public static void startActivityForResult(Fragment fragment, Class<?> cls, int requestCode) {
        // getContext is null while the fragment is not attached, so nothing starts then; this
        // overload takes no extras.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
    }
}
