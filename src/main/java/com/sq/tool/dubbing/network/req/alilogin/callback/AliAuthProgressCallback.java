/*
 * Progress hooks; LoginManager calls only hideProgress, when a token result arrives.
 */
package com.sq.tool.dubbing.network.req.alilogin.callback;

public interface AliAuthProgressCallback {

    void showProgress();

    void hideProgress();

}
