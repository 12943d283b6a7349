/*
 * Routes integer operation codes from a binding command to a FengeCommands implementation, and
 * splits an audio file into two new files with FFmpeg. doCut writes the part from 0 to startTime,
 * checks it and stores it as a FileItem, then posts doCutTwo, which writes the part from startTime
 * to endTime and stores it the same way. Only the second stored item is published through
 * cutSuccess; any failed check publishes a message through cutFailed. Both LiveData updates and
 * the step to the second cut go through the handler from setSafeHandler, so without that handler
 * nothing is reported and the second cut never starts.
 */
package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class FenGeViewModel extends BaseViewModel {
    /**
     * Operation codes accepted by clickedManager; dispatchClick maps each one to a single
     * FengeCommands method.
     */
    public static final int OPERATION_CANCEL_CUT=1;
    public static final int OPERATION_DO_CUT=2;
    public static final int OPERATION_EXIT=3;
    public static final int OPERATION_TOGGLE=4;
    public static final int OPERATION_CHANGE_AUDIO_SETTING=5;
    public static final int OPERATION_TEN_BACK=6;
    public static final int OPERATION_TEN_FAST=7;
    public static final int OPERATION_SELECT_PLAY_SPEED=8;

    /**
     * Receiver of click operations; while it is null, every code is ignored.
     */
    private FengeCommands commands;

    /**
     * Receives the stored record of the second segment after both cuts succeed.
     */
    public MutableLiveData<FileItem> cutSuccess = new MutableLiveData<>();
    public MutableLiveData<String> cutFailed = new MutableLiveData<>();
    /**
     * Runs the second cut and all LiveData updates. LiveData.setValue is only allowed on the main
     * thread, so results are not set directly from the FFmpeg callback.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(FengeCommands commands) {
        this.commands = commands;
    }

    /**
     * Receives an Integer code from a binding and passes it to dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

   private void dispatchClick(int viewId){
        // Codes outside 1–8 match no case and are ignored.
        switch (viewId){
            case OPERATION_CANCEL_CUT:
               if(commands!=null){
                   commands.cancelCut();
               }
                break;
            case OPERATION_DO_CUT:
                if(commands!=null){
                    commands.doCut();
                }
                break;

            case OPERATION_EXIT:
                if(commands!=null){
                    commands.exit();
                }
                break;

            case OPERATION_TOGGLE:
                if(commands!=null){
                    commands.toggle();
                }
                break;

            case OPERATION_CHANGE_AUDIO_SETTING:
                if(commands!=null){
                    commands.changeAudioSetting();
                }
                break;

            case OPERATION_TEN_BACK:
                if(commands!=null){
                    commands.tenSecondsBack();
                }
                break;

            case OPERATION_TEN_FAST:
                if(commands!=null){
                    commands.tenSecondsFast();
                }
                break;


            case OPERATION_SELECT_PLAY_SPEED:
                if(commands!=null){
                    commands.selectPlaySpeed();
                }
                break;
        }
   }

    /**
     * Checks the source file before running FFmpeg; if the source fails the check, failure is
     * reported at once and no output is made.
     */
    public void doCut(String srcFilePath,String destFilePath,String destFilePathTwo,String fileName,String fileNameTwo,long startTime,long endTime){

        if(MediaPlayerFileUtils.isTheAudioNormal(new File(srcFilePath))){
            // First segment: from time 0 up to startTime, written to destFilePath.
            String cmd = FFmpegExUtil.cutAudio(srcFilePath,destFilePath,0L, startTime);
            FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int progress, int duration) {

                }

                @Override
                public void onFfmpegHandlerEnd(int result, String cmd) {

                    // Success is judged by checking the output file, not by the result code passed
                    // in.
                    if(MediaPlayerFileUtils.isTheAudioNormal(new File(destFilePath))){
                        FileItem fileItem =new FileItem();
                        fileItem.setExtJson4("音頻分割");
                        fileItem.setFileName(fileName);
                        fileItem.setMp3FilePath(destFilePath);
                        fileItem.setCreateTime(System.currentTimeMillis());
                        fileItem.setFileType(FileType.AUDIO_SPLIT);

                        // The first segment is saved to the database before the second cut starts,
                        // so it stays even if the second cut fails.
                        long insert = DbManager.getInstance().insert(fileItem);
                        FileItem queryFileItemr = DbManager.getInstance().getFileItem(insert);
                        if(safeHandler!=null){
                            // The second cut is started from the handler rather than from inside
                            // the FFmpeg callback.
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    doCutTwo(srcFilePath,destFilePathTwo,fileNameTwo,startTime,endTime);
                                }
                            });
                        }
                    }else{
                        cutFailed();
                    }
                }
            });
        }else{
            cutFailed();
        }
    }


    /**
     * Cuts the second segment, from startTime to endTime, into destFilePathTwo; within this class
     * it runs only after the first segment has been saved.
     */
    public void doCutTwo(String srcFilePath,String destFilePathTwo,String fileNameTwo,long startTime,long endTime){

        if(MediaPlayerFileUtils.isTheAudioNormal(new File(srcFilePath))){
            String cmd = FFmpegExUtil.cutAudio(srcFilePath,destFilePathTwo,startTime, endTime);
            FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int progress, int duration) {

                }

                @Override
                public void onFfmpegHandlerEnd(int result, String cmd) {

                    if(MediaPlayerFileUtils.isTheAudioNormal(new File(destFilePathTwo))){
                        FileItem fileItem =new FileItem();
                        fileItem.setExtJson4("音頻分割");
                        fileItem.setFileName(fileNameTwo);
                        fileItem.setMp3FilePath(destFilePathTwo);
                        fileItem.setCreateTime(System.currentTimeMillis());
                        fileItem.setFileType(FileType.AUDIO_SPLIT);

                        long insert = DbManager.getInstance().insert(fileItem);
                        // The record read back by its new row id is what cutSuccess publishes.
                        FileItem queryFileItemr = DbManager.getInstance().getFileItem(insert);

                        if(safeHandler!=null){
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cutSuccess.setValue(queryFileItemr);
                                }
                            });
                        }
                    }else{
                        cutFailed();
                    }
                }
            });
        }else{
            cutFailed();
        }
    }

    /**
     * Posts a fixed failure message; with no handler set, the failure is never reported.
     */
    private void cutFailed(){
        if(safeHandler!=null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("分割失败");
                }
            });

        }
    }
}
