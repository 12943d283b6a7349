package com.sq.tool.dubbing.network.req.data;

/**
 * Picture-recognition (OCR) access token from /voice/ocr-token.
 */
public class BaiduToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
