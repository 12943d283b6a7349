/*
 * Converts an external audio file to mp3 with ffmpeg on a ThreadManager worker, then checks that
 * the output plays, stores it as an imported FileItem and publishes the stored row through
 * importSuccess, or posts 0 to importFailed. clickedManager maps integer operation codes from
 * bindings onto the ImportAudioCommands set through setCommands, which is also told startImport
 * before conversion begins. setSafeHandler must be called before importFile for a success to reach
 * importSuccess; without a handler the row is still inserted but nothing is published.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import android.os.Handler;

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
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class ImportFileModel extends BaseViewModel {

    /**
     * Operation codes for clickedManager; any other value falls through the switch and does
     * nothing.
     */
    public static final int OPERATION_TO_FILE_SYSTEM = 0x01;//进入文件目录夹
    public static final int OPERATION_EXIT = 0x02;//退出
    public static final int OPERATION_CLEAR_SEARCH = 0x03;//清除搜索
    private ImportAudioCommands commands;
    private Handler safeHandler;
    /**
     * Each operation is a no-op while no commands object has been set.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            switch (operation) {
                case OPERATION_TO_FILE_SYSTEM:
                    if (commands != null) {
                        commands.toFileSystem();
                    }
                    break;
                case OPERATION_EXIT:
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
                case OPERATION_CLEAR_SEARCH:
                    if (commands != null) {
                        commands.clearSearch();
                    }
                    break;
            }
        }
    });

    /**
     * importSuccess carries the row read back from the database; importFailed carries 0 when the
     * output is not usable.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData();
    public MutableLiveData<Integer> importFailed = new MutableLiveData();

    public void setCommands(ImportAudioCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * filePath is the source, outputFilePath the mp3 to write, and fileName the name stored on the
     * record.
     */
    public void importFile(final String filePath, final String outputFilePath,String fileName) {
        if (commands != null) {
            // startImport runs on the caller's thread, before any background work begins.
            commands.startImport();
        }
        // 先用 ffmpeg 转换成 mp3，再检查输出文件是否可用
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only the end callback acts; the begin and progress callbacks are empty.
                FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(filePath, outputFilePath), new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int totalDuration) {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int status, String message) {
                        // status and message are not read; success depends only on whether
                        // MediaPlayerFileUtils accepts the output file.
                        File file = new File(outputFilePath);
                        boolean audioNormal = MediaPlayerFileUtils.isTheAudioNormal(file);
                        if (audioNormal){
                            //导入的文件保存下吧
                            FileItem fileItem = new FileItem();
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outputFilePath);
                            fileItem.setExtJson4("导入外部音频");
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_IMPORT);
                            // The row is read back by the id insert returned, so the published
                            // item holds what the database stored.
                            long id = DbManager.getInstance().insert(fileItem);
                            FileItem item = DbManager.getInstance().getFileItem(id);
                            if (safeHandler != null)
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.postValue(item);
                                    }
                                });
                        }else {
                            // postValue is thread-safe, so the failure path needs no handler.
                            importFailed.postValue(0);
                        }
                    }
                });
            }
        });
    }
}
