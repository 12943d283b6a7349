package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /login/login and /home/my-info: the account in {@code data}.
 */
public class UserLoginResult {

    private int code;
    private UserinfoBean data;

    public int getCode() {
        return code;
    }

    public UserinfoBean getData() {
        return data;
    }
}
