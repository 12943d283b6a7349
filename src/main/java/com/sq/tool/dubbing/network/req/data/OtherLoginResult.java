package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /home/singlecheck (heartbeat). Code -6 means the account signed in on another device.
 */
public class OtherLoginResult {

    private int code;

    public int getCode() {
        return code;
    }
}
