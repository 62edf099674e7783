/*
 * Holds a member card's number, type, balance, points and enabled flag, read through getters only.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 会员卡信息
 * cardtype "1"/"2" 为会员卡；totalmoney 余额、point 积分均为数字文本；enable 卡是否启用
 */
public class CardInfoBean implements Serializable {

    private String cardno;
    private String cardtype;
    /**
     * Money and points are kept as text, so callers must parse them before any arithmetic.
     */
    private String totalmoney;
    private String point;
    private boolean enable;

    public String getCardno() {
        return cardno;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getPoint() {
        return point;
    }

    public boolean isEnable() {
        return enable;
    }
}
