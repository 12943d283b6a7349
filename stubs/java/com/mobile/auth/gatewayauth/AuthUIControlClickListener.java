/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.AuthUIControlClickListener,
 * written from the app's callers.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Told of taps on the auth page's own controls (code, context, JSON details).
 */
public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}
