/*
 * Copies the two entries of a payment result map into strings; any other keys are ignored.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map PayTask.payV2 returns: "resultStatus" ("9000" paid, "8000" pending, else failed)
 * and "result".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals also handles a null key without throwing.
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
