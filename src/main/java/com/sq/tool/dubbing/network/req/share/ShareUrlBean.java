package com.sq.tool.dubbing.network.req.share;

/**
 * Reply of /home/share: the public link of an uploaded file.
 */
public class ShareUrlBean {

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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
