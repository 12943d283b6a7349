/*
 * Shows a non-cancelable, wrap-content progress dialog with a custom layout holding a message and
 * a numeric progress value. The message text and the progress row's visibility are kept in fields
 * because the views exist only after onCreate has run init(). The setters update the views only
 * while the dialog is showing, and show() reapplies the visibility and current progress once the
 * layout has been built.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

public class XjProgressDialog extends ProgressDialog {

    private String tag = "XjProgressDialog";
    private View mLayoutProgress;
    private String mContent;
    private TextView mTvProgressNum, mTvContent;
    /**
     * Defaults to visible; when hidden the row is set INVISIBLE, so it keeps its space in the
     * layout.
     */
    private boolean mProgressVisible = true;

    public XjProgressDialog(Context context) {
        super(context, R.style.ProgressDialogBStyle);
    }

    public XjProgressDialog setContent(String content) {

        mContent = content;
        // Before the first show the views are still null, so the text is only stored, and init()
        // applies it later.
        if (isShowing()) {
            if (mTvContent != null) {
                mTvContent.setText(mContent);
            }

        }
        return this;
    }

    public void setProgressVisible(boolean visible) {
        mProgressVisible = visible;
        // Checked because mLayoutProgress is assigned only in init(), which runs when the dialog
        // is first shown.
        if (isShowing()) {
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Neither back nor an outside touch closes it, so code must call dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress_load);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        mTvProgressNum = findViewById(R.id.tv_progress_num);
        mTvContent = findViewById(R.id.tv_content);
        mTvContent.setText(mContent);
        mLayoutProgress = findViewById(R.id.layout_progress);
    }

    @Override
    public void setProgress(int value) {
        super.setProgress(value);
        if (mTvProgressNum != null) {
            // Displays the raw value, e.g. setProgress(42) shows "42" with no percent sign added.
            mTvProgressNum.setText(String.valueOf(value));
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the views used below exist afterwards;
        // any exception here is caught and ignored.
        try {
            super.show();
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
            mTvProgressNum.setText(String.valueOf(getProgress()));
        } catch (Exception e) {

        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
