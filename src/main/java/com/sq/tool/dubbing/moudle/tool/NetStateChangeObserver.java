package com.sq.tool.dubbing.moudle.tool;

/**
 * Told by NetStateChangeReceiver when the connection goes or comes back.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
