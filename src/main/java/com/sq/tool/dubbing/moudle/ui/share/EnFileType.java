/*
 * Groups the file-type names as String constants, each equal to its own name; for example,
 * ADD_FILE is "ADD_FILE". With SOURCE retention the annotation is dropped at compile time, while
 * the constants are inlined wherever they are used.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 约束常量
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface EnFileType {
    String ADD_FILE = "ADD_FILE";
    String RECORDER = "RECORDER";
    String VOICE_TRANSLATE = "VOICE_TRANSLATE";
    String TEXT_TO_VOICE = "TEXT_TO_VOICE";
    String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";
    String AUDIO_MERGE = "AUDIO_MERGE";
    String AUDIO_SPLIT = "AUDIO_SPLIT";
    String AUDIO_CUT = "AUDIO_CUT";
    String AUDIO_CONVERSION = "AUDIO_CONVERSION";
    String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";
    String FOLDER = "FOLDER";
    String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";
}
