/*
 * Read-only order list entry holding order-level codes and statuses, a multi-item goods list, and
 * single-item goods fields kept beside it. Status, source, type and express status are plain ints,
 * so callers branch on the numeric codes listed in the class comment. Being Serializable, the
 * entry can be put into an Intent or Bundle as a whole.
 */
package com.dorvizo.donco.main.modle.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * description : 订单列表项
 * source 0 蛋糕 8 外卖 7 寄快递；orderType 1 自提 2 配送；orderStatus 1 待支付 2 已支付 7 已完成 8 已取消 9 交易关闭；
 * expressStatus（寄快递）1 待发货 2 待送达
 * goodsTitle/goodsPropery/takeTime/goodsPrice/goodsQuantity 为单商品旧版字段
 */
public class OrderBean implements Serializable {

    private String orderCode;
    private String storeName;
    private int orderStatus;
    private int source;
    private int orderType;
    /**
     * Only the express-delivery source gives this value a documented meaning.
     */
    private int expressStatus;
    /**
     * Returned as the stored instance with no copy, so a caller that edits the list changes this
     * bean.
     */
    private List<OrderGoodsBean> orderGoodsList;
    private String goodsTitle;
    private String goodsPropery;
    private String takeTime;
    /**
     * Price is a double, so totals built from goodsPrice × goodsQuantity carry floating-point
     * rounding and should be formatted before display.
     */
    private double goodsPrice;
    private int goodsQuantity;

    public String getOrderCode() {
        return orderCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getSource() {
        return source;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getExpressStatus() {
        return expressStatus;
    }

    public List<OrderGoodsBean> getOrderGoodsList() {
        return orderGoodsList;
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
