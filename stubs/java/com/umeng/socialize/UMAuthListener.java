/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.UMAuthListener, written from the app's
 * callers.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of an authorisation or user-info request on a platform. {@code action} is one of the
 * {@code ACTION_*} values.
 */
public interface UMAuthListener {

    int ACTION_AUTHORIZE = 0;
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    /** @param data the platform's user fields (e.g. "uid", "openid", "name", "gender", "iconurl") */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
