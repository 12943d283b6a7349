package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /voice/ocr-token: the picture-recognition token in {@code data}.
 */
public class BaiduTokenResult {

    private int code;
    private BaiduToken data;

    public int getCode() {
        return code;
    }

    public BaiduToken getData() {
        return data;
    }
}
