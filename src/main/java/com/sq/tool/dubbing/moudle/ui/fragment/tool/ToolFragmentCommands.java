package com.sq.tool.dubbing.moudle.ui.fragment.tool;

/**
 * Actions the view model calls back into; ToolFragment implements every one of them.
 */
public interface ToolFragmentCommands {

    //实时录制转写
    void record();

    //视频转文本
    void videoToText();

    //视频转音频
    void videoToAudio();

    //音频分割
    void audioToFenge();

    //音频剪切
    void audioToCut();

    //音频合并
    void audioTotal();

    //格式转换
    void geshiZhuan();

    //语音翻译
    void yuyinFanyi();

    /**
     * startImport and startPicImport show the progress dialog, and stopShow hides it.
     */
    void startImport();

    void startPicImport();

    //停止显示弹框
    void stopShow();

    //识别图片
    void pictureText();

    void pictureTrans();

    //开通VIP
    void openVip();
}
