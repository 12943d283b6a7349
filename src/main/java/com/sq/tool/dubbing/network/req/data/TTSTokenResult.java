package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /voice/microsoft-token: the cloud speech token in {@code data}.
 */
public class TTSTokenResult {

    private int code;
    private TTSToken data;

    public int getCode() {
        return code;
    }

    public TTSToken getData() {
        return data;
    }
}
