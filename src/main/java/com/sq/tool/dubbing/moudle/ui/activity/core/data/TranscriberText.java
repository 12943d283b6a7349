/*
 * Holds a transcriber result string and its highlight words string, filled either through the
 * two-argument constructor or the setters; the no-argument constructor leaves both null.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.data;

public class TranscriberText {
    private String transcriberResult;
    private String highlightWords;

    public String getTranscriberResult() {
        return transcriberResult;
    }

    public void setTranscriberResult(String transcriberResult) {
        this.transcriberResult = transcriberResult;
    }

    public String getHighlightWords() {
        return highlightWords;
    }

    public void setHighlightWords(String highlightWords) {
        this.highlightWords = highlightWords;
    }

    public TranscriberText(String transcriberResult, String highlightWords) {
        this.transcriberResult = transcriberResult;
        this.highlightWords = highlightWords;
    }

    public TranscriberText() {
    }
}
