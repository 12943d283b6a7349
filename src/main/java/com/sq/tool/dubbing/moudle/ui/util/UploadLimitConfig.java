package com.sq.tool.dubbing.moudle.ui.util;

import android.text.TextUtils;

import com.sq.tool.dubbing.moudle.tool.FileUtils;

import java.io.File;

/**
 * Limits on audio brought into the library: at most two hours, for one imported file and for
 * the files merged together.
 */
public class UploadLimitConfig {

    /** Two hours in milliseconds. */
    public static final long MAX_IMPORT_DURATION_MS = 2 * 60 * 60 * 1000L;

    private UploadLimitConfig() {
    }

    /**
     * True when a total length (ms) is within the limit, e.g. 7 200 000 passes and 7 200 001 not.
     */
    public static boolean isImportLimit(long totalMs) {
        return totalMs <= MAX_IMPORT_DURATION_MS;
    }

    /**
     * True when the file at {@code path} exists and is no longer than the limit. A file whose
     * length cannot be read (0) passes here; the import's conversion then judges it.
     */
    public static boolean isImportLimitCheckPass(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        return isImportLimit(FileUtils.getAudioDuration(path));
    }
}
