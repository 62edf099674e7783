/*
 * Application subclass that sets up app-wide libraries and holds shared state. The static block
 * gives SmartRefreshLayout a default header and footer when the class loads, and attachBaseContext
 * installs MultiDex. In every process, onCreate records the singleton, configures logging,
 * registers activity callbacks and initializes RequestCanceller. It then starts Bugtags, screen
 * adaptation and Utils only when isMainProcess reports the main process. The store and
 * current-location beans are plain fields, shared through getInstance() without synchronization.
 */
package com.dorvizo.donco;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bugtags.library.Bugtags;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.SpacePrefixedFormatter;
import com.dorvizo.donco.utils.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;

import unnamed.RequestCanceller;

public class AppHolder extends Application {

    private String tag = AppHolder.class.getSimpleName();

    /**
     * Null until onCreate runs; isMainProcess reads it, so the assignment in onCreate must come
     * first.
     */
    private static AppHolder instance;

    private StoreBean storeBean;

    private CurrentLocationBean currentLocation;

    public static AppHolder getInstance() {
        return instance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //指定为经典Header
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Called each time a layout needs a default footer; the footer's drawable size is set
            // to 20.
            ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20);
            //指定为经典Footer
            return classicsFooter;
        });
    }

    /**
     * 配置项目对于屏幕适配
     */
    private void configAutoSize() {
        // Layouts sized in pt are scaled against a 360 by 640 design, while dp and sp are left
        // unscaled.
        AutoSizeConfig.getInstance()
                // 支持自定义Fragment的适配
                .setCustomFragment(true)
                .getUnitsManager()
                //关闭dp单位的适配
                .setSupportDP(false)
                //关闭sp单位的适配
                .setSupportSP(false)
                // 设计稿尺寸
                .setDesignSize(360, 640)
                //副单位使用pt
                .setSupportSubunits(Subunits.PT);
    }

    //启动Bugtags
    private void startBugtags() {
        Bugtags.start("YOUR_BUGTAGS_APP_KEY" , this , 0);
    }


    private void initLogger() {
        // Every XLog call uses the tag MY_TAG, omits thread info and draws borders with
        // SpacePrefixedFormatter.
        XLog.init(new LogConfiguration.Builder()
                .enableStackTrace(Integer.MAX_VALUE)
                .tag("MY_TAG")
                .disableThreadInfo()
                .disableStackTrace()
                .borderFormatter(new SpacePrefixedFormatter())
                .build());
    }

    /**
     * 这里通过判断应用的进程名称是否等于包名，来判断当前是否是主进程
     */
    private boolean isMainProcess() {
        // Treats the process as main when its name can't be found or any step throws, so the
        // main-only setup runs rather than being skipped; otherwise the package name must equal
        // the process name, ignoring case.
        try {
            int pid = android.os.Process.myPid();
            String processName = getProcessName(getInstance() , pid);
            Logger.debug(tag , "进程名: " + processName);
            if (TextUtils.isEmpty(processName)) {
                return true;
            }
            return getInstance().getPackageName().equalsIgnoreCase(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setStoreBean(StoreBean storeBean) {
        this.storeBean = storeBean;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before classes from
        // secondary dex files are needed.
        MultiDex.install(this);
    }

    public StoreBean getStoreBean() {
        return storeBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that isMainProcess and every caller of getInstance() see
        // this object.
        instance = this;

        initLogger();

        registerActivityLifecycleCallbacks(new com.dorvizo.donco.main.ui.base.ActivityLifecycleCallbacksImpl());
        RequestCanceller.init(this);

        // Secondary processes skip the Bugtags, screen adaptation and Utils setup.
        if (isMainProcess()) {
            startBugtags();
            configAutoSize();
            Utils.init(this);
        }
    }

    public void setCurrentLocation(CurrentLocationBean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public CurrentLocationBean getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Scans the running app processes for a matching pid, and returns an empty string when none
     * matches or the activity manager is unavailable.
     */
    private String getProcessName(Context cxt , int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return "";
    }
}
