/*
 * Confirmation dialog for one FileItem. show(FileItem) records the item; OK passes it to the
 * OnDeleteListener, if one is set, then dismisses, and cancel only dismisses. The views are looked
 * up only in onCreate, which runs on the first show, so setters that write to views directly need
 * that to have happened.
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

public class EditorSingleFileDialog extends Dialog implements View.OnClickListener {
    private TextView cancel;
    private TextView ok;
    private TextView titleTxt;
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnDeleteListener listener;
    /**
     * Item handed to onDelete; it stays null if the dialog is opened with the plain show().
     */
    FileItem fileItem;



    public EditorSingleFileDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.onDeleteListener = listener;
    }

    protected EditorSingleFileDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        this.mContext = context;
    }


    /**
     * Writes straight to titleTxt, which only initView assigns, so the dialog must already have
     * been created.
     */
    public EditorSingleFileDialog setTitleStr(String str) {
        this.title = str;
        titleTxt.setText(title);
        return this;
    }


    /**
     * Same ordering rule as setTitleStr: ok is used without a null check.
     */
    public EditorSingleFileDialog setPositiveButton(String str) {
        this.positiveName = str;
        ok.setText(positiveName);
        return this;
    }

    /**
     * The null check, together with initView reapplying negativeName, lets this label be set
     * either before or after the dialog is created.
     */
    public EditorSingleFileDialog setNegativeButton(String str) {
        this.negativeName = str;
        if (cancel != null) {
            cancel.setText(negativeName);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除顶部状态栏
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_editor);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Stores the item before showing so a later OK click reports this file.
     */
    public void show(FileItem fileItem) {
        this.fileItem=fileItem;
        super.show();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        // Applies a label that was set before the views existed.
        if (negativeName != null) {
            cancel.setText(negativeName);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // Without a listener, OK simply closes the dialog.
                if (onDeleteListener!=null){
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;

        }
    }




    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }

    private OnDeleteListener onDeleteListener;

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
