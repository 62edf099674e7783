/*
 * Tracks the app's open screens in one static stack of Activity references, reached through a
 * lazily built singleton, and ends them with a fade transition. Screens push themselves and later
 * remove or finish their entries. finishActivity (by instance or by class), finishTopActivity and
 * finishAll each end an Activity with finishAfterTransition and then apply the alpha_in/alpha_out
 * animation. The stack is created on first construction or first push. isTopActivity and
 * isTopActivityNamed ask the system's ActivityManager about the foreground task instead of reading
 * the stack.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.dorvizo.donco.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppManager {

    private static volatile AppManager instance;   //这里要加 volatile，防止一条线程更新了instance变量后，另一条没有看到最新的instance。
    /**
     * Static, so every caller shares it; only push and remove check for null, while the other
     * methods dereference it directly.
     */
    private static Stack<Activity> activityStack;

    private AppManager() {
        if (activityStack == null) {
            // 栈只声明但没有实例化，这里先创建
            activityStack = new Stack<>();
        }
    }

    /**
     * 单例 双重检查锁的懒汉模式
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {   //再次判断避免被阻断后又被执行。
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 把Activity的对象压入到堆栈中。
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束堆栈后一个元素对应的Activity.
     */
    public void finishTopActivity() {
        // Reads the most recent push; on an empty stack Vector.lastElement throws
        // NoSuchElementException.
        Activity activity = activityStack.lastElement();
        //结束指定的Activity
        finishActivity(activity);
    }


    /**
     * 结束所有的Activity
     */
    public void finishAll() {
        // Finishes the oldest first; the size is read once, which holds because nothing is removed
        // until the clear after the loop.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            //遍历压栈的所有对象，如果不为null，就执行销毁
            if (null != activityStack.get(i)) {
                ActivityCompat.finishAfterTransition(activityStack.get(i));
                activityStack.get(i).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }
        activityStack.clear();//遍历完成之后，清空堆栈
    }

    /**
     * 结束指定的Activity,并从数组中移除对应的Actvity对象。
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            // Vector.remove drops only the first equal entry, so an Activity pushed twice keeps
            // one reference on the stack.
            activityStack.remove(activity);
            //如果存在不为null的对象，就执行销毁
            ActivityCompat.finishAfterTransition(activity);
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    /**
     * 获取栈顶activty的对象
     */
    public Activity getTopActivity() {
        // Same rule as finishTopActivity: an empty stack throws NoSuchElementException.
        return activityStack.lastElement();
    }

    /**
     * 关闭指定类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免结束时从栈中移除引起并发修改异常
        for (Activity activity : new ArrayList<>(activityStack)) {
            // An exact runtime class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Only launches the home screen; stacked activities are neither finished nor removed.
     */
    public void returnToHome(Context context) {
        try {
            //回到桌面
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(home);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入activity的当前对象，判断是否是在栈顶
     */
    public boolean isTopActivity(Activity activity) {
        // Uses the Activity both as the Context for the system query and as the source of the
        // class name, so it can return false even when the Activity was the last one pushed here.
        return isTopActivityNamed(activity, activity.getClass().getName());
    }

    public void remove(Activity activity) {
        if (activityStack == null) return;
        activityStack.remove(activity);
    }

    /**
     * Ends only the activities on the stack; any exception from finishAll is swallowed.
     */
    public void exitApp(Context context) {
        try {
            finishAll();
        } catch (Exception ignored) {
        }
    }

    /**
     * 传入activity的类名称，判断是否是在栈顶
     */
    public boolean isTopActivityNamed(Context pack, String className) {
        if (pack == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) pack.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one entry, the task currently in front; a missing service or an empty
        // list falls through to false.
        List<ActivityManager.RunningTaskInfo> rt = am == null ? null : am.getRunningTasks(1);
        if (rt != null && rt.size() > 0) {
            //最新的栈顶 Activity
            ComponentName cn = rt.get(0).topActivity;
            //判断栈顶Activity是否为指定类
            if (cn != null && className.equals(cn.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
