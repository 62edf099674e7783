/*
 * Read-only invoice choice attached to an order: an invoice id, its title and an int flag whose
 * values the class comment defines.
 */
package com.dorvizo.donco.main.modle.bean.my.invoice;

import java.io.Serializable;

/**
 * description : 下单时填写的发票
 * isOpenInvoice 1 开发票 0 不开
 */
public class TempInvoiceBean implements Serializable {

    private String invoiceId;
    private String invoiceTitle;
    /**
     * An int rather than a boolean, so callers compare it with 1 or 0; any other value matches
     * neither case.
     */
    private int isOpenInvoice;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getIsOpenInvoice() {
        return isOpenInvoice;
    }
}
