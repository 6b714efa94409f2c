/*
 * Wraps the map returned by Alipay's payV2 call and keeps only its resultStatus and result
 * entries; a missing key leaves the matching field null.
 */
package com.ralmelin.carowner.pay.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果, resultStatus 9000 为支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> resultMap) {
        resultStatus = resultMap.get("resultStatus");
        result = resultMap.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
