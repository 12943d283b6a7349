/*
 * Offers a lazily created singleton that holds a cached thread pool for background work. It also
 * offers static helpers that post runnables to the main looper through one shared Handler, which
 * is created on first use. execute runs work on pooled threads, while executeOnUiThread queues
 * work on the main thread either at once or after a delay in milliseconds.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    private static ThreadManager mInstance = null;
    private ExecutorService fullTaskExecutor;
    private static Handler mHandler;

    private ThreadManager() {
        // A cached pool makes new threads on demand and reuses idle ones, with no fixed upper
        // limit on the thread count.
        fullTaskExecutor = Executors.newCachedThreadPool();
    }

    public static ThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadManager();
        }
        return mInstance;
    }

    public void execute(Runnable runnable) {
        fullTaskExecutor.execute(runnable);
    }

    /**
     * 主线程执行
     */
    public static void executeOnUiThread(Runnable runnable) {
        // The Handler is created once and kept in the static field, so both overloads share it.
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(mHandler, runnable);
    }



    /**
     * 主线程延迟执行
     */
    public static void executeOnUiThread(Runnable runnable, long delay) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(mHandler, runnable, delay);
    }



    /**
     * 主线程执行
     */
    private static void runOnUiThread(Handler mHandler, Runnable runnable) {
        // This check reassigns only the parameter, not the static field.
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }

    /**
     * 主线程延迟执行
     */
    private static void runOnUiThread(Handler mHandler, Runnable runnable, long delay) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        // The delay is in milliseconds and is measured against the uptime clock by postDelayed.
        mHandler.postDelayed(runnable, delay);
    }

}
