/*
 * Joins several audio files into one using an FFmpeg command and reports the outcome to the screen
 * through two LiveData fields. It also routes toolbar clicks to a command callback. A merge starts
 * in onMergeFileExtList, which collects the file paths and passes them to onAudiosMerge. When
 * FFmpeg finishes, the output file is checked; on success it is recorded in the database and the
 * stored row is posted to cutSuccess, otherwise a message is posted to cutFailed. Results go out
 * only through the handler given to setSafeHandler, and clicks only through the object given to
 * setCommands. The screen must supply both before use, or results and clicks are dropped silently.
 */
package com.sq.tool.dubbing.moudle.ui.activity.total;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.network.tool.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TotalVoiceModel extends BaseViewModel {
    /**
     * Codes passed as the Integer argument of clickManager; each one selects a single method of
     * the commands callback.
     */
    public final static int OPERATION_BACK = 1;
    public final static int OPERATION_TOTAL = 2;
    public final static int OPERATION_CLEAN = 3;
    public final static int OPERATION_SEARCH = 4;

    /**
     * LiveData.setValue must run on the main thread, so results from the FFmpeg callback are
     * posted through this handler; while it is null, no result is delivered.
     */
    private Handler safeHandler;
    private TotalVoiceCommands commands;
    /**
     * Receives the database row of a successful merge, read back after the insert so it carries
     * the stored id.
     */
    public MutableLiveData<FileItem> cutSuccess = new MutableLiveData<>();
    /**
     * Receives a fixed failure message when the check on the merged output fails.
     */
    public MutableLiveData<String> cutFailed = new MutableLiveData<>();

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void setCommands(TotalVoiceCommands commands) {
        this.commands = commands;
    }

    //多个音频文件合并Start=======================================================================//
    public void onMergeFileExtList(List<ScanFile> extList,String fileMergePath,String fileMergeName) {
        // Paths are collected in the order of extList; an empty selection shows a toast and starts
        // no command.
        List<String> audioPathList = new ArrayList<>();
        for (ScanFile scanFile:extList){
            audioPathList.add(scanFile.getFilePath());
        }
        if (ListUtils.isEmpty(audioPathList)){
            ToastUtils.showSingleToast(ReflectionUtils.getActivity(), "请选择合并的文件");
            return;
        }
        onAudiosMerge(audioPathList,fileMergePath,fileMergeName);
    }

    /**
     * Builds one concat command for all paths writing to destFilePath and runs it; fileName is
     * only the display name stored with the result.
     */
    public void onAudiosMerge(List<String> audioPathList ,String destFilePath,String fileName) {
        String cmd = FFmpegExUtil.concatAudio(audioPathList, destFilePath);
        FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
            @Override
            public void onFfmpegHandlerBegin() {

            }

            @Override
            public void onFfmpegHandlerEnd(int returnCode, String cmd) {
                // Success is judged only by checking the output file; returnCode is not looked at,
                // so the result depends entirely on what was written to destFilePath.
                if (MediaPlayerFileUtils.isTheAudioNormal(new File(destFilePath))) {
                    FileItem fileItem = new FileItem();
                    fileItem.setExtJson4("音頻合并");
                    fileItem.setFileName(fileName);
                    fileItem.setMp3FilePath(destFilePath);
                    fileItem.setCreateTime(System.currentTimeMillis());
                    fileItem.setFileType(FileType.AUDIO_MERGE);
                    // The id returned by insert is used to load the row back, so observers receive
                    // the saved record rather than the local object.
                    long id = DbManager.getInstance().insert(fileItem);
                    FileItem fileItem1 = DbManager.getInstance().getFileItem(id);
                    // Without a handler the row is still saved but the screen is never told.
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cutSuccess.setValue(fileItem1);
                            }
                        });
                    }

                } else {
                    cutFailed();
                }
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }
    //多个音频文件合并End=======================================================================//

    private void cutFailed() {
        // Every failure posts the same message, and nothing is sent without a handler.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("合并失败");
                }
            });
        }
    }

    /**
     * Maps a click code to one callback, e.g. a view bound with OPERATION_TOTAL (2) ends in
     * commands.totalAudio(); unknown codes and a null commands object do nothing.
     */
    public BindingCommand clickManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer data) {
            switch (data) {
                case OPERATION_BACK:
                    if (commands != null) {
                        commands.back();
                    }
                    break;
                case OPERATION_TOTAL:
                    if (commands != null) {
                        commands.totalAudio();
                    }
                    break;
                case OPERATION_CLEAN:
                    if (commands != null) {
                        commands.clean();
                    }
                    break;
                case OPERATION_SEARCH:
                    if (commands != null) {
                        commands.search();
                    }
                    break;
            }
        }
    });
}
