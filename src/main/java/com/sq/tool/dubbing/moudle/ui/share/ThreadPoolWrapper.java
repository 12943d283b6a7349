/*
 * Supplies one shared cached thread pool for background work, plus helpers that post runnables to
 * the main thread, optionally after a delay. Both the instance and the main-thread handler are
 * created on first use and kept in static fields.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolWrapper {

    private static ThreadPoolWrapper mInstance;
    private static Handler           mHandler;
    /**
     * A cached pool starts a new thread when no idle one exists and reuses idle ones, so the
     * thread count has no fixed bound.
     */
    private ExecutorService          fullTaskExecutor = Executors.newCachedThreadPool();

    private ThreadPoolWrapper() {
    }

    public static ThreadPoolWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolWrapper();
        }
        return mInstance;
    }

    public void excuseThread(Runnable proxy) {
        fullTaskExecutor.execute(proxy);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        runOnUiThread(mHandler, runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayed) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        runOnUiThread(mHandler, runnable, delayed);
    }

    /**
     * A null handler is replaced by a fresh main-looper handler for this call only; the shared
     * static handler is left as it is.
     */
    public static void runOnUiThread(Handler handler, Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public static void runOnUiThread(Handler handler, Runnable runnable, long delayed) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayed);
    }
}
