package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /voice/synthetic: the ids of the synthesis task that was started.
 */
public class TextToVoiceResult {

    private int code;
    private TextToVoiceInfo data;

    public int getCode() {
        return code;
    }

    public TextToVoiceInfo getData() {
        return data;
    }
}
