/*
 * Stand-in for the Umeng common SDK's com.umeng.commonsdk.UMConfigure (analytics start-up),
 * written from the app's callers. No analytics are collected or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Start-up of the (absent) Umeng analytics.
 */
public class UMConfigure {

    /** Device type for phones, as passed to {@link #init}. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    /**
     * Would start analytics for the app key and channel; the stand-in only logs that none run.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "analytics not available; channel " + channel);
    }
}
