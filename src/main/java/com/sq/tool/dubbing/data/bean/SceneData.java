package com.sq.tool.dubbing.data.bean;

/**
 * The chosen recognition scene, saved with Gson in Profile: its display name, recognizer app
 * key and the three picker positions it was chosen at.
 */
public class SceneData {

    private String name;
    private String appKey;
    private int option1;
    private int option2;
    private int option3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOption1() {
        return option1;
    }

    public void setOption1(int option1) {
        this.option1 = option1;
    }

    public int getOption2() {
        return option2;
    }

    public void setOption2(int option2) {
        this.option2 = option2;
    }

    public int getOption3() {
        return option3;
    }

    public void setOption3(int option3) {
        this.option3 = option3;
    }
}
