/*
 * Read-only store record with address, hours, distance, coordinates, a relation id and six int 0/1
 * flags for cake and takeout service. Equality and hashing use storeId alone, so beans for the
 * same store from different responses match in lists, sets and map keys even when other fields
 * differ.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 门店信息
 * 标志位均为 int 0/1：isCakeClose 蛋糕业务关闭，isSelfTake 蛋糕自提（门店列表以 0 显示“可自提”），
 * isOpenSend 蛋糕配送，isWaimaiClose 外卖关闭，isWaimaiSelfTake 外卖自提，isWaimaiOpenSend 外卖配送。
 * relationId 门店与商品关联编号（加购时作 storeRelationId 传回）。
 * distance 为距当前位置的公里数。两个门店的 storeId 相同即视为同一门店。
 */
public class StoreBean implements Serializable {

    private int storeId;
    private String storeName;
    private String fullAddress;
    private String phone;
    private String shopHours;
    /**
     * Kilometres as a double; round it before display.
     */
    private double distance;
    private double latitude;
    private double longitude;
    private int relationId;
    /**
     * Flags are ints, not booleans, so checks are written like isCakeClose == 1; values other than
     * 0 and 1 have no documented meaning.
     */
    private int isCakeClose;
    private int isSelfTake;
    private int isOpenSend;
    private int isWaimaiClose;
    private int isWaimaiSelfTake;
    private int isWaimaiOpenSend;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopHours() {
        return shopHours;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRelationId() {
        return relationId;
    }

    public int getIsCakeClose() {
        return isCakeClose;
    }

    public int getIsSelfTake() {
        return isSelfTake;
    }

    public int getIsOpenSend() {
        return isOpenSend;
    }

    public int getIsWaimaiClose() {
        return isWaimaiClose;
    }

    public int getIsWaimaiSelfTake() {
        return isWaimaiSelfTake;
    }

    public int getIsWaimaiOpenSend() {
        return isWaimaiOpenSend;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that returns before any field is read.
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) is false, and it accepts subclasses of
        // StoreBean.
        if (!(o instanceof StoreBean)) return false;
        // Only storeId is compared: two beans with storeId 5 are equal even if their names or
        // distances differ.
        return storeId == ((StoreBean) o).storeId;
    }

    @Override
    public int hashCode() {
        // Using storeId itself keeps hashCode consistent with equals; equal ids give equal hashes,
        // e.g. storeId 5 hashes to 5.
        return storeId;
    }
}
