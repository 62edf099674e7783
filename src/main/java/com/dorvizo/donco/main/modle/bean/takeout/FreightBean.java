/*
 * Holds a discount and a freight amount as doubles with getters and setters in a Serializable
 * bean; both read 0.0 until set, and no value is checked.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

public class FreightBean implements Serializable {
    /**
     * {
     "discount":"",  折扣
     "freightMoney":""  运费
     }
     */

    private double discount;
    private double freightMoney;

    public double getDiscount() {
        return discount;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }
}
