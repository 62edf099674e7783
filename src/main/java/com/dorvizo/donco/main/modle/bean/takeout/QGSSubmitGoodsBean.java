/*
 * Holds one goods line sent when submitting: the base goods id, the store goods id, the quantity
 * and the price, as Serializable fields with plain getters and setters.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

public class QGSSubmitGoodsBean implements Serializable {
    /**
     *  "goodsBaseId"：        基础商品ID
     "goodsRelationId"：    门店商品ID
     "goodsQuantity":          商品数量
     "price":                     商品价格
     */

    private int goodsBaseId;
    /**
     * The quantity and both ids are ints that read 0 until set; no range is checked.
     */
    private int goodsQuantity;
    private int goodsRelationId;
    /**
     * price is a double stored exactly as given.
     */
    private double price;

    public int getGoodsBaseId() {
        return goodsBaseId;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    public int getGoodsRelationId() {
        return goodsRelationId;
    }

    public double getPrice() {
        return price;
    }

    public void setGoodsBaseId(int goodsBaseId) {
        this.goodsBaseId = goodsBaseId;
    }

    public void setGoodsQuantity(int goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public void setGoodsRelationId(int goodsRelationId) {
        this.goodsRelationId = goodsRelationId;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
