/*
 * Holds one place result with an id, a title, an address and two forms of its coordinates, exposed
 * both as public fields and through accessors.
 */
package com.dorvizo.donco.main.modle.bean.my;

import com.tencent.lbssearch.object.Location;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * description : 地点搜索 / 输入提示 / 逆地址解析的一条结果
 * 字段公开，调用方直接读取；location 与 latLng 是同一位置的两种写法，由 setLatLng 一并设置。
 */
public class SearchResultBean {

    public String id;
    public String title;
    public String address;
    /**
     * Uses the maps.model LatLng type, not the raster LatLng used by NearbyStoreBean.
     */
    public LatLng latLng;
    public Location location;

    public SearchResultBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        // A null latLng clears location too; writing the public latLng field directly skips this
        // and leaves location unchanged.
        this.location = latLng == null ? null : new Location(latLng.latitude, latLng.longitude);
    }
}
