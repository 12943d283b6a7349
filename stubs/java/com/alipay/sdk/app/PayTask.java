/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (in-app payment), written from the
 * app's callers. No payment can be made here: every payment answers "cancelled by the user"
 * (resultStatus "6001"), so nothing is ever paid. Only a test's own call to
 * setTestPaidForTests(true) makes it answer "paid" (resultStatus "9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * One payment request from an activity.
 */
public class PayTask {

    /** resultStatus of a payment the user did not finish. */
    public static final String STATUS_CANCELLED = "6001";
    /** resultStatus of a finished payment; given only in tests, see setTestPaidForTests. */
    public static final String STATUS_PAID = "9000";

    private static volatile boolean testPaid;
    private static volatile Consumer<String> testPayer;

    /** The activity would host the payment page; the stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /**
     * FOR TESTS ONLY: makes later payments answer "paid" (true) or the normal "cancelled"
     * (false). The app never calls this.
     */
    public static void setTestPaidForTests(boolean paid) {
        setTestPaidForTests(paid, null);
    }

    /**
     * FOR TESTS ONLY: as {@link #setTestPaidForTests(boolean)}; while paid, each payment first
     * hands its order info to {@code payer} on the paying thread, standing for the user paying it
     * (a test marks the order paid on its server there), before it answers "paid".
     */
    public static void setTestPaidForTests(boolean paid, Consumer<String> payer) {
        testPayer = paid ? payer : null;
        testPaid = paid;
    }

    /**
     * Pays the given order. Blocking; callers run it off the main thread.
     *
     * @return "resultStatus", "result" and "memo": cancelled ("6001", no result) unless a test
     * has set paid, then "9000" with the order info as result
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            Consumer<String> payer = testPayer;
            if (payer != null) {
                payer.accept(orderInfo);
            }
            result.put("resultStatus", STATUS_PAID);
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "payment is not available");
        }
        return result;
    }
}
