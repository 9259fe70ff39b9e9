/*
 * Keeps only the resultStatus entry of a raw result map; a null map or an absent key leaves it
 * null.
 */
package com.example.administrator.parentproject.utils;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
