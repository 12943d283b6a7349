package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /Coupon/get-coupon. Only the result code is read.
 */
public class CouponsResult {

    private int code;

    public int getCode() {
        return code;
    }
}
