package com.sq.tool.dubbing.network.config;

/**
 * network response code config
 *
 */
public final class ResponseCode {
    
    /**
     * Plain int constants, usable directly as switch case labels.
     */
    private ResponseCode() {
    }
    
    /**
     * result success
     */
    public static final int RESULT_SUCCESS = 10000;

    /**
     * can still work
     */
    public static final int RESULT_CONTINUE_UPLOAD = 11000;
    
    /**
     * sign verification exception
     */
    public static final int ERROR_DATASIGN = 10010;

    //验证码不正确
    public static final int ERROR_IMG_CODE = 19001;

    // 登陆异常
    public static final int ERROR_USER_TOKEN_ERROR = 20017;
    // 登陆过期
    public static final int ERROR_USER_TOKEN_INVALID = 20018;

}
