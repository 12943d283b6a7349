/*
 * Integer codes that tag request kinds; the private constructor keeps the class a holder of
 * constants only.
 */
package com.sq.tool.dubbing.network.req;

public class RequestId {

    private RequestId() {
    }

    // 实时语音转文字
    public final static int REQUEST_REALTIME_TRANSCRIBER = 1;
    // 视频转音频
    public final static int VIDEO_TO_AUDIO_REQUEST = 10111;
    // 视频转文字
    public final static int VIDEO_TO_TEXT_REQUEST = 10112;
    // 图片转文字
    public final static int PIC_TO_TEXT = 10113;

}
