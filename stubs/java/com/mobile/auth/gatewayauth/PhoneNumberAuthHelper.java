/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
 * (one-key sign-in through the carrier), written from the app's callers. No carrier gateway can be
 * reached here, so the environment is always reported unavailable and every token request fails;
 * the app then falls back to SMS sign-in.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide auth helper. Results go to the current {@link TokenResultListener} as JSON text
 * with "code" and "msg", on the main thread.
 */
public class PhoneNumberAuthHelper {

    /** Code reported for a token request that cannot be served (no carrier sign-in here). */
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    /** Code reported when the environment check fails. */
    public static final String CODE_ENV_CHECK_FAIL = "600013";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * @return the single helper, with {@code listener} (may be null) as its current listener
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Takes the app's SDK secret; the stand-in has no service to present it to. */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Checks whether one-key sign-in can work: never here. The failure is also reported to the
     * current listener, as the SDK does.
     *
     * @return false
     */
    public boolean checkEnvAvailable() {
        fail(CODE_ENV_CHECK_FAIL, "one-key sign-in is not available on this device");
        return false;
    }

    /**
     * Asks for a sign-in token; fails through the listener since no carrier gateway is reachable.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        fail(CODE_GET_TOKEN_FAIL, "one-key sign-in is not available on this device");
    }

    /** No auth page is shown by the stand-in, so there is no loading view to hide. */
    public void hideLoginLoading() {
    }

    /** No auth page is shown by the stand-in, so there is none to close. */
    public void quitLoginPage() {
    }

    // The auth page's custom views, control listener and look: the stand-in never opens the
    // page, so these are accepted and not kept.

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** Posts a failure with the given code to the listener set at the time of the call. */
    private void fail(String code, String msg) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        final String json = toJson(code, msg);
        mainHandler.post(() -> target.onTokenFailed(json));
    }

    private static String toJson(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            return "{\"code\":\"" + code + "\"}";
        }
    }
}
