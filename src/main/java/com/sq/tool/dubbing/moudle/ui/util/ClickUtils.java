package com.sq.tool.dubbing.moudle.ui.util;

import android.os.SystemClock;

/**
 * Debounce for buttons that start a request (login, SMS code). It keeps its own last-click time,
 * apart from {@link com.sq.tool.dubbing.moudle.ui.view.ClickUtil}.
 */
public class ClickUtils {

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True when the previous accepted click was less than {@code intervalMs} ago; such a click is
     * to be ignored. Otherwise the click is accepted and its time remembered.
     */
    public static synchronized boolean isFastClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
