package com.sq.tool.dubbing.network.req.share;

/**
 * Reply of /office/doc and /office/pdf: the download URL of the made document in {@code data}.
 */
public class ShareResultBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
