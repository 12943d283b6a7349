/*
 * Bottom-sheet audio format picker built from the same sq_dialog_audio_format_select layout as
 * FileFomatDialog, but carrying a ScanFile. The constructor builds the dialog right away, and
 * show(ScanFile) records the item before displaying it. Each of the three format rows passes its
 * AudioFormat and that item to the callback, then cancels the sheet; the cancel row only cancels.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;

public class FileScanFileDialog implements View.OnClickListener {
    private Context mContext;
    private View content;
    private Dialog mDialog;
    RelativeLayout btn_cancel,btn_mp3,btn_wav,btn_aac;
    private AudioFormatSelectDialogCallback callback;
    /**
     * ScanFile from the latest show call; it is null until then and goes to the callback as is.
     */
    ScanFile fileItem;

    public void setCallback(AudioFormatSelectDialogCallback callback){
        this.callback=callback;
    }

    public FileScanFileDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }


    public void init(){
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_audio_format_select,null);
        mDialog = new Dialog(mContext,R.style.bottom_dialog);
        btn_cancel = content.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_mp3 = content.findViewById(R.id.btn_mp3);
        // Format rows are wired through method references, so onClick only has to handle the
        // cancel row.
        btn_mp3.setOnClickListener(this::onClickMp3Btn);
        btn_wav = content.findViewById(R.id.btn_wav);
        btn_wav.setOnClickListener(this::onClickWavBtn);
        btn_aac = content.findViewById(R.id.btn_aac);
        btn_aac.setOnClickListener(this::onClickAacBtn);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        // Full display width, so with bottom gravity the sheet spans the screen.
        mLayoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels  ;
        mDialog.getWindow().setAttributes(mLayoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing(){
        if(mDialog!=null){
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel(){
        if(mDialog!=null){
            mDialog.cancel();
        }
    }

    /**
     * Stores the item before showing so a format click refers to it.
     */
    public void show(ScanFile fileItem){
        if(mDialog!=null){
            this.fileItem=fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_cancel){
            cancel();
        }
    }

    private void onClickMp3Btn(View v) {
        if(callback!=null){
            callback.onAudioFormatSelectDialogSelect(AudioFormat.MP3, fileItem);
        }
        cancel();
    }


    private void onClickWavBtn(View v) {
        if(callback!=null){
            callback.onAudioFormatSelectDialogSelect(AudioFormat.WAV, fileItem);
        }
        cancel();
    }

    private void onClickAacBtn(View v) {
        if(callback!=null){
            callback.onAudioFormatSelectDialogSelect(AudioFormat.AAC, fileItem);
        }
        // The sheet closes after a format click even when no callback is set.
        cancel();
    }

    public interface AudioFormatSelectDialogCallback {
        /**
         * A separate interface from FileFomatDialog's, because this one's item parameter is a
         * ScanFile rather than a FileItem.
         */
        void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, ScanFile mFileItem);
    }
}
