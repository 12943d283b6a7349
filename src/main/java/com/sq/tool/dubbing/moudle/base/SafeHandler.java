package com.sq.tool.dubbing.moudle.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a screen. Messages go to the screen's safeHandleMessage while the screen
 * is alive; the screen calls release() when it is destroyed, which drops pending work and stops
 * delivery, so a late message never reaches a dead screen.
 */
final class SafeHandler extends Handler {

    /**
     * The receiving end: BaseActivity or BaseFragment.
     */
    interface Receiver {
        void safeHandleMessage(Message msg);
    }

    private final WeakReference<Receiver> receiver;
    private boolean released;

    SafeHandler(Receiver receiver) {
        super(Looper.getMainLooper());
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        Receiver r = receiver.get();
        if (r != null && !released) {
            r.safeHandleMessage(msg);
        }
    }

    void release() {
        released = true;
        removeCallbacksAndMessages(null);
    }
}
