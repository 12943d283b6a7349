/*
 * Notified when the user taps the auth page's title-bar close button.
 */
package com.sq.tool.dubbing.network.req.alilogin.callback;

public interface OneKeyUICallback {
    void onCancelLogin();

}
