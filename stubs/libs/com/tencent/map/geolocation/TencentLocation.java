/*
 * Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation; the served
 * SDK needs a native library that can't load here). A fix as TencentLocationManager reports it.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** 定位成功 */
    int ERROR_OK = 0;

    /** 定位模块关闭 */
    int STATUS_DISABLED = 0;
    /** 定位模块开启 */
    int STATUS_ENABLED = 1;
    /** 权限被禁止 */
    int STATUS_DENIED = 2;
    /** GPS 可用 */
    int STATUS_GPS_AVAILABLE = 3;
    /** GPS 不可用 */
    int STATUS_GPS_UNAVAILABLE = 4;
    /** 位置信息开关关闭 */
    int STATUS_LOCATION_SWITCH_OFF = 5;

    double getLatitude();

    double getLongitude();

    String getName();

    String getAddress();

    String getCity();
}
