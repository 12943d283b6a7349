/*
 * Actions that FenGeViewModel.dispatchClick calls, one for each click operation code.
 */
package com.sq.tool.dubbing.moudle.ui.activity.fenge;

/**
 * 分割接口
 */
public interface FengeCommands {
    void exit();
    void toggle();
    void doCut();
    void cancelCut();
    void changeAudioSetting();
    void tenSecondsBack();
    void tenSecondsFast();
    void selectPlaySpeed();
}
