package com.sq.tool.dubbing.data;

import com.sq.tool.dubbing.network.req.data.TemplateCategory;

import java.util.List;

/**
 * In-memory cache of the speaker and text-template category lists, so the main tabs and the
 * pickers fetch them once per process. Lists are kept by reference, null until set, and not
 * persisted. Same shape as data.sp.HomeBgTempDataCache, which holds the background-music
 * categories.
 */
public class TempDataCache {

    private static final TempDataCache ins = new TempDataCache();

    private List<TemplateCategory> speakerCategories;
    private List<TemplateCategory> templateCategories;

    private TempDataCache() {
    }

    public static TempDataCache get() {
        return ins;
    }

    public List<TemplateCategory> getSpeakerCategories() {
        return speakerCategories;
    }

    public void setSpeakerCategories(List<TemplateCategory> speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    public List<TemplateCategory> getTemplateCategories() {
        return templateCategories;
    }

    public void setTemplateCategories(List<TemplateCategory> templateCategories) {
        this.templateCategories = templateCategories;
    }
}
