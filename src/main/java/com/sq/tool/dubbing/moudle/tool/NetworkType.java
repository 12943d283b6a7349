package com.sq.tool.dubbing.moudle.tool;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    ETHERNET,
    OTHER
}
