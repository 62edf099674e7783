/*
 * Read-only snapshot of a buy-now selection that the order submit page receives: store, pickup
 * time, display text, two prices, quantity and three ids.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 立即购买所选的商品（交给提交订单页）
 */
public class BuyResultBean implements Serializable {

    private String storeName;
    private String takeTime;
    private String title;
    private String imageUrl;
    private String goodsProperty;
    /**
     * Both prices are doubles, so totals derived from price × quantity carry floating-point
     * rounding and should be formatted before display.
     */
    private double price;
    private double costPrice;
    private int quantity;
    /**
     * Three separate int ids, each sent back as received; none is derived from another here.
     */
    private int goodsId;
    private int productBaseId;
    private int goodsRelationId;

    public String getStoreName() {
        return storeName;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public double getPrice() {
        return price;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getProductBaseId() {
        return productBaseId;
    }

    public int getGoodsRelationId() {
        return goodsRelationId;
    }
}
