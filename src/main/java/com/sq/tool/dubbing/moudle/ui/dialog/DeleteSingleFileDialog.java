/*
 * Holds one FileItem per showing and returns it on confirm. show(FileItem) stores the item, then
 * shows. Views are bound in onCreate, so the dialog's views exist only after the first show. The
 * negative label setter works at any time, while the title and positive label setters write
 * straight to views and need the dialog created first.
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
import com.sq.tool.dubbing.data.database.FileItem;

/**
 * Two-button confirm dialog for one FileItem, using the shared exit layout. Confirm hands the
 * stored item to the listener from setDeleteListener or the constructor and then closes; cancel
 * only closes.
 */
public class DeleteSingleFileDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView ok, cancel;
    private TextView titleTxt;
    private String title;
    private String positiveName;
    private String negativeName;

    /**
     * This is set only by the three-argument constructor. The click path reads onDeleteListener,
     * which setDeleteListener can replace.
     */
    private OnDeleteListener listener;
    private OnDeleteListener onDeleteListener;

    public DeleteSingleFileDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DeleteSingleFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DeleteSingleFileDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = this.onDeleteListener = listener;
    }

    protected DeleteSingleFileDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * titleTxt exists only after initView, so call this after show(). The stored title is not
     * reapplied on creation.
     */
    public DeleteSingleFileDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }


    /**
     * As with setTitleStr, ok must already be bound by initView.
     */
    public DeleteSingleFileDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        ok.setText(this.positiveName);
        return this;
    }

    /**
     * Before creation the name is kept and applied by initView. After creation the view is changed
     * at once.
     */
    public DeleteSingleFileDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        if (cancel != null) {
            cancel.setText(this.negativeName);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Features must be requested before super.onCreate and setContentView add content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_exit);
        // The transparent background lets the layout draw the shape. Outside taps do not close it,
        // leaving the buttons as the only way out.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * This is the item handed to onDelete. It is set only by show(FileItem), so after a plain
     * show() it is null or whatever an earlier call left.
     */
    FileItem fileItem;

    /**
     * Storing before showing ties each confirm to the item this show was opened for.
     */
    public void show(FileItem fileItem) {
        this.fileItem = fileItem;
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
            // The stored item is passed to the listener before dismiss. With no listener, confirm
            // only closes.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
        }
    }

    /**
     * fileItem is the value last passed to show(FileItem), or null if that was never called.
     */
    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
