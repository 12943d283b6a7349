/*
 * Stand-in for the Tencent QQ SDK's com.tencent.tauth.Tencent (QQ share and sign-in), written from
 * the app's callers. The QQ SDK is not part of this build, so QQ counts as not installed and every
 * request fails through its listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point for QQ requests of one app id.
 */
public class Tencent {

    /** Error code reported because QQ cannot be reached from this build. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Would open QQ to share the page described by params; reports QQ as not installed.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                    "app " + appId + ": the QQ SDK is not available"));
        }
    }
}
