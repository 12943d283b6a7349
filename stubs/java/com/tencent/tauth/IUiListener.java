/*
 * Stand-in for the Tencent QQ SDK's com.tencent.tauth.IUiListener, written from the app's callers.
 */
package com.tencent.tauth;

/**
 * Result of a QQ request (share or sign-in).
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
