package com.sq.tool.dubbing.data.bean;

/**
 * A translation target: id (a number as text, sent to the translate request) and the label.
 */
public class LanguageItem {

    private String id;
    private String title;

    public LanguageItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
