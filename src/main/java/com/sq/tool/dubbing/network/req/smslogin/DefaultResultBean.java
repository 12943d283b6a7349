package com.sq.tool.dubbing.network.req.smslogin;

/**
 * Plain reply {code, msg} of the requests that return no data (SMS code, feedback, logout,
 * account release, coupon draw). Code 1 is success; msg says why otherwise.
 */
public class DefaultResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
