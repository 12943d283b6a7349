package com.sq.tool.dubbing.network.req.data;

import java.util.Objects;

/**
 * One background music track of /home/bg-music; kept as JSON in Profile. Type -1 marks the local
 * "no background music" row. {@code playing} and {@code selected} are list state only.
 */
public class VoiceBgm {

    private String id;
    private String title;
    /** Audio URL, also sent to /voice/synthetic as bg_music. */
    private String path;
    /** Size in MB, shown with an "M" after it. */
    private String size;
    private int type;
    private transient boolean playing;
    private transient boolean selected;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Same track: id, type and path match (the stored copy is a new object). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoiceBgm)) {
            return false;
        }
        VoiceBgm other = (VoiceBgm) o;
        return type == other.type && Objects.equals(id, other.id) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, path);
    }
}
