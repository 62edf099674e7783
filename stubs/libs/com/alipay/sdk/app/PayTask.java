/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served here): it hands an order-info string to
 * the Alipay app and answers the result map {resultStatus, result, memo}. There is no Alipay app here, so a
 * payment answers "6001" (cancelled by the user: unpaid), unless a test has marked that order paid with
 * markPaid(out_trade_no), as the billing service would after a real payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {

    private static final Set<String> PAID = new HashSet<>();

    public PayTask(Activity activity) {
    }

    /** Test hook: the order with this out_trade_no counts as paid. */
    public static synchronized void markPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    /** Blocks like the SDK (call it off the main thread) and answers the payment's result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String tradeNo = param(orderInfo, "out_trade_no");
        boolean paid;
        synchronized (PayTask.class) {
            paid = tradeNo != null && PAID.contains(tradeNo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? "{\"out_trade_no\":\"" + tradeNo + "\"}" : "");
        return result;
    }

    private static String param(String orderInfo, String key) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1).replace("\"", "");
            }
        }
        return null;
    }
}
