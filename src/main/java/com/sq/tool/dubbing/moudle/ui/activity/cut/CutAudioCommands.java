package com.sq.tool.dubbing.moudle.ui.activity.cut;

/**
 * Screen actions for the cut view model, supplied through setCommands.
 */
public interface CutAudioCommands {

    //取消
    void cancelCut();

    //切换扬声器
    void changeAudioSetting();

    //剪辑
    void doCut();

    //退出
    void exit();

    //选择速度
    void selectPlaySpeed();

    //倒带10S
    void tenSecondsBack();

    //快进10S
    void tenSecondsFast();

    //播放暂停
    void toggle();
}
