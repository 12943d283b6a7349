package com.sq.tool.dubbing.moudle.ui.util;

import android.app.Activity;

/**
 * Activity state checks used before showing dialogs or starting screens from callbacks that may
 * arrive after the screen has gone.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * True while the activity can still show windows: not null, not finishing and not destroyed.
     */
    public static boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
