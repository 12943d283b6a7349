package com.sq.tool.dubbing.data.bean;

/**
 * What made a library file; stored in FileItem.fileType and compared with equals. The values
 * match the names, as in moudle.ui.share.EnFileType.
 */
public final class FileType {

    /** 录音转文字 */
    public static final String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";
    /** 文字转语音 */
    public static final String TEXT_TO_VOICE = "TEXT_TO_VOICE";
    /** 视频转音频 */
    public static final String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";
    /** 视频转文字 */
    public static final String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";
    /** 音频分割 */
    public static final String AUDIO_SPLIT = "AUDIO_SPLIT";
    /** 音频裁剪 */
    public static final String AUDIO_CUT = "AUDIO_CUT";
    /** 音频合并 */
    public static final String AUDIO_MERGE = "AUDIO_MERGE";
    /** 格式转换 */
    public static final String AUDIO_CONVERSION = "AUDIO_CONVERSION";
    /** 音频导入 */
    public static final String AUDIO_IMPORT = "AUDIO_IMPORT";

    private FileType() {
    }
}
