/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.UMShareAPI (WeChat/QQ sign-in), written
 * from the app's callers. No platform sign-in is wired into this build: no platform counts as
 * installed, user-info requests fail, and nothing is stored to delete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

/**
 * Entry point for third-party platform sign-in.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * @return false: the platforms' SDKs are not part of this build, so none can be used
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Asks the platform for the user's profile; fails at once, as no platform is available.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new UnsupportedOperationException(platform + " sign-in is not available"));
        }
    }

    /**
     * Drops the stored authorisation for the platform; none is ever stored, so it completes at once.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.emptyMap());
        }
    }

    /**
     * Hands a platform activity's result to the pending request; none is ever pending here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
