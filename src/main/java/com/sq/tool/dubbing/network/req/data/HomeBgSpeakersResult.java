package com.sq.tool.dubbing.network.req.data;

import java.util.List;
import com.sq.tool.dubbing.moudle.ui.activity.homebgm.HomeBgmSpeaker;

/**
 * Reply of /home/bg-list: the background tracks of one category.
 */
public class HomeBgSpeakersResult {

    private int code;
    private List<HomeBgmSpeaker> data;

    public int getCode() {
        return code;
    }

    public List<HomeBgmSpeaker> getData() {
        return data;
    }
}
