package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /voice/get-token: the speech-service token in {@code data}.
 */
public class AliTokenResult {

    private int code;
    private AliToken data;

    public int getCode() {
        return code;
    }

    public AliToken getData() {
        return data;
    }
}
