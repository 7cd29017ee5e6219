package com.alipay.sdk.app;

/** Lets a test play the Alipay cashier's outcome (null = the stand-in's default, user cancelled). */
public final class AlipayTestHook {
    private AlipayTestHook() {
    }

    public static void resultStatus(String status) {
        PayTask.testResultStatus = status;
    }
}
