/*
 * Copies three known keys from the string map returned by the Alipay SDK into fields for reading
 * and logging.
 */
package com.dorvizo.donco.main.modle.bean.pay;

import java.util.Map;

/**
 * description : 支付宝支付结果
 * 由支付宝返回的结果表构造，取其中的 resultStatus（"9000" 为成功）、result、memo。
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null instead of throwing, and a missing key also yields
     * null, so compare with "9000".equals(getResultStatus()) to avoid a null dereference.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. a null map gives
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
