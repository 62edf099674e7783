/*
 * Starts WeChat and Alipay payments from a stateless, lazily created singleton. WeChat results
 * arrive later as a WXPayEvent on EventBus, posted by WXPayEntryActivity, or by wxPay itself when
 * WeChat cannot be reached. Alipay blocks a worker thread and sends its result map to the caller's
 * Handler.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * 第三方支付：微信支付交给微信 SDK，结果由 WXPayEntryActivity 以 WXPayEvent 发出；
 * 支付宝支付在子线程调起支付宝，结果以 Message{what = 12, obj = 结果 Map} 发给调用方的 Handler。
 */
public class PayManager {

    private static final String TAG = "PayManager";
    /** 支付宝支付结果的 Message.what */
    public static final int MSG_ALI_PAY = 12;

    private static volatile PayManager instance;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 微信支付
     *
     * @param payType 1 订单支付，2 会员卡充值（WXPayEvent 的 type）
     * @param json    服务端返回的微信支付参数
     */
    public void wxPay(Context context, @WXPayEntryActivity.PayTypeDef int payType, JSONObject json) {
        // Stored before the request goes out, so the entry activity can tag the eventual result
        // with this type.
        WXPayEntryActivity.setPayType(payType);
        PayReq req = new PayReq();
        // optString gives "" for a missing key; json must not be null.
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        // Short-circuits in order: installed, registered, sent; the first false falls through to
        // the failure event below.
        if (api.isWXAppInstalled() && api.registerApp(req.appId) && api.sendReq(req)) {
            return;
        }
        // 没有微信可调起：按未支付回报
        Logger.info(TAG, "WeChat is not available");
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
        resp.errStr = "未安装微信";
        resp.prepayId = req.prepayId;
        // The synthetic ERR_UNSUPPORT response uses the same WXPayEvent path, so subscribers
        // handle it like any failed payment.
        EventBus.getDefault().post(new WXPayEvent(payType, resp));
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务端返回的订单信息
     * @param handler   接收结果的 Handler
     */
    public void aliPay(Activity activity, String orderInfo, Handler handler) {
        new Thread(() -> {
            // payV2 blocks until the Alipay flow returns, hence the separate thread; the Handler
            // gets the map on its own looper's thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = Message.obtain();
            msg.what = MSG_ALI_PAY;
            msg.obj = result;
            handler.sendMessage(msg);
        }, "ali-pay").start();
    }
}
