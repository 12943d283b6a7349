package com.sq.tool.dubbing.network.req.data;

/**
 * One banner of /home/banner; cached as JSON in Profile ("home_banner").
 */
public class Advertise {

    /** Image URL of the banner. */
    private String path;

    public String getPath() {
        return path;
    }
}
