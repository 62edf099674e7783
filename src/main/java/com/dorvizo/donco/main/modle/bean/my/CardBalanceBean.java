/*
 * A plain Serializable holder for one card's balance figures: counts, point totals, money amounts
 * and identifiers. It has no logic, and each getter returns exactly what was last set.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 账户余额
 */
public class CardBalanceBean implements Serializable {

    /**
     * String fields stay null until set, and their getters return null rather than an empty
     * string.
     */
    private String cardno;
    /**
     * Int counts default to 0, so a count of zero cannot be told apart from a value that was never
     * set.
     */
    private int chargecount;
    private int consumecount;
    /**
     * Money amounts are doubles, so sums or differences of them can carry binary rounding error.
     * Round them before comparing or displaying.
     */
    private double directmoney;
    private double othermoney;
    private String phoneno;
    /**
     * Like the counts, the point value reads 0 both when it is truly zero and when it was never
     * set.
     */
    private int point;
    private int ticketcount;
    private double ticketmoney;
    private double totalmoney;
    private String wxopenid;

    /**
     * The no-argument constructor leaves every string null and every number zero until the setters
     * fill them.
     */
    public CardBalanceBean() {
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public int getChargecount() {
        return chargecount;
    }

    public void setChargecount(int chargecount) {
        this.chargecount = chargecount;
    }

    public int getConsumecount() {
        return consumecount;
    }

    public void setConsumecount(int consumecount) {
        this.consumecount = consumecount;
    }

    public double getDirectmoney() {
        return directmoney;
    }

    public void setDirectmoney(double directmoney) {
        this.directmoney = directmoney;
    }

    public double getOthermoney() {
        return othermoney;
    }

    public void setOthermoney(double othermoney) {
        this.othermoney = othermoney;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getTicketcount() {
        return ticketcount;
    }

    public void setTicketcount(int ticketcount) {
        this.ticketcount = ticketcount;
    }

    public double getTicketmoney() {
        return ticketmoney;
    }

    public void setTicketmoney(double ticketmoney) {
        this.ticketmoney = ticketmoney;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }
}
