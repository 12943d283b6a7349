/*
 * Recursively lists the external storage root and adds each non-empty file with a known audio
 * extension. Each file's duration is measured as the file is found.
 */
package com.sq.tool.dubbing.moudle.tool.scan.filescan;

import android.os.Environment;

import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks shared storage for audio files by extension (slower than the media store, finds files it
 * has not indexed). Hidden directories are skipped. Reports as "FULL_SCAN".
 */
public class FullAudioScanner extends AudioScanner {

    /**
     * Directories deeper than this are not entered. Because the root is depth 0, files up to nine
     * levels below it are still found.
     */
    private static final int MAX_DEPTH = 8;

    public FullAudioScanner(AudioScannerCallback callback) {
        super("FULL_SCAN", callback);
    }

    @Override
    List<ScanFile> scan() {
        List<ScanFile> list = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), 0, list);
        return list;
    }

    private void walk(File dir, int depth, List<ScanFile> out) {
        File[] children = dir == null ? null : dir.listFiles();
        // listFiles gives null for an unreadable directory, and that branch is then skipped
        // without any error.
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    walk(f, depth + 1, out);
                }
            } else if (f.length() > 0 && isAudioName(f.getName())) {
                String path = f.getAbsolutePath();
                out.add(new ScanFile(path, f.getName(), f.lastModified(), FileUtils.getAudioDuration(path)));
            }
        }
    }
}
