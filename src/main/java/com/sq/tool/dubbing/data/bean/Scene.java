package com.sq.tool.dubbing.data.bean;

import java.util.List;

/**
 * Second level of a recognition scene (JSON "title", "childList"); the picker shows toString().
 */
public class Scene {

    private String title;
    private List<SceneChild> childList;

    public List<SceneChild> getChildList() {
        return childList;
    }

    @Override
    public String toString() {
        return title;
    }
}
