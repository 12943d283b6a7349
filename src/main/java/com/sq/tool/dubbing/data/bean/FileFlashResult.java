package com.sq.tool.dubbing.data.bean;

import java.util.List;

/**
 * The flash_result object of a file transcription result.
 */
public class FileFlashResult {

    private List<FIleSentence> sentences;

    public List<FIleSentence> getSentences() {
        return sentences;
    }
}
