/*
 * Holds the source URL and the local destination path of one download; DownloadStreamTask builds
 * one and passes that same instance to every callback it fires.
 */
package com.sq.tool.dubbing.network.download;

public class DownloadArg {

    // url地址
    private String urlStr;

    //文件本地绝对路径
    private String targetFileAbsPath;

    public DownloadArg(String urlStr, String targetFileAbsPath) {
        this.urlStr = urlStr;
        this.targetFileAbsPath = targetFileAbsPath;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getTargetFileAbsPath() {
        return targetFileAbsPath;
    }

    public void setTargetFileAbsPath(String targetFileAbsPath) {
        this.targetFileAbsPath = targetFileAbsPath;
    }

    @Override
    public String toString() {
        // Used for logging; the two fields are split by a newline.
        return "urlStr:" + urlStr + " \ntargetFileAbsPath:" + targetFileAbsPath;
    }

}
