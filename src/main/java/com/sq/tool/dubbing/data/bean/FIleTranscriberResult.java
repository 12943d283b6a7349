package com.sq.tool.dubbing.data.bean;

/**
 * The recognizer's file transcription result JSON, read with Gson.
 */
public class FIleTranscriberResult {

    private FileFlashResult flash_result;

    public FileFlashResult getFlash_result() {
        return flash_result;
    }
}
