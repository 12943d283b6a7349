package com.sq.tool.dubbing.network.req.data;

/**
 * The account as /login/login and /home/my-info return it. {@code vip} is "1" for a normal
 * account and "2" for a VIP; {@code vip_end_time} is the end date of the VIP time.
 */
public class UserinfoBean {

    private String token;
    private String uid;
    private String vip;
    private String phone;
    private String nickname;
    private String vip_end_time;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getVip() {
        return vip;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }
}
