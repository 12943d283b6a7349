/*
 * Wraps a ConfigList list under info; getInfo returns that same list, which is null until set.
 */
package com.sq.tool.dubbing.network.req.data;

import java.util.List;

public class VipDataResult {
    private List<ConfigList> info;

    public List<ConfigList> getInfo() {
        return info;
    }

    public void setInfo(List<ConfigList> info) {
        this.info = info;
    }
}
