/*
 * Carries one tag record made of a position, an info text, a time and a content string, each with
 * a getter and setter, and a toString that prints all four.
 */
package com.sq.tool.dubbing.network.req.data;

public class TagBgm {

    private String tag_position;
    private String tag_info;
    /**
     * The time is held as a string, so ordering tags by time needs parsing first; plain string
     * comparison misorders values of different lengths, for example "9" sorts after "10".
     */
    private String tag_time;
    private String tag_content;

    public String getTag_position() {
        return tag_position;
    }

    public void setTag_position(String tag_position) {
        this.tag_position = tag_position;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    public String getTag_time() {
        return tag_time;
    }

    public void setTag_time(String tag_time) {
        this.tag_time = tag_time;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    @Override
    public String toString() {
        return "TagBgm{" +
                "tag_position='" + tag_position + '\'' +
                ", tag_info='" + tag_info + '\'' +
                ", tag_time='" + tag_time + '\'' +
                ", tag_content='" + tag_content + '\'' +
                '}';
    }
}
