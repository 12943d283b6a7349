package com.sq.tool.dubbing.network.req.data;

import java.util.List;

/**
 * Reply of /home/banner: the banners in {@code data}. /action/collect replies are read with it too, and dropped.
 */
public class BannerDataResult {

    private int code;
    private List<Advertise> data;

    public int getCode() {
        return code;
    }

    public List<Advertise> getData() {
        return data;
    }
}
