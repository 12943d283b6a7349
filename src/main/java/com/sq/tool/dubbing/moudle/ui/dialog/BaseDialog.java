/*
 * Gives AlertDialog subclasses a stored Context and three helpers that reshape the dialog window:
 * full screen width, bottom gravity, and outside touches passed through. Each helper does nothing
 * when getWindow returns null.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * 基础Dialog
 */
public abstract class BaseDialog extends AlertDialog {
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Width fills the parent while height wraps the content, giving a full-width strip.
     */
    protected void setFullWidthScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 让dialog外部区域的点击事件传递到下层并监听外部触摸
     */
    protected void setOutSideClickable() {
        Window window = getWindow();
        if (window != null) {
            // NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
            // WATCH_OUTSIDE_TOUCH also sends the dialog an ACTION_OUTSIDE event for each such
            // touch, so it can still react.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
    }

    /**
     * 让对话框显示在底部
     */
    protected void setBottomDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
