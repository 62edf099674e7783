/*
 * A mutable description of one payment option, built empty and filled through setters.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 支付方式
 * type 1 微信 2 支付宝 3 会员卡；balance 会员卡余额；tag 角标文字
 */
public class PayWayBean implements Serializable {

    private int icon;
    private String name;
    private int type;
    /**
     * Stored as a double, with no rounding here.
     */
    private double balance;
    /**
     * Write-only here: it is set through setTag and has no getter.
     */
    private String tag;
    /**
     * Has a getter but no setter, so it stays false unless filled from outside these methods.
     */
    private boolean showBalance;

    public PayWayBean() {
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowBalance() {
        return showBalance;
    }
}
