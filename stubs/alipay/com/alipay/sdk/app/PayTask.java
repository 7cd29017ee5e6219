// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing). No payment can be made here: payV2 answers as
// when the user leaves the cashier without paying, resultStatus "6001". Only test code (a class in this package under
// src/test) may set testResultStatus to model another outcome; no start or setting passes a payment.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_USER_CANCELLED = "6001";
    public static final String STATUS_ORDER_ERROR = "4000";

    /** Null in the app; package-private so that only a test in com.alipay.sdk.app can set it. */
    static volatile String testResultStatus;

    public PayTask(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity == null");
        }
    }

    /**
     * Blocks like the real cashier (it must not run on the main thread) and returns the map the SDK returns:
     * resultStatus, result, memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("payV2 must not be called on the main thread");
        }
        Map<String, String> result = new HashMap<String, String>();
        boolean noOrder = orderInfo == null || orderInfo.trim().length() == 0;
        String status = noOrder ? STATUS_ORDER_ERROR : testResultStatus != null ? testResultStatus : STATUS_USER_CANCELLED;
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", noOrder ? "订单信息错误" : STATUS_USER_CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
