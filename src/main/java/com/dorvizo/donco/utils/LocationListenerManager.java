/*
 * Keeps location listeners keyed by the class name of the Context that owns them, so that only one
 * owner's listener keeps receiving updates. Callers reach the shared map through the lazily
 * created singleton. addListener first evicts every other owner's entry, and removeListener drops
 * the caller's own. An evicted listener gets removeUpdates before it leaves the map. The debug
 * calls produce no output, because the Logger methods are empty.
 */
package com.dorvizo.donco.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LocationListenerManager {

    /**
     * volatile, so that the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile LocationListenerManager instance;

    private LocationListenerManager() {
        listenerMap = new HashMap<>();
    }

    public static LocationListenerManager getInstance() {
        if (instance == null) {
            synchronized (LocationListenerManager.class) {
                if (instance == null) {
                    instance = new LocationListenerManager();
                }
            }
        }
        return instance;
    }


    private static String TAG = "LocationUtil";
    /**
     * Static map created by the private constructor; its keys are Context class names, so two live
     * instances of one class share a key.
     */
    private static Map<String, TencentLocationListener> listenerMap;

    // Removes every registered listener except the one belonging to the given context's class
    public void removeOtherListeners(Context context) {
        Iterator<Map.Entry<String, TencentLocationListener>> iterator = listenerMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, TencentLocationListener> entry = iterator.next();
            boolean removeFlag = true;
            // A null context keeps nothing, so every entry is removed.
            if (context != null && TextUtils.equals(entry.getKey(), context.getClass().getName())) {
                removeFlag = false;
            }

            if (removeFlag) {
                TencentLocationListener locationListener = entry.getValue();
                if (locationListener != null) {
                    TencentLocationManager.getInstance(context).removeUpdates(locationListener);
                    Logger.debug(TAG, "移除位置监听1:" + entry.getKey());
                }
                // An entry whose listener is null is dropped without a removeUpdates call.
                iterator.remove();
            }
        }
    }

    public void addListener(Context context, TencentLocationListener locationListener) {
        // A second instance of the same class replaces the earlier entry and stops its updates.
        removeOtherListeners(context);
        if (context != null) {
            // After the eviction above, at most the caller's own entry remains, so the map holds
            // one entry once this put runs; with a null context the map is simply emptied.
            TencentLocationListener previous = listenerMap.put(context.getClass().getName(), locationListener);
            if (previous != null && previous != locationListener) {
                TencentLocationManager.getInstance(context).removeUpdates(previous);
            }
        }
    }

    public void removeListener(Context context) {
        if (context == null) {
            return;
        }

        Iterator<Map.Entry<String, TencentLocationListener>> iterator = listenerMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, TencentLocationListener> entry = iterator.next();

            if (TextUtils.equals(entry.getKey(), context.getClass().getName())) {
                TencentLocationListener locationListener = entry.getValue();
                if (locationListener != null) {
                    TencentLocationManager.getInstance(context).removeUpdates(locationListener);
                    Logger.debug(TAG, "移除位置监听2:" + entry.getKey());
                }
                iterator.remove();
            }
        }
    }


}
