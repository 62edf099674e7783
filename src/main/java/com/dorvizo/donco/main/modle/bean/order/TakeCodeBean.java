/*
 * Read-only pickup-code result: the takeCode string plus order, store and single-item goods fields
 * read by an older pickup page. Values are exposed only through getters.
 */
package com.dorvizo.donco.main.modle.bean.order;

import java.io.Serializable;

/**
 * description : 提货码
 * 除 takeCode 外为旧版提货页字段
 */
public class TakeCodeBean implements Serializable {

    /**
     * The code the customer presents at pickup; every other field only describes the order it
     * belongs to.
     */
    private String takeCode;
    private String orderCode;
    private String storeName;
    private String storePhone;
    private String goodsTitle;
    private String goodsPropery;
    private String takeTime;
    /**
     * Unit price as a double; a total computed with goodsQuantity inherits floating-point
     * rounding.
     */
    private double goodsPrice;
    private int goodsQuantity;

    public String getTakeCode() {
        return takeCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsPropery() {
        return goodsPropery;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }
}
