package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /home/hurl. Only the result code is read.
 */
public class UrlDataResult {

    private int code;

    public int getCode() {
        return code;
    }
}
