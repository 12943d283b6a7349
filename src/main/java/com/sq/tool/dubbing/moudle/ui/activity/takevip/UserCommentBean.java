package com.sq.tool.dubbing.moudle.ui.activity.takevip;

/**
 * One row of the VIP screen's lists: a user review (type 1) or a member perk (type 0), all held as
 * resource ids.
 */
public class UserCommentBean {
    private final int imgId;
    private final int titleId;
    private final int contentId;
    private final int type;

    public UserCommentBean(int imgId, int titleId, int contentId, int type) {
        this.imgId = imgId;
        this.titleId = titleId;
        this.contentId = contentId;
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * 1 for a review row, 0 for a perk row.
     */
    public int getType() {
        return type;
    }
}
