/*
 * Mutable current-location holder, filled field by field through setters and passed between pages
 * as a Serializable object.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 当前定位（名称、详细地址、经纬度），在页面间以 Serializable 传递
 */
public class CurrentLocationBean implements Serializable {

    private String name;
    private String detailAddress;
    /**
     * Unset coordinates read as 0.0, the value a double field starts with.
     */
    private double latitude;
    private double longitude;

    /**
     * Every field starts as null or 0.0 until its setter runs.
     */
    public CurrentLocationBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
