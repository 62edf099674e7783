/*
 * Carries one CouponBean in a Serializable message object; the coupon is set by the one-argument
 * constructor or the setter, and the empty constructor leaves it null.
 */
package com.dorvizo.donco.main.modle.event;

import com.dorvizo.donco.main.modle.bean.my.CouponBean;

import java.io.Serializable;

public class CouponMessageEvent implements Serializable {

    /**
     * 优惠券数据
     */
    private CouponBean coupon;

    public CouponMessageEvent() {
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public CouponMessageEvent(CouponBean coupon) {
        this.coupon = coupon;
    }
}
