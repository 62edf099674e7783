/*
 * Pairs a payment SDK response with an int payment kind marked by WXPayEntryActivity.PayTypeDef.
 * Both values can be supplied together through the two-argument constructor or set one by one.
 */
package com.dorvizo.donco.main.modle.event;

import com.dorvizo.donco.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.Serializable;

public class WXPayEvent implements Serializable {

    /**
     * The no-argument constructor leaves this at 0.
     */
    @WXPayEntryActivity.PayTypeDef
    private int type;
    private BaseResp resp;

    public WXPayEvent() {
    }

    public BaseResp getResp() {
        return resp;
    }

    @WXPayEntryActivity.PayTypeDef
    public int getType() {
        return type;
    }

    public void setResp(BaseResp resp) {
        this.resp = resp;
    }

    public void setType(@WXPayEntryActivity.PayTypeDef int type) {
        this.type = type;
    }

    public WXPayEvent(@WXPayEntryActivity.PayTypeDef int type, BaseResp resp) {
        this.type = type;
        this.resp = resp;
    }
}
