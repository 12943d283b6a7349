/*
 * Commands for the audio import screen, which the activity implements and hands to its view model.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

public interface ImportAudioCommands {
    /**
     * 开始导入
     * */
    void startImport();

    /**
     * 跳转资源文件系统
     * */
    void toFileSystem();

    /**
     * 退出当前Activity
     * */
    void exit();


    void clearSearch();
}
