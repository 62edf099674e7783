/*
 * Holds one recharge choice with whole-number money and price, two text fields and an enabled
 * flag. Money, describe and enable have setters, while price and content are read-only.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 充值金额选项
 */
public class RechargePriceBean implements Serializable {

    /**
     * An int, so amounts are whole units with no fractional part.
     */
    private int money;
    private String describe;
    private boolean enable;
    private int price;
    private String content;

    public RechargePriceBean() {
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }
}
