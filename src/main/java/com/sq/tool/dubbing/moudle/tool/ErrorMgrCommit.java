/*
 * Holds only string constants used as event keys, with no methods or state. The first block gives
 * most features a start value plus values ending in "_success" and often "_fail", with a few
 * values standing alone; the second block gives each Android value a twin ending in "_layer".
 */
package com.sq.tool.dubbing.moudle.tool;

/**
 * Values are the contract: changing one changes the key every reader of that constant gets, while
 * renaming a constant touches Java callers only.
 */
public class ErrorMgrCommit {

    /**
     * Values are lower-case snake case and do not follow the constant names, so look keys up by
     * value.
     */
    public final static String GESHIZHUANHUANSTART = "format";
    public final static String GESHIZHUANHUANSUC = "format_success";
    public final static String GESHIZHUANHUANSHIBAI = "format_fail";
    public final static String VIDEOTOTXTSTART = "video_text";
    public final static String VIDEOTOTEXTSUC = "video_text_success";
    public final static String VIDEOTOTXT = "voice_fail";
    public final static String VIDEOTOVOICESTART = "video_voice";
    public final static String VIDEOTOVIDEOSUC = "video_voice_success";
    public final static String VIDEOCAIJIANSTART = "audio_cut";
    public final static String VIDEOCUTSUC = "audio_cut_success";
    public final static String CAIJIANSHIBAI = "audio_cut_fail";
    public final static String VIDEOFENGESTAR = "audio_split";
    public final static String VIDEOFENGESU = "audio_split_success";
    public final static String HEBINGSHIBAI = "audio_split_fail";
    public final static String VIDEOTOTALSTART = "audio_merge";
    public final static String TOTALVIDEOSUC = "audio_merge_success";
    public final static String FENGESHIBAI = "audio_merge_fail";
    /**
     * The failure value for this group, "picture_fail", is declared below, after the audio pair.
     */
    public final static String TUPIANTOWENZI = "picture";
    public final static String PICTOTEXTSUC = "picture_success";
    public final static String RECOARDSTAT = "audio";
    public final static String RECOARDSUC = "audio_success";
    public final static String TUPIANSHIBIESHIBAI = "picture_fail";
    public final static String TXTTOVIDOESTART = "tts";
    public final static String TXTTOVIDEOSUC = "tts_success";
    public final static String TXTTOVIDEOERROR = "tts_fail";
    /**
     * MINGGANCI, QIDONG, ZHANGHAOHUOYUE and SHEBEIHUOYUE have no "_success" or "_fail" value.
     */
    public final static String MINGGANCI = "sensitive";
    public final static String TXTFANYISTART = "text_translation";
    public final static String TXTFANYISUC = "text_translation_success";
    public final static String FANYISHIBAI = "translate_fail";
    public final static String QIDONG = "start_up";
    public final static String ZHANGHAOHUOYUE = "account_active";
    public final static String SHEBEIHUOYUE = "device_active";
    public final static String YINXIAO = "sound_effects";
    /**
     * The two test values share one success value, "tts_test_success", which belongs to the tts
     * test only.
     */
    public final static String SOUNDEFFECTSTEST = "sound_effects_test";
    public final static String TTSTEST = "tts_test";
    public final static String TTSTESTSUCCESS = "tts_test_success";

    //Android 打点
    public final static String ANDROID_AUDIO_CUT = "android_audio_cut";
    /**
     * Each base value is followed by the same value plus "_layer"; keep the pairs together when
     * adding a feature.
     */
    public final static String ANDROID_AUDIO_CUT_LAYER = "android_audio_cut_layer";

    public final static String ANDROID_AUDIO_DIVISION = "android_audio_division";
    public final static String ANDROID_AUDIO_DIVISION_LAYER = "android_audio_division_layer";

    public final static String ANDROID_AUDIO_MERGE = "android_audio_merge";
    public final static String ANDROID_AUDIO_MERGE_LAYER = "android_audio_merge_layer";

    public final static String ANDROID_IMG_TEXT = "android_img_text";
    public final static String ANDROID_IMG_TEXT_LAYER = "android_img_text_layer";

    public final static String ANDROID_RECORDE_TEXT = "android_recorde_text";
    public final static String ANDROID_RECORDE_TEXT_LAYER = "android_recorde_text_layer";

    public final static String ANDROID_TIME_TRANSLATION = "android_time_translation";
    public final static String ANDROID_TIME_TRANSLATION_LAYER = "android_time_translation_layer";

    public final static String ANDROID_FORMAT_CONVERSION = "android_format_conversion";
    public final static String ANDROID_FORMAT_CONVERSION_LAYER = "android_format_conversion_layer";

    public final static String ANDROID_VIDEO_TEXT = "android_video_text";
    public final static String ANDROID_VIDEO_TEXT_LAYER = "android_video_text_layer";

    public final static String ANDROID_VIDEO_VOICE = "android_video_voice";
    public final static String ANDROID_VIDEO_VOICE_LAYER = "android_video_voice_layer";

    public final static String ANDROID_SAVE_AUDIO = "android_save_audio";
    public final static String ANDROID_SAVE_AUDIO_LAYER = "android_save_audio_layer";

    public final static String ANDROID_BECOME_MEMBER = "android_become_member";
    public final static String ANDROID_BECOME_MEMBER_LAYER = "android_become_member_layer";

    public final static String ANDROID_TOOLBOX = "android_toolbox";
    public final static String ANDROID_TOOLBOX_LAYER = "android_toolbox_layer";
}
