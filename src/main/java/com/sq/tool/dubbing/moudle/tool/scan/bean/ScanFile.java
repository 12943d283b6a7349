/*
 * Holds one found audio file: four values fixed at construction, plus two flags that list code can
 * flip later without rebuilding the object.
 */
package com.sq.tool.dubbing.moudle.tool.scan.bean;

/**
 * An audio file found on the device by a scanner. Times are milliseconds; selected and playing
 * are list-row state.
 */
public class ScanFile {

    private final String filePath;
    private final String fileName;
    /**
     * Scanners sort on this value, newest first; DbAudioScanner converts the media store's seconds
     * to milliseconds before storing it.
     */
    private final long lastModification;
    private final long duration;
    /**
     * Both flags start false, and no scanner sets them; only list code changes them.
     */
    private boolean selected;
    private boolean playing;

    public ScanFile(String filePath, String fileName, long lastModification, long duration) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.lastModification = lastModification;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastModification() {
        return lastModification;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
