/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.TokenResultListener
 * (one-key sign-in), written from the app's callers.
 */
package com.mobile.auth.gatewayauth;

/**
 * Receives the auth helper's results as JSON text ({"code":"...","msg":"...","token":"..."}).
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
