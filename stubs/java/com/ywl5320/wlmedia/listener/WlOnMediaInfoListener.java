// Stand-in for com.ywl5320.wlmedia.listener.WlOnMediaInfoListener of the wlmedia player library
// (1.x API; not served by any registry).
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlComplete;

/**
 * Events of {@link com.ywl5320.wlmedia.WlMedia}, delivered on the main thread. Times are in
 * seconds.
 */
public interface WlOnMediaInfoListener {
    void onPrepared();

    void onError(int code, String msg);

    void onComplete(WlComplete complete, String msg);

    void onTimeInfo(double currentTime, double totalTime);

    void onSeekFinish();

    void onLoopPlay(int loopCount);

    /** true while the source is being opened, false once it is ready. */
    void onLoad(boolean load);

    /** Source bytes for the buffer mode (not used by this stand-in). */
    byte[] readBuffer(int bufferSize);

    /** Decrypts source bytes for the encrypted mode (not used by this stand-in). */
    byte[] decryptBuffer(byte[] buffer);

    void onPause(boolean pause);
}
