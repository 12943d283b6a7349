/*
 * Bottom sheet of four actions on one FileItem: transcribe, cut, rename and delete, each forwarded
 * to a FileOperationsSelectedListener. The constructor builds the whole dialog at once. It reads
 * the item's transcription result file to choose the transcribe label, and checks login and VIP
 * state to show or hide a badge. An action click reaches the listener and closes the sheet only
 * when a listener is set.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.tool.FileUtils;

public class FileOperationsDialog implements View.OnClickListener {
    private Context mContext;
    private View content;
    private Dialog mDialog;
    TextView cancel;
    RelativeLayout operation1, operation2, operation3, operation4;
    FileItem fileItem;
    private FileOperationsSelectedListener operationsSelectedListener;
    private ImageView iv_btn_to_text_label;
    private TextView toText;

    public void setOperationsSelectedListener(FileOperationsSelectedListener operationsSelectedListener) {
        this.operationsSelectedListener = operationsSelectedListener;
    }

    /**
     * fileItem must be non-null, because init reads its transcription result path immediately.
     */
    public FileOperationsDialog(Context mContext, FileItem fileItem) {
        this.mContext = mContext;
        this.fileItem=fileItem;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_file_operations, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);

        operation1 = content.findViewById(R.id.operation_1);
        operation2 = content.findViewById(R.id.operation_2);
        operation3 = content.findViewById(R.id.operation_3);
        operation4 = content.findViewById(R.id.operation_4);
        operation1.setOnClickListener(this);
        operation2.setOnClickListener(this);
        operation3.setOnClickListener(this);
        operation4.setOnClickListener(this);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        iv_btn_to_text_label = content.findViewById(R.id.iv_btn_to_text_label);
        toText = content.findViewById(R.id.toText);


        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels  ;
        mDialog.getWindow().setAttributes(mLayoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

        // Non-empty content means the item was transcribed before, so the action reads as a redo;
        // empty content gives the plain label. The label comes from the constructor's item, and
        // show(FileItem) does not recompute it.
        String translateResult = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
        if (!TextUtils.isEmpty(translateResult)){
            toText.setText("重新转文字");
        }else {
            toText.setText("转文字");
        }

        // The badge is hidden only when the user is both logged in and VIP; in every other case it
        // is visible.
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            iv_btn_to_text_label.setVisibility(View.GONE);
        } else {
            iv_btn_to_text_label.setVisibility(View.VISIBLE);
        }

    }



    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Replaces the item that the listener callbacks receive.
     */
    public void show(FileItem fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.operation_1:
                // With no listener set, an action click is ignored and the sheet stays open,
                // unlike the cancel row.
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.transcriberFile(fileItem);
                    // The sheet is cancelled only after the callback returns, so the callback runs
                    // while it is still showing.
                    cancel();
                }
                break;
            case R.id.operation_2:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.cutFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_3:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.renameFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_4:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.deleteFile(fileItem);
                    cancel();
                }
                break;

        }
    }


    public interface FileOperationsSelectedListener {
        void transcriberFile(FileItem curFileItem);

        void cutFile(FileItem curFileItem);

        void renameFile(FileItem curFileItem);

        void deleteFile(FileItem curFileItem);
    }

}
