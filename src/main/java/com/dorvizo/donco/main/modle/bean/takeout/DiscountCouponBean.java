/*
 * Holds one discount coupon (id, name, type, amount and a card number) as Serializable fields with
 * getters and setters.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

public class DiscountCouponBean implements Serializable {
    /**
     * {
     "discountCouponId":2
     "discountCouponName":10元抵用券
     "discountCouponType":3
     "discountCouponMoney":10
     }
     */

    private int discountCouponId;
    /**
     * Starts as "" rather than null, so a new bean returns "" from getDiscountCouponName;
     * setDiscountCouponName(null) still stores null.
     */
    private String discountCouponName = "";
    /**
     * The type is an int whose values this class does not interpret; unset, it reads 0.
     */
    private int discountCouponType;
    /**
     * The amount is kept as a double; unset, it reads 0.0.
     */
    private double discountCouponMoney;
    /**
     * Like the name, cardNo starts as "" and is replaced wholesale by setCardNo.
     */
    private String cardNo = "";

    public String getCardNo() {
        return cardNo;
    }

    public int getDiscountCouponId() {
        return discountCouponId;
    }

    public double getDiscountCouponMoney() {
        return discountCouponMoney;
    }

    public String getDiscountCouponName() {
        return discountCouponName;
    }

    public int getDiscountCouponType() {
        return discountCouponType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDiscountCouponId(int discountCouponId) {
        this.discountCouponId = discountCouponId;
    }

    public void setDiscountCouponMoney(double discountCouponMoney) {
        this.discountCouponMoney = discountCouponMoney;
    }

    public void setDiscountCouponName(String discountCouponName) {
        this.discountCouponName = discountCouponName;
    }

    public void setDiscountCouponType(int discountCouponType) {
        this.discountCouponType = discountCouponType;
    }
}
