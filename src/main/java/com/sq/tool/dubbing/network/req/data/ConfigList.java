package com.sq.tool.dubbing.network.req.data;

/**
 * One VIP package of /account/get-member-info: what it gives and its struck-through list price.
 */
public class ConfigList {

    private String describe_one;
    private String describe_three;

    public String getDescribe_one() {
        return describe_one;
    }

    public String getDescribe_three() {
        return describe_three;
    }
}
