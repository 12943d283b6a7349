package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /account/get-member-info: the VIP packages in {@code data.info}.
 */
public class GetVipDataResult {

    private int code;
    private VipDataResult data;

    public int getCode() {
        return code;
    }

    public VipDataResult getData() {
        return data;
    }
}
