package com.sq.tool.dubbing.network.config;

/**
 * network config
 */
public class NetworkConfig {
    
    /**
     * Holds endpoints and ids only; it is never instantiated.
     */
    private NetworkConfig() {
    }

    /** System property naming the local server that stands in for every host below. */
    public static final String SERVER_PROPERTY = "dubbing.server";

    /**
     * {@code url} as it is, or, when the system property {@value #SERVER_PROPERTY} is set (e.g.
     * "http://127.0.0.1:8765"), the same path and query on that server. Every host the app names
     * goes through here.
     */
    public static String onServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    /**
     * "host:port" of the local server for the file-share upload (a plain-http upload zone), or
     * null when {@value #SERVER_PROPERTY} is not set and the upload SDK's own zone applies.
     */
    public static String uploadHost() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? null : server.replaceFirst("^\\w+://", "").replaceAll("/+$", "");
    }

    /**
     * No trailing slash here, unlike TTS_URL, so request paths must start with '/'.
     */
    public static String BASE_URL(){
        return onServer("https://peiyininterface.appservice.example");
    }

    public static String TTS_URL(){
        return onServer("https://chinaeast2.tts.speech.azure.cn/");
    }

    public static String Yinsi(){
        return onServer("https://peiyin.vendor.example/privacy.html");
    }

    public static String Xieyi(){
        return onServer("https://peiyin.vendor.example/user.html");
    }

    public static String Help(){
        return onServer("https://peiyin.vendor.example/help.html");
    }

    public static String Xinshou(){
        return onServer("https://voice.vendor.example/course.html");
    }

    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_FILE_PROVIDER = "com.sq.tool.dubbing.fileprovider";

}
