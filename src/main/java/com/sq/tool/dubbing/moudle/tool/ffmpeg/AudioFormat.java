package com.sq.tool.dubbing.moudle.tool.ffmpeg;

/**
 * Target formats offered by the format-conversion dialogs. {@link #getFormat()} is the file
 * extension (lower case, no dot), which also picks the encoder in {@link FFmpegExUtil}.
 */
public enum AudioFormat {
    MP3("mp3"),
    WAV("wav"),
    AAC("aac");

    private final String format;

    AudioFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
