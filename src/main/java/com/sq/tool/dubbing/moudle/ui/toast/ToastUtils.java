package com.sq.tool.dubbing.moudle.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from any thread: the work is posted to the main thread. The "single" variants cancel the
 * toast shown before, so repeated taps show one message instead of a queue.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Toast singleToast;

    private ToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = appOf(context);
        runOnMain(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /**
     * Shows the message for about durationMs, then cancels it (Android shows a toast for at most
     * its LENGTH_SHORT/LONG time).
     */
    public static void showToast(Context context, String msg, int durationMs) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = appOf(context);
        runOnMain(() -> {
            final Toast toast = Toast.makeText(app, msg,
                    durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            MAIN.postDelayed(toast::cancel, Math.max(durationMs, 0));
        });
    }

    public static void showSingleToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = appOf(context);
        runOnMain(() -> {
            if (singleToast != null) {
                singleToast.cancel();
            }
            singleToast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            singleToast.show();
        });
    }

    public static void showSingleToast(Context context, int resId) {
        if (context != null) {
            showSingleToast(context, context.getString(resId));
        }
    }

    private static Context appOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
