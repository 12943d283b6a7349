package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import com.sq.tool.dubbing.network.req.data.WxReq;

/**
 * Reply of /pay/pay for a WeChat order (Gson): code 1 means success and data holds the fields of
 * the WeChat PayReq.
 */
public class VipWxResultBean {
    private int code;
    private String msg;
    private WxReq data;

    public int getCode() {
        return code;
    }

    public WxReq getData() {
        return data;
    }
}
