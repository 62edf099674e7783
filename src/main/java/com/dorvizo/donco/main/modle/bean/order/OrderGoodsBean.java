/*
 * Describes one goods line inside an order: title, image, sale and cost price, quantity, property,
 * several ids, the order type and a receive time, held as plain Serializable fields. Only toString
 * does more than read or write a field, building a readable summary for logging.
 */
package com.dorvizo.donco.main.modle.bean.order;

import java.io.Serializable;

/**
 * 订单中的商品信息
 */
public class OrderGoodsBean implements Serializable {
    /**
     * goodsTitle : 美式
     * goodsImage : sss
     * goodsPrice : 50.0
     * goodsQuantity : 1
     * goodsPropery : L
     * goodsBaseId : 1
     * productBaseId : 1
     */

    private String goodsTitle;//商品名称
    private String goodsImage;//商品图片
    private double goodsPrice;//商品售价
    /**
     * costPrice is stored beside goodsPrice with no check between them; either can be set alone.
     */
    private double costPrice;//商品原价
    private int goodsQuantity;//商品数量
    private String goodsPropery;//商品属性
    private int goodsBaseId;//商品基础id
    private int goodsRelationId; //门店商品id
    /**
     * productBaseId is a separate field from goodsBaseId and goodsRelationId; this class neither
     * links nor compares the three.
     */
    private int productBaseId;//商品的基础id
    private int orderType;//商品所属订单类型
    /**
     * Kept as a String; nothing here parses it, and it stays null until setConfrimReceiveTime is
     * called.
     */
    private String confrimReceiveTime;

    public String getConfrimReceiveTime() {
        return confrimReceiveTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * No range check: a zero or negative price is stored as given.
     */
    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    /**
     * goodsQuantity is an int with no lower bound enforced here.
     */
    public void setGoodsQuantity(int goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getGoodsPropery() {
        return goodsPropery;
    }

    public void setGoodsPropery(String goodsPropery) {
        this.goodsPropery = goodsPropery;
    }

    public int getGoodsBaseId() {
        return goodsBaseId;
    }

    public void setGoodsBaseId(int goodsBaseId) {
        this.goodsBaseId = goodsBaseId;
    }

    public int getProductBaseId() {
        return productBaseId;
    }

    public void setProductBaseId(int productBaseId) {
        this.productBaseId = productBaseId;
    }

    public int getGoodsRelationId() {
        return goodsRelationId;
    }

    public void setGoodsRelationId(int goodsRelationId) {
        this.goodsRelationId = goodsRelationId;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setConfrimReceiveTime(String confrimReceiveTime) {
        this.confrimReceiveTime = confrimReceiveTime;
    }

    @Override
    public String toString() {
        // Prints only seven fields: costPrice, goodsRelationId, orderType and confrimReceiveTime
        // are left out, so two beans that differ only in those give the same text.
        return "OrderGoodsBean{" +
                "goodsTitle='" + goodsTitle + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", goodsQuantity=" + goodsQuantity +
                ", goodsPropery='" + goodsPropery + '\'' +
                ", goodsBaseId=" + goodsBaseId +
                ", productBaseId=" + productBaseId +
                '}';
    }
}
