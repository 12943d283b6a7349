/*
 * Keeps two in-memory TemplateCategory lists, for speakers and for templates, in a single eagerly
 * built instance reached through get(). Both lists start null, are never persisted, and the
 * setters keep the caller's list reference rather than a copy.
 */
package com.sq.tool.dubbing.data.sp;

import com.sq.tool.dubbing.network.req.data.TemplateCategory;

import java.util.List;

public class YxBgTempDataCache {

    private List<TemplateCategory> speakerCategories;

    private List<TemplateCategory> templateCategories;

    public List<TemplateCategory> getSpeakerCategories() {
        return speakerCategories;
    }

    public void setSpeakerCategories(List<TemplateCategory> speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    public void setTemplateCategories(List<TemplateCategory> templateCategories) {
        this.templateCategories = templateCategories;
    }

    public List<TemplateCategory> getTemplateCategories() {
        return templateCategories;
    }

    private YxBgTempDataCache() {

    }

    /**
     * Built when the class initializes, so get() returns this same object without any locking.
     */
    private static final YxBgTempDataCache ins = new YxBgTempDataCache();

    public static YxBgTempDataCache get() {
        return ins;
    }

}
