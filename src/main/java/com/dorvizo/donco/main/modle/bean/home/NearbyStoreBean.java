/*
 * Holds a store's address and map position; unlike the other home beans, it is not Serializable.
 */
package com.dorvizo.donco.main.modle.bean.home;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * description : 附近门店（地址、位置），首页地图块显示
 */
public class NearbyStoreBean {

    private String address;
    private LatLng latLng;

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
