package com.sq.tool.dubbing.network.req.data;

import java.util.List;
import com.sq.tool.dubbing.moudle.ui.activity.insertxy.YxBgmSpeaker;

/**
 * Reply of /home/acoustics-list: the sound effects of one category.
 */
public class HomeYxSpeakersResult {

    private int code;
    private List<YxBgmSpeaker> data;

    public int getCode() {
        return code;
    }

    public List<YxBgmSpeaker> getData() {
        return data;
    }
}
