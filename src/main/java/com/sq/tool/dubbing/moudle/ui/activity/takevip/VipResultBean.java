package com.sq.tool.dubbing.moudle.ui.activity.takevip;

/**
 * Reply of /pay/pay for an Alipay order (Gson): code 1 means success and data is the signed order
 * string handed to PayTask.
 */
public class VipResultBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
