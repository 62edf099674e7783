/*
 * Holds one delivery address with its region ids, coordinates and flags. Only the name, phone and
 * full address have setters. Every other field keeps its default (0, false or null) unless set
 * from outside these methods.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 收货地址
 * isDefault 默认地址；enabled 表示该地址在所选门店的配送范围内
 */
public class AddressBean implements Serializable {

    /**
     * Identifies the address record; it is zero when never set.
     */
    private int consigneeId;
    private String realName;
    private String phone;
    private int provinceId;
    private int cityId;
    private int districtId;
    private String fullAddress;
    private String postcode;
    /**
     * Stored as float, which keeps about seven significant digits, so a longitude like 116.397128
     * keeps only about five decimals, roughly a metre.
     */
    private float latitude;
    private float longitude;
    private boolean isDefault;
    private boolean enabled;

    public AddressBean() {
    }

    public int getConsigneeId() {
        return consigneeId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    /**
     * Getter for the isDefault field, named without a second "is" prefix.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
