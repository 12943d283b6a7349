package com.sq.tool.dubbing.network.req.data;

/**
 * One category tab (text templates, speakers, sound effects, background music).
 */
public class TemplateCategory {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
