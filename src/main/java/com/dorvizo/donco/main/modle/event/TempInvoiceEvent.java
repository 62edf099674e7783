/*
 * Carries one TempInvoiceBean in a Serializable message object. It is filled by the one-argument
 * constructor or by the setter, and the empty constructor leaves it null.
 */
package com.dorvizo.donco.main.modle.event;

import com.dorvizo.donco.main.modle.bean.my.invoice.TempInvoiceBean;

import java.io.Serializable;

public class TempInvoiceEvent implements Serializable {
    private TempInvoiceBean tempInvoice;

    public TempInvoiceEvent() {
    }

    public TempInvoiceBean getTempInvoice() {
        return tempInvoice;
    }

    public void setTempInvoice(TempInvoiceBean tempInvoice) {
        this.tempInvoice = tempInvoice;
    }

    public TempInvoiceEvent(TempInvoiceBean tempInvoice) {
        this.tempInvoice = tempInvoice;
    }
}
