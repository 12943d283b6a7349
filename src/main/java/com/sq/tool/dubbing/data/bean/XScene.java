package com.sq.tool.dubbing.data.bean;

import java.util.List;

/**
 * A top-level recognition scene from /home/scenes (JSON "title", "childList"); first column of
 * the scene picker, which shows toString().
 */
public class XScene {

    private String title;
    private List<Scene> childList;

    public String getTitle() {
        return title;
    }

    public List<Scene> getChildList() {
        return childList;
    }

    @Override
    public String toString() {
        return title;
    }
}
