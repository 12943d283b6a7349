/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.CustomInterface,
 * written from the app's callers.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Told when a view registered on the auth page is tapped.
 */
public interface CustomInterface {

    void onClick(Context context);
}
