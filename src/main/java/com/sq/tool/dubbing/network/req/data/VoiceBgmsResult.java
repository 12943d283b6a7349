package com.sq.tool.dubbing.network.req.data;

import java.util.List;

/**
 * Reply of /home/bg-music: the background music tracks.
 */
public class VoiceBgmsResult {

    private int code;
    private List<VoiceBgm> data;

    public int getCode() {
        return code;
    }

    public List<VoiceBgm> getData() {
        return data;
    }
}
