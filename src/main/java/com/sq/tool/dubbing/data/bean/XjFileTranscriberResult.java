package com.sq.tool.dubbing.data.bean;

/**
 * Where a finished file transcription was saved: the full text and the sentence list (JSON).
 */
public class XjFileTranscriberResult {

    private String fileResultPath;
    private String sentencesPath;

    public String getFileResultPath() {
        return fileResultPath;
    }

    public void setFileResultPath(String fileResultPath) {
        this.fileResultPath = fileResultPath;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }
}
