package com.sq.tool.dubbing.network.req.data;

import java.util.List;
import com.sq.tool.dubbing.data.bean.XScene;

/**
 * Reply of /home/get-language: the recognition scenes (three levels).
 */
public class ScenesResult {

    private int code;
    private List<XScene> data;

    public int getCode() {
        return code;
    }

    public List<XScene> getData() {
        return data;
    }
}
