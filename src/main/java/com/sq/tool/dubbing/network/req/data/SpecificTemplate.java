package com.sq.tool.dubbing.network.req.data;

/**
 * One template text of /home/text-list. {@code expanded} is local list state, not sent by the
 * server.
 */
public class SpecificTemplate {

    private String title;
    private String content;
    private boolean expanded;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
