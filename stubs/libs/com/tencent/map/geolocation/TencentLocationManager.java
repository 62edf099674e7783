/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation;
 * the served SDK loads libtencentloc.so and a dex module, which can't load here). The device
 * position is a setting: the Java system properties "donco.location.lat" / "donco.location.lng"
 * (default 31.2304 / 121.4737, Shanghai) and "donco.location.city" (default 上海市).
 * A registered listener gets a fix posted on the main looper at once, then again after each
 * request interval until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {

    private static final double DEFAULT_LAT = 31.2304;
    private static final double DEFAULT_LNG = 121.4737;
    private static final String DEFAULT_CITY = "上海市";

    private static volatile TencentLocationManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TencentLocationManager.class) {
                if (instance == null) {
                    instance = new TencentLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 0 = 注册成功
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (request == null || listener == null) {
            return 1;
        }
        final long interval = request.getInterval();
        Runnable report = new Runnable() {
            @Override
            public void run() {
                synchronized (updates) {
                    if (updates.get(listener) != this) {
                        return;
                    }
                }
                // Every fix here reports ERROR_OK with an empty reason, while the SDK reports
                // failed fixes through other error codes.
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "");
                synchronized (updates) {
                    if (updates.get(listener) == this && interval > 0) {
                        mainHandler.postDelayed(this, interval);
                    }
                }
            }
        };
        synchronized (updates) {
            // 同一监听器再次注册时替换原来的请求
            Runnable old = updates.put(listener, report);
            if (old != null) {
                mainHandler.removeCallbacks(old);
            }
        }
        mainHandler.post(report);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (updates) {
            Runnable report = updates.remove(listener);
            if (report != null) {
                mainHandler.removeCallbacks(report);
            }
        }
    }

    /**
     * Each fix is built from the system properties read at that moment, not from the device's
     * position as in the SDK, so changing a property moves the next fix.
     */
    private static TencentLocation currentFix() {
        final double lat = readSetting("donco.location.lat", DEFAULT_LAT);
        final double lng = readSetting("donco.location.lng", DEFAULT_LNG);
        final String city = System.getProperty("donco.location.city", DEFAULT_CITY);
        return new TencentLocation() {
            @Override
            public double getLatitude() {
                return lat;
            }

            @Override
            public double getLongitude() {
                return lng;
            }

            @Override
            public String getName() {
                // This stub returns a fixed label, where the SDK gives the name of the place
                // found.
                return "当前位置";
            }

            @Override
            public String getAddress() {
                return String.format(Locale.US, "%s 纬度%.6f 经度%.6f", city, lat, lng);
            }

            @Override
            public String getCity() {
                return city;
            }
        };
    }

    private static double readSetting(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
