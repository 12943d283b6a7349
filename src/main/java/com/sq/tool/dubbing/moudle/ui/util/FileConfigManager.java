package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;

import java.io.File;

/**
 * Names and folders for files the app makes outside the library: exported Word/PDF files and
 * compressed pictures live under the app's cache directory (external when mounted), in
 * {@code word}, {@code pdf} and {@code pic}. Each getter creates its folder.
 */
public class FileConfigManager {

    private static final String DIR_WORD = "word";
    private static final String DIR_PDF = "pdf";
    private static final String DIR_PIC = "pic";

    private static long lastName;

    private FileConfigManager() {
    }

    /**
     * A token for file names that is unique within the process: the current time in
     * milliseconds, moved on by one when a name was already handed out for that millisecond.
     * Two calls in a row therefore never give the same name.
     */
    public static synchronized String createNewFileName() {
        long now = System.currentTimeMillis();
        lastName = Math.max(now, lastName + 1);
        return String.valueOf(lastName);
    }

    /** Folder for exported Word files. */
    public static String getWordCacheFilePath() {
        return cacheDir(DIR_WORD);
    }

    /** Folder for exported PDF files. */
    public static String getPdfCacheFilePath() {
        return cacheDir(DIR_PDF);
    }

    /** Folder for compressed pictures sent to text recognition. */
    public static String getPicPath() {
        return cacheDir(DIR_PIC);
    }

    private static String cacheDir(String name) {
        Context context = AppInitContext.INSTANCE.getContext();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
