/*
 * Holds the data for a consumption code: card number, phone number, QR code and barcode links, the
 * code itself and a WeChat openid, all as Strings with plain getters and setters. It implements
 * Serializable and does no checking or conversion, so any field not set stays null.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

public class ConsumeCodeBean implements Serializable {
    /**
     * 封装消费码信息
     * {"cardno":"主卡卡号","phoneno":"手机号","qrcodeurl":"二维码链接地址","barcodeurl":条形码链接地址","consumecode":"消费码","wxopenid":"微信openid"}
     */

    private String cardno;
    private String phoneno;
    /**
     * qrcodeurl and barcodeurl are stored as given; nothing here checks that they are URLs.
     */
    private String qrcodeurl;
    private String barcodeurl;
    private String consumecode;
    private String wxopenid;

    public String getBarcodeurl() {
        return barcodeurl;
    }

    public String getCardno() {
        return cardno;
    }

    public String getConsumecode() {
        return consumecode;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setBarcodeurl(String barcodeurl) {
        this.barcodeurl = barcodeurl;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setConsumecode(String consumecode) {
        this.consumecode = consumecode;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }
}
