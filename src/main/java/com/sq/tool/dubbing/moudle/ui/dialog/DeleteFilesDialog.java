/*
 * The buttons and title view are bound in onCreate, so they exist only once the first show has
 * created the dialog, which is centred, title-less and fullscreen-flagged. The negative label may
 * be set at any time. The title and positive label are written straight to their views, so those
 * setters must follow creation.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Two-button confirm dialog using the shared exit layout. Confirm calls the listener from
 * setDeleteListener or the constructor and then closes; cancel only closes.
 */
public class DeleteFilesDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView ok, cancel;
    private TextView titleTxt;
    private String title;
    private String positiveName;
    private String negativeName;

    /**
     * This is filled only by the three-argument constructor. Click handling reads
     * onDeleteListener, which setDeleteListener may overwrite afterwards.
     */
    private OnDeleteListener listener;
    private OnDeleteListener onDeleteListener;

    public DeleteFilesDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DeleteFilesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DeleteFilesDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = this.onDeleteListener = listener;
    }

    protected DeleteFilesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * This needs initView to have run, since titleTxt is bound there. Call it after show(),
     * because the stored title is not applied on creation.
     */
    public DeleteFilesDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }


    /**
     * Like setTitleStr, this needs ok to be bound by initView first.
     */
    public DeleteFilesDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        ok.setText(this.positiveName);
        return this;
    }

    /**
     * Before creation the label is only stored and initView applies it. After creation the view is
     * updated immediately.
     */
    public DeleteFilesDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        if (cancel != null) {
            cancel.setText(this.negativeName);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added by super.onCreate and
        // setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_exit);
        // With a transparent window background the layout's drawable forms the visible shape. Taps
        // outside are ignored, so only the two buttons close it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        if (negativeName != null) {
            cancel.setText(negativeName);
        }
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The callback runs before dismiss while the dialog is still showing. Without a
            // listener, confirm just closes.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
