package com.sq.tool.dubbing.moudle.core.audio;

/**
 * The translator initializes only from STATUS_NO_READY and moves to STATUS_READY on success.
 */
public enum RecordStatus {
    STATUS_NO_READY, //没有初始化
    STATUS_READY,   //准备录音中
    STATUS_START,   //录制中
    STATUS_PAUSE,   //暂停
    STATUS_STOP,    //停止
}
