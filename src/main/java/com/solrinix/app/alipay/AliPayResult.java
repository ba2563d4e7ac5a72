/*
 * Keeps only the status code from the raw payment result map. A null map or a missing key leaves
 * it null, so compare against the constant first.
 */
package com.solrinix.app.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 Map 中的 resultStatus（"9000" 为支付成功）。
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
