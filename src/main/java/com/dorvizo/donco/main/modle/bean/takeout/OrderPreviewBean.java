/*
 * Read-only preview totals: the amount to pay, the discount and the freight, all doubles returned
 * exactly as received.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

/**
 * description : 订单预览（应付、优惠、运费）
 */
public class OrderPreviewBean implements Serializable {

    private double payAmount;
    private double discount;
    private double freightMoney;

    public double getPayAmount() {
        return payAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getFreightMoney() {
        return freightMoney;
    }
}
