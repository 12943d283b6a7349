package com.sq.tool.dubbing.moudle.ui.activity.core.model;

/**
 * Actions the real-time transcription screen carries out for its model: the bound buttons
 * (operation codes of RealTimeTranscriberModel.clickedManager) and the recorder's volume level.
 */
public interface RealTimeTranscriberCommands {
    /** Starts recording and transcribing. */
    void onTranscriberClicked();

    /** Opens the transcript text-size setting. */
    void showSizeSetting();

    /** Stops and saves the recording with its transcript. */
    void save();

    /** Leaves the screen, asking first when a recording was started. */
    void exit();

    void editFileName();

    /** Picks the recognition scene (language model). */
    void selectScene();

    void takeVip();

    /** Marks a tag at the current recording time. */
    void addTagMark();

    /** The microphone level, delivered on the main thread. */
    void onVolumeChanged(double val);
}
