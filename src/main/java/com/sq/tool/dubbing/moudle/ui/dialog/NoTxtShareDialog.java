/*
 * A centred confirmation dialog bound to one FileItem. show(FileItem) stores the item, and
 * pressing OK passes it to OnDeleteListener.onDelete before dismissing, while cancel only
 * dismisses, with no callback. Views are looked up in onCreate, which runs on the first show, so
 * setTitleStr and setPositiveButton need the dialog to exist already. setNegativeButton stores its
 * text, and initView applies it later if needed.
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
import com.sq.tool.dubbing.data.database.FileItem;

/**
 * 确认弹框
 */
public class NoTxtShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView ok;
    private TextView cancel;
    private TextView titleTxt;
    private OnDeleteListener listener;
    private  OnDeleteListener onDeleteListener;


    public NoTxtShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NoTxtShareDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public NoTxtShareDialog(Context context, int theme, OnDeleteListener onDeleteListener) {
        super(context, theme);
        this.mContext = context;
        this.onDeleteListener = onDeleteListener;
    }



    protected NoTxtShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public NoTxtShareDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NoTxtShareDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(positiveName);
        return this;
    }

    /**
     * If the view is not created yet, the name waits in negativeName and initView sets it during
     * onCreate.
     */
    public NoTxtShareDialog setNegativeButton(String name) {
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_no_txt_share);
        //设置窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches do not close the dialog. The back key still cancels it, and no listener
        // is told.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Shows without touching fileItem, so OK reports whatever item an earlier show(FileItem)
     * stored, or null if none was.
     */
    public void show() {
        super.show();
    }
    FileItem fileItem;
    /**
     * Sets fileItem before super.show so it is in place before either button can be pressed. On
     * the first call, onCreate runs inside super.show.
     */
    public void show(FileItem fileItem) {
        this.fileItem = fileItem;
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        if (negativeName != null) {
            cancel.setText(negativeName);
        }

        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel reports nothing. Only OK reaches the listener, with the stored item.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * onDelete receives the item from the latest show(FileItem), which can be null when the plain
     * show was used.
     */
    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }
}
