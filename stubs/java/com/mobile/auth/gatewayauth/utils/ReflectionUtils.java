/*
 * Stand-in for the Aliyun number-auth SDK's helper com.mobile.auth.gatewayauth.utils.ReflectionUtils,
 * written from the app's callers (which use it to reach the current activity).
 */
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Finds the activity in front.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * @return the top (most recently resumed, not finishing) activity of this app, or null when
     * none is alive
     */
    public static Activity getActivity() {
        return ActivityUtils.getTopActivity();
    }
}
