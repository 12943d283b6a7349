package com.sq.tool.dubbing.network.req.share;

/**
 * Reply of /voice/getkey: the upload token for the file store.
 */
public class ShareTokenResultBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /** The {@code data} object. */
    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
