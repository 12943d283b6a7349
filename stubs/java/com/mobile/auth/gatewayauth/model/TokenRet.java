/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.model.TokenRet,
 * written from the app's callers.
 */
package com.mobile.auth.gatewayauth.model;

/**
 * A result of the auth helper, as parsed by Gson from the JSON given to TokenResultListener.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
