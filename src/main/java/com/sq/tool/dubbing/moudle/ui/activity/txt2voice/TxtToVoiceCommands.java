/*
 * Defines the actions a text-to-voice screen handles: editing, listening, saving, and playback
 * progress callbacks.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

public interface TxtToVoiceCommands {
    void selectTextTemplate();
    
    void selectVoiceSpeaker();

    void showVoiceSetting();

    void selectVoiceBgm();

    void clearText();

    void tryToListen();

    void intentStudy();

    void copyText();

    void save();

    void renameFile();
    
    /**
     * Receives playback progress as a whole number of seconds.
     */
    void onTimePlayed(int seconds);

    void onPlayCompleted();

    void dyz();

    void crtd();

    void ygsc();

    void cryx();

    void mgc();
}
