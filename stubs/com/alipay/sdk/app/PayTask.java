/*
 * Unlike Alipay's SDK, payV2 ignores its order and Activity and opens no payment; it answers 6001
 * unless a test queued an answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's SDK (not served here). There is no Alipay app or server to pay through,
 * so every payment answers "not paid" (result status 6001, cancelled by the user). Only a test's
 * own call to {@link #answerNextWith} can make the next answer something else.
 */
public class PayTask {
    private static Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /** Runs the payment for the signed order string and returns Alipay's result fields. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = nextAnswer;
        nextAnswer = null;
        if (answer != null) {
            return answer;
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("memo", "not paid");
        unpaid.put("result", "");
        return unpaid;
    }

    /** For tests: the fields the next {@link #payV2} call returns, once. */
    public static synchronized void answerNextWith(Map<String, String> answer) {
        nextAnswer = answer;
    }
}
