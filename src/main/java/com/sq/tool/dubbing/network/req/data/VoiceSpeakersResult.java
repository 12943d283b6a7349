package com.sq.tool.dubbing.network.req.data;

import java.util.List;

/**
 * Reply of /home/voice-list-new: the speakers (voices) of one category.
 */
public class VoiceSpeakersResult {

    private int code;
    private List<VoiceSpeaker> data;

    public int getCode() {
        return code;
    }

    public List<VoiceSpeaker> getData() {
        return data;
    }
}
