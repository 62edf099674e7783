/*
 * Read-only placement result with the same four fields as PaymentResultBean, kept as a separate
 * type for the takeout order flow.
 */
package com.dorvizo.donco.main.modle.bean.pay;

import java.io.Serializable;

/**
 * description : 外卖订单下单/支付结果，字段同 PaymentResultBean
 */
public class QGSPaymentResultBean implements Serializable {

    private String orderCode;
    private String payMethod;
    private boolean payed;
    /**
     * Needed only when payed is false; a paid order needs no further payment step.
     */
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
