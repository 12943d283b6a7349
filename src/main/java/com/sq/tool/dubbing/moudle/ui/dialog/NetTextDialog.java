/*
 * A centred confirmation dialog with a title, an OK button and a cancel button that reports the
 * choice through OnDeleteListener. The window and views are set up only in onCreate, which Android
 * runs on the first show, so initView is where the text views become available. setNegativeButton
 * stores its name for initView to apply, while setTitleStr and setPositiveButton write straight to
 * their views and so need the dialog to have been created first.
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
public class NetTextDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView ok;
    private TextView cancel;
    private TextView titleTxt;
    private OnDeleteListener listener;
    private  OnDeleteListener onDeleteListener;


    public NetTextDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NetTextDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Supplies the listener at construction, and setDeleteListener can replace it later.
     */
    public NetTextDialog(Context context, int theme, OnDeleteListener onDeleteListener) {
        super(context, theme);
        this.mContext = context;
        this.onDeleteListener = onDeleteListener;
    }



    protected NetTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * titleTxt is assigned only in initView, so call this after show has run onCreate.
     */
    public NetTextDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NetTextDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(positiveName);
        return this;
    }

    public NetTextDialog setNegativeButton(String name) {
        this.negativeName = name;
        if (cancel != null) {
            cancel.setText(this.negativeName);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        // The window feature request comes before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_not_net);
        //设置窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches do not close the dialog, but the back key still cancels it, and that
        // path dismisses without calling either listener method.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void show() {
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // Applies a negative label that setNegativeButton gave before the dialog was created.
        if (negativeName != null) {
            cancel.setText(negativeName);
        }

        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons notify the listener first and then dismiss. With no listener set, they only
        // dismiss.
        switch (v.getId()) {
            case R.id.cancel:
                if (onDeleteListener != null) {
                    onDeleteListener.onCancel();
                }
                dismiss();
                break;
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

    public interface OnDeleteListener {
        void onDelete();
        void onCancel();
    }
}
