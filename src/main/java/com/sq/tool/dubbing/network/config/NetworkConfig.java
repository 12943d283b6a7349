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

    /**
     * No trailing slash here, unlike TTS_URL, so request paths must start with '/'.
     */
    public static String BASE_URL(){
        return "https://peiyininterface.appservice.example";
    }

    public static String TTS_URL(){
        return "https://chinaeast2.tts.speech.azure.cn/";
    }

    public static String Yinsi(){
        return "https://peiyin.vendor.example/privacy.html";
    }

    public static String Xieyi(){
        return "https://peiyin.vendor.example/user.html";
    }

    public static String Help(){
        return "https://peiyin.vendor.example/help.html";
    }

    public static String Xinshou(){
        return "https://voice.vendor.example/course.html";
    }

    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_FILE_PROVIDER = "com.sq.tool.dubbing.fileprovider";

}
