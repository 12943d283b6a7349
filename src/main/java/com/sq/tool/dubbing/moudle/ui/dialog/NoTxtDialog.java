/*
 * A centred one-button notice dialog that shows the sq_dialog_no_txt layout with a title and an OK
 * button. Pressing OK calls OnDeleteListener.onDelete, when a listener is set, and then dismisses.
 * Views exist only after onCreate, which runs on the first show, so setTitleStr and
 * setPositiveButton must come after that.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

/**
 * 确认弹框
 */
public class NoTxtDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView ok;
    private TextView titleTxt;
    private OnDeleteListener listener;
    private  OnDeleteListener onDeleteListener;


    public NoTxtDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NoTxtDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * The listener passed here is the one onClick calls, unless setDeleteListener replaces it.
     */
    public NoTxtDialog(Context context, int theme, OnDeleteListener onDeleteListener) {
        super(context, theme);
        this.mContext = context;
        this.listener = onDeleteListener;
        this.onDeleteListener = onDeleteListener;
    }



    protected NoTxtDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public NoTxtDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NoTxtDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(positiveName);
        return this;
    }

    public NoTxtDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while this window is in front. The title feature is
        // dropped before content is set, as Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_no_txt);
        //设置窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches are ignored, but the back key still cancels the dialog without calling
        // onDelete.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void show() {
        super.show();
    }

    private void initView() {
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        ok = (TextView) findViewById(R.id.ok);
        // OK is the only clickable control wired here, so onClick handles a single id.
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Has a single method because the dialog offers no cancel button to report.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
