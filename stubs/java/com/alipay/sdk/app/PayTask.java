/*
 * Stand-in for the payment SDK's PayTask (not served by any registry here). It takes no payment:
 * every order string is answered unpaid ("4000"), unless a test itself calls answerForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String testStatus;

    public PayTask(Activity activity) {
    }

    /** Only a test calls this, to make the stand-in answer with the given resultStatus. */
    public static void answerForTest(String resultStatus) {
        testStatus = resultStatus;
    }

    /** Blocking pay call; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // Unlike the SDK, no payment service is contacted.
        String status = testStatus != null ? testStatus : "4000";
        String memo = "9000".equals(status) ? "" : "payment service unavailable";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
