package com.sq.tool.dubbing.data.bean;

/**
 * One sentence of a file transcription result (flash_result.sentences[] in the recognizer's
 * JSON). Times are milliseconds from the start of the audio.
 */
public class FIleSentence {

    private String text;
    private long begin_time;
    private long end_time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
