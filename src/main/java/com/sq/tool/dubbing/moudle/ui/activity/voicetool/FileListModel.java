/*
 * Holds the list state and the format conversion behind FileListFragment. getAllList reads every
 * file row on a ThreadManager thread, fills in each duration from the file, copies the rows into
 * allFiles (which the fragment's search also reads) and posts them to fileItems through
 * safeHandler. onAudioConversion builds a new destination path and either reuses a playable file
 * already there or runs an FFmpeg transform. On success it stores a new row and posts
 * importSuccess; on failure it posts importFailed and deletes the output. setSafeHandler must be
 * called first, or the list load and conversion success are never delivered.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListModel extends BaseViewModel {

    /**
     * The argument the layout's clickedManager binding passes to clear the search box.
     */
    public static final int OPERATION_CLEAR_SEARCH = 2;
    FileListCommands commands;
    private Handler safeHandler;
    /**
     * Filled by getAllList and read by the fragment, both for the empty-search case and by
     * SearchTask on a worker thread.
     */
    public List<FileItem> allFiles = new ArrayList<>();
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    /**
     * Kept as a field so the FFmpeg end callback can read the path set when the conversion
     * started.
     */
    private String mDestFilePath;

    /**
     * Ignores clicks until setCommands has been called. Only OPERATION_CLEAR_SEARCH has an action.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            if (null == commands) {
                return;
            }
            if (operation == OPERATION_CLEAR_SEARCH) {
                commands.clearSearch();
            }
        }
    });

    public void setCommands(FileListCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();

    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each row with a path gets its duration measured from the file before it is
                // published.
                final List<FileItem> items = DbManager.getInstance().allFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(items);
                // Without a handler, allFiles is still replaced but fileItems is never updated.
                if (null != safeHandler) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    public void onAudioConversion(Context context, String oldPath, AudioFormat destFormat) {
        // The timestamp name becomes the display name. The path adds a generated name and the
        // chosen extension, for example a "wav" format gives "<time>_<generated>.wav".
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        mDestFilePath = FileUtils.getImportFilePath(context, fileName + "_" + FileConfigManager.createNewFileName() + "." + destFormat.getFormat());
        final File destFile = new File(mDestFilePath);
        // If a playable file already exists at that path, FFmpeg is skipped and the row is stored
        // straight away.
        if (MediaPlayerFileUtils.isTheAudioNormal(destFile)) {
            final FileItem destFileItem = new FileItem();
            destFileItem.setFileName(fileName);
            destFileItem.setExtJson4("音频格式转换");
            destFileItem.setFileSize(FileUtils.getFormatFilesLongSize(destFile));
            destFileItem.setMp3FilePath(mDestFilePath);
            destFileItem.setCreateTime(System.currentTimeMillis());
            destFileItem.setFileType(FileType.AUDIO_CONVERSION);
            // The row is read back by its new id so that observers receive the stored row.
            long fileId = DbManager.getInstance().insert(destFileItem);
            final FileItem queryItem = DbManager.getInstance().getFileItem(fileId);
            if (null != safeHandler) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        importSuccess.setValue(queryItem);
                        // The broadcast makes every registered list fragment reload, so the new
                        // file shows up.
                        BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                    }
                });
            }

        } else {
            // The begin and progress callbacks do nothing; only the end result matters.
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(oldPath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int time, int percent) {

                }

                @Override
                public void onFfmpegHandlerEnd(int resultCode, String errMsg) {
                    // Success is judged by checking the output file, not by resultCode.
                    final File destFile = new File(mDestFilePath);
                    if (MediaPlayerFileUtils.isTheAudioNormal(destFile)) {
                        final FileItem destFileItem = new FileItem();
                        destFileItem.setFileName(fileName);
                        destFileItem.setExtJson4("音频格式转换");
                        destFileItem.setFileSize(FileUtils.getFormatFilesLongSize(destFile));
                        destFileItem.setMp3FilePath(mDestFilePath);
                        destFileItem.setCreateTime(System.currentTimeMillis());
                        destFileItem.setFileType(FileType.AUDIO_CONVERSION);
                        long fileId = DbManager.getInstance().insert(destFileItem);
                        final FileItem queryItem = DbManager.getInstance().getFileItem(fileId);
                        if (null != safeHandler) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    importSuccess.setValue(queryItem);
                                    BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                }
                            });
                        }
                    } else {
                        // postValue is used because this callback may not be on the main thread,
                        // so failure is reported even without safeHandler; the output file is then
                        // deleted.
                        importFailed.postValue(0);
                        FileUtils.deleteFile(mDestFilePath);
                    }

                }
            });
        }
    }

}
