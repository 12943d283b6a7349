/*
 * Callbacks the detail screen implements so FileItemDetailModel can forward click codes and player
 * events to it; the model checks for a null receiver before every call.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

public interface FileItemDetailCommands {

    /**
     * The model passes the playback position here in milliseconds, converted from the player's
     * seconds.
     */
    public void onTimePlayed(int second);

    public void onTimeSeek(int second);

    public void toggle();

    /**
     * Called with the player's loop count each time playback loops.
     */
    public void xunhuan(int type);

    public void exit();

    public void tenSecondsFast();

    public void tenSecondsBack();

    public void translate();

    public void cutAudio();

    public void share();

    public void closeTranslate();

    public void copy();

    public void selectPlaySpeed();

    public void addTags();

    public void audioTranscriber();

    public void rename();

    public void takeVip();

    public void editorText();

    public void editorPlay();

    public void editorLeftNext();

    public void editorRightNext();

    public void onPlayCompleted();

    public void manageTag();

}
