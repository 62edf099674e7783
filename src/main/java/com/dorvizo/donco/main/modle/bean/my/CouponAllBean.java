/*
 * A Serializable pair of a card number and its coupon list. The list reference is stored and
 * returned as given, so it may be null.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * description : 优惠卷列表
 */
public class CouponAllBean implements Serializable {

    private String cardno;
    private List<CouponBean> tickets;

    public CouponAllBean() {
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public List<CouponBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<CouponBean> tickets) {
        this.tickets = tickets;
    }
}
