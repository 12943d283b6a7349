package com.sq.tool.dubbing.data.bean;

/**
 * Third level of a recognition scene, a language (JSON "title", "app_key"): app_key selects the
 * recognizer model. The picker shows toString().
 */
public class SceneChild {

    private String title;
    private String app_key;

    public String getTitle() {
        return title;
    }

    public String getApp_key() {
        return app_key;
    }

    @Override
    public String toString() {
        return title;
    }
}
