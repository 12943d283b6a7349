package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import com.sq.tool.dubbing.moudle.core.player.XjMediaPlayerCallback;

/**
 * Passes the events of the app's player on to the split screen's listener, whose methods carry
 * other names.
 */
public class HdMediaPlayerA implements XjMediaPlayerCallback {

    /** Player events as the split screen receives them (main thread). */
    public interface HdMediaPlayerAListener {
        void onHdMediaPlayerAStart();

        void onHdMediaPlayerAError(String message);

        void onHdMediaPlayerAPause();

        void onHdMediaPlayerACompletion();

        void onHdMediaPlayerLoadChanged(boolean isLoading);
    }

    private final HdMediaPlayerAListener mListener;

    public HdMediaPlayerA(HdMediaPlayerAListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {
        mListener.onHdMediaPlayerLoadChanged(isLoading);
    }

    @Override
    public void onMediaPlayerStart() {
        mListener.onHdMediaPlayerAStart();
    }

    @Override
    public void onMediaPlayerError(String error) {
        mListener.onHdMediaPlayerAError(error);
    }

    @Override
    public void onMediaPlayerPause() {
        mListener.onHdMediaPlayerAPause();
    }

    @Override
    public void onMediaPlayerCompletion() {
        mListener.onHdMediaPlayerACompletion();
    }
}
