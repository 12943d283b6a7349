package com.sq.tool.dubbing.moudle.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard opening and closing in an activity. The keyboard is taken as shown
 * when the window's visible height shrinks by more than {@link #MIN_KEYBOARD_DP}, and hidden when
 * it grows back by that much; smaller changes (status bar, etc.) are ignored.
 */
public class SoftKeyBoardListener {

    private static final int MIN_KEYBOARD_DP = 150;

    private final View rootView;
    private final int minKeyboardPx;
    /** Visible height at the last reported state; 0 until the first layout. */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        minKeyboardPx = DensityUtil.dp2px(activity, MIN_KEYBOARD_DP);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
    }

    private void onLayoutChanged() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        int diff = visibleHeight - height;
        if (diff > minKeyboardPx) {
            visibleHeight = height;
            if (listener != null) {
                listener.onSoftKeyBoardShow(diff);
            }
        } else if (-diff > minKeyboardPx) {
            visibleHeight = height;
            if (listener != null) {
                listener.onSoftKeyBoardHide(-diff);
            }
        }
    }

    /**
     * Starts listening on the activity's window; the listener lives as long as the window.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /** @param height keyboard height in pixels */
        void onSoftKeyBoardShow(int height);

        /** @param height height in pixels the keyboard took */
        void onSoftKeyBoardHide(int height);
    }
}
