/*
 * A plain Serializable holder for one spending record: card, shop, trade and date identifiers plus
 * a set of money amounts and a point count. It has no logic, and each getter returns exactly what
 * was last set.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 消费记录
 */
public class ExpenseBean implements Serializable {

    /**
     * String fields, including the date recdate, stay null until set and are kept as raw text with
     * no parsing.
     */
    private String cardno;
    private String consumetype;
    /**
     * Money amounts are doubles, so arithmetic across them, such as totalmoney against
     * discountmoney, can carry binary rounding error.
     */
    private double directmoney;
    private double discountmoney;
    private double othermoney;
    /**
     * point is an int that defaults to 0, so zero cannot be told apart from a value that was never
     * set.
     */
    private int point;
    private double realpaymoney;
    private String recdate;
    private String shopid;
    private String shopname;
    private double totalmoney;
    private String tradeno;
    private String wxopenid;

    /**
     * The no-argument constructor leaves strings null and numbers zero until the setters fill
     * them.
     */
    public ExpenseBean() {
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(String consumetype) {
        this.consumetype = consumetype;
    }

    public double getDirectmoney() {
        return directmoney;
    }

    public void setDirectmoney(double directmoney) {
        this.directmoney = directmoney;
    }

    public double getDiscountmoney() {
        return discountmoney;
    }

    public void setDiscountmoney(double discountmoney) {
        this.discountmoney = discountmoney;
    }

    public double getOthermoney() {
        return othermoney;
    }

    public void setOthermoney(double othermoney) {
        this.othermoney = othermoney;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getRealpaymoney() {
        return realpaymoney;
    }

    public void setRealpaymoney(double realpaymoney) {
        this.realpaymoney = realpaymoney;
    }

    public String getRecdate() {
        return recdate;
    }

    public void setRecdate(String recdate) {
        this.recdate = recdate;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }
}
