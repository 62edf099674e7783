/*
 * Receives the payment result that WeChat returns to the app and rebroadcasts it through EventBus.
 * The static payType, set by setPayType before a payment starts, is attached to each WXPayEvent so
 * subscribers can tell an order payment from a recharge. onCreate and onNewIntent both hand the
 * incoming intent to the IWXAPI, which calls back onResp, and the activity then closes itself.
 */
package com.dorvizo.donco.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    public @interface PayTypeDef {

    }

    public static final int PAY_TYPE_ORDER = 1;
    public static final int PAY_TYPE_RECHARGE = 2;
    @PayTypeDef
    public static int payType = PAY_TYPE_ORDER;

    public static void setPayType(@PayTypeDef int payType) {
        WXPayEntryActivity.payType = payType;
    }

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.info(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayEvent(payType, baseResp));
        }
        // The activity finishes for any response type, including non-payment responses that post
        // no event.
        finish();
    }
}
