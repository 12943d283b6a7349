/*
 * A view model for an audio-cutting screen. It turns numeric click codes from data binding into
 * calls on a CutAudioCommands receiver. It also runs a two-step FFmpeg job: first it transforms
 * the source into destFilePath, then it cuts the startTime–endTime range into a new import file. A
 * cut that passes the audio check is saved as a FileItem row. The stored row or a failure message
 * is then published through LiveData, posted on a Handler the screen supplies through
 * setSafeHandler.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cut;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

/**
 * Shared by the click dispatch and the cut pipeline; the screen must call setCommands and
 * setSafeHandler before clicks or results can reach it.
 */
public class CutAudioViewModel extends BaseViewModel {
    /**
     * Click codes sent through clickedManager; dispatchClick maps each one to a single
     * CutAudioCommands method, and any other value falls through the switch and does nothing.
     */
    public static final int OPERATION_CANCEL_CUT = 1;
    public static final int OPERATION_DO_CUT = 2;
    public static final int OPERATION_EXIT = 3;
    public static final int OPERATION_TOGGLE = 4;
    public static final int OPERATION_CHANGE_AUDIO_SETTING = 5;
    public static final int OPERATION_TEN_BACK = 6;
    public static final int OPERATION_TEN_FAST = 7;
    public static final int OPERATION_SELECT_PLAY_SPEED = 8;
    /**
     * Receiver for click actions, set through setCommands; while it is null every click code is
     * ignored.
     */
    private CutAudioCommands commands;

    /**
     * Handler由外部传入,用于把结果投递回主线程
     */
    private Handler safeHandler;

    /**
     * Holds the FileItem reread from the database after a cut succeeds; it is set on the handler's
     * thread, not the FFmpeg callback thread.
     */
    public MutableLiveData<FileItem> cutSuccess = new MutableLiveData<>();
    /**
     * Receives a fixed failure text when the source or the cut output fails
     * MediaPlayerFileUtils.isTheAudioNormal.
     */
    public MutableLiveData<String> cutFailed = new MutableLiveData<>();


    /**
     * Bound from the layout; the Integer code is unboxed when passed to dispatchClick, so a null
     * code would throw a NullPointerException rather than be ignored.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    private void dispatchClick(int clickType) {
        switch (clickType) {
            case OPERATION_CANCEL_CUT:
                if (commands != null) {
                    commands.cancelCut();
                }
                break;
            case OPERATION_DO_CUT:
                if (commands != null) {
                    commands.doCut();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_TOGGLE:
                if (commands!=null) {
                    commands.toggle();
        }
                break;
            case OPERATION_CHANGE_AUDIO_SETTING:
                if (commands!=null) {
                    commands.changeAudioSetting();
                }
                break;
            case OPERATION_TEN_BACK:
                if (commands!=null) {
                    commands.tenSecondsBack();
                }
                break;
            case OPERATION_TEN_FAST:
                if (commands!=null) {
                    commands.tenSecondsFast();
                }
                break;
            case OPERATION_SELECT_PLAY_SPEED:
                if (commands!=null) {
                    commands.selectPlaySpeed();
                }
                break;
        }
    }

    public void setCommands(CutAudioCommands commands) {
        this.commands = commands;
    }

    /**
     * Checks the source before any work; if it passes, FFmpeg writes the transformed audio to
     * destFilePath, and when that command ends, importFileAudio cuts that file into a new path. A
     * source that fails the check posts a failure at once.
     */
    public void doCut(Activity activity, String srcFilePath, String destFilePath, String fileName, long startTime, long endTime) {
        Log.e("onCut", "裁剪音频  mSrcFilePath:" + srcFilePath + " mDestFilePath:" + destFilePath + " startTime:" + startTime + " endTime:" + endTime);
        if (MediaPlayerFileUtils.isTheAudioNormal(new File(srcFilePath))) {
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(srcFilePath, destFilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {
                }

                @Override
                public void onProgress(int progress, int duration) {
                }

                @Override
                public void onFfmpegHandlerEnd(int result, String strings) {
                    // The output name is fileName plus TimeTool's save-name suffix plus ".mp3".
                    // The transform's result code is not read here; success is judged only by
                    // probing the cut output later.
                    String fileNameSave = fileName + TimeTool.getSaveFileName() + ".mp3";
                    String newPathFile = FileUtils.getImportFilePath(activity, fileNameSave);
                    importFileAudio(destFilePath, newPathFile, fileName, startTime, endTime);
                }
            });
        } else {
            cutFailed();
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so the value goes through safeHandler; with
     * no handler set, the failure is not reported at all.
     */
    private void cutFailed() {
        if (safeHandler!=null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("裁剪失败");
                }
            });
        }
    }

    /**
     * Runs the cut command inside a ThreadManager task, so the database insert and lookup that
     * follow are done there, not on the caller's thread.
     */
    public void importFileAudio(String path, String outPutFilePath, String fileName, long startTime, long endTime) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FFmpegCmdUtil.runCmd(FFmpegExUtil.cutAudio(path, outPutFilePath, startTime, endTime), new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {
                    }

                    @Override
                    public void onProgress(int progress, int duration) {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int result, String strings) {
                        File importFile = new File(outPutFilePath);
                        // 目标文件生成没有出错
                        if (MediaPlayerFileUtils.isTheAudioNormal(importFile)) {
                            FileItem fileItem = new FileItem();
                            // 导入的时候创建时文件的创建时间,不是文件本身创建时间
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outPutFilePath);
                            // The extJson4 label and FileType.AUDIO_CUT mark this row as coming
                            // from the cut screen.
                            fileItem.setExtJson4("音频裁剪");
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(importFile));
                            long nowTime = System.currentTimeMillis();
                            fileItem.setCreateTime(nowTime);
                            fileItem.setFileType(FileType.AUDIO_CUT);
                            // 保存到数据库
                            long rowId = DbManager.getInstance().insert(fileItem);
                            // The row is reread by the id that insert returned, so observers get
                            // the stored record rather than the local object.
                            FileItem fileItemDb = DbManager.getInstance().getFileItem(rowId);
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cutSuccess.setValue(fileItemDb);
                                    }
                                });
                            }
                        } else {
                            cutFailed();
                        }

                    }
                });
            }
        });
    }
}
