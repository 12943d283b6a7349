/*
 * Keeps a window's screen on by setting the keep-screen-on window flag, and does nothing when
 * given a null window.
 */
package com.sq.tool.dubbing.moudle.ui;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {
    private WindowUtil() {
        super();
    }

    public static void setWindowKeepScreenOn(Window window) {
        if (window == null) {
            return;
        }

        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
