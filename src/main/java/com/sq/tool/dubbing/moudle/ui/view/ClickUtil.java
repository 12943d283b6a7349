package com.sq.tool.dubbing.moudle.ui.view;

import android.os.SystemClock;

/**
 * Debounce for list rows and screen buttons: a second tap within {@link #MIN_INTERVAL_MS} of an
 * accepted one is reported as a double click.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private ClickUtil() {
    }

    /**
     * True when this tap follows the last accepted tap by less than 500 ms (ignore it);
     * otherwise the tap is accepted and false returned. A clock that went back (a new boot)
     * accepts the tap.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
