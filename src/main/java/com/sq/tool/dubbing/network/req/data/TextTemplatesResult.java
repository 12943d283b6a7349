package com.sq.tool.dubbing.network.req.data;

import java.util.List;

/**
 * Reply of the category lists (/home/text-template, /home/voice-template-new, /home/Acoustics, and /home/bg-music as read by the background picker).
 */
public class TextTemplatesResult {

    private int code;
    private List<TemplateCategory> data;

    public int getCode() {
        return code;
    }

    public List<TemplateCategory> getData() {
        return data;
    }
}
