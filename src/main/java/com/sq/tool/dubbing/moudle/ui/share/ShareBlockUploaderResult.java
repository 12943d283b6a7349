/*
 * Plain holder for a result made of one int code and four strings; each is read and written
 * through its own getter and setter, with no checks or conversion.
 */
package com.sq.tool.dubbing.moudle.ui.share;

public class ShareBlockUploaderResult {
    private int    code;
    private String sharetag, message, getcode;
    private String shareurl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSharetag() {
        return sharetag;
    }

    /**
     * The argument is stored as sharetag unchanged.
     */
    public void setSharetag(String json) {
        this.sharetag = json;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getGetcode() {
        return getcode;
    }

    public void setGetcode(String getcode) {
        this.getcode = getcode;
    }
}
