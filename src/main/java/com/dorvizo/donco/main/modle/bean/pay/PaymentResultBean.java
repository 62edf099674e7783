/*
 * Read-only outcome of placing a cake order: the order code, the chosen pay method, whether
 * payment is already done, and the request text used to open a payment app otherwise.
 */
package com.dorvizo.donco.main.modle.bean.pay;

import java.io.Serializable;

/**
 * description : 蛋糕订单下单/支付结果
 * payMethod "1" 微信 "2" 支付宝 "3" 会员卡；payed 是否已支付；
 * paymentrequest 为未支付时调起微信/支付宝所需的请求文本
 */
public class PaymentResultBean implements Serializable {

    private String orderCode;
    /**
     * A String, not an int, so compare it with "1", "2" or "3" through equals.
     */
    private String payMethod;
    private boolean payed;
    private String paymentrequest;

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public boolean isPayed() {
        return payed;
    }

    public String getPaymentrequest() {
        return paymentrequest;
    }
}
