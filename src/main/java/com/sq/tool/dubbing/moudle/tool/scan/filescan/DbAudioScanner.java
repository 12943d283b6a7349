/*
 * Reads path, duration and modification time for every audio row in the external media store. Each
 * row whose file still exists and has a listed audio extension becomes a ScanFile.
 */
package com.sq.tool.dubbing.moudle.tool.scan.filescan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds audio through the system media store (fast, but only what the store has indexed).
 * Reports as "DB_SCAN".
 */
public class DbAudioScanner extends AudioScanner {

    private final Context context;

    public DbAudioScanner(Context context, AudioScannerCallback callback) {
        super("DB_SCAN", callback);
        // Keeps the application context so that a long-lived scanner does not hold on to a
        // shorter-lived context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    List<ScanFile> scan() {
        List<ScanFile> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_MODIFIED};
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null);
        // A null cursor yields an empty result, which the base class still reports as SCANNED with
        // no files.
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                // The index can list files that were deleted or renamed, so each path is checked
                // on disk before use.
                if (!file.isFile() || !isAudioName(file.getName())) {
                    continue;
                }
                // A duration of zero or less is measured from the file itself instead, which is
                // slower than reading the column.
                long duration = c.getLong(1);
                if (duration <= 0) {
                    duration = FileUtils.getAudioDuration(path);
                }
                // DATE_MODIFIED is in seconds
                list.add(new ScanFile(path, file.getName(), c.getLong(2) * 1000, duration));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
