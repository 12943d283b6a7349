package com.sq.tool.dubbing.moudle.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Small dialog helpers.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Shows a message with a single button that only closes the dialog. Nothing is shown when
     * the activity is no longer running.
     */
    public static void showTipsDialog(Activity activity, String message, String buttonText) {
        if (!ActivityUtil.isActivityRunning(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    /**
     * Dismisses a dialog if it is showing. A dialog whose window has already been detached (its
     * activity went away) throws on dismiss; that is ignored.
     */
    public static void safeDismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window is gone already
        }
    }
}
