package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import java.io.Serializable;
import java.util.Objects;

/**
 * One background track of a category, an item of /home/bg-list (Gson). It travels through Intent extras, so two
 * instances are equal when their ids are. selected and playing are list state only.
 */
public class HomeBgmSpeaker implements Serializable {
    private String id;
    private String title;
    /** Audio URL played as preview. */
    private String path;
    /** Display length, e.g. "00:15". */
    private String duration;
    private transient boolean selected;
    private transient boolean playing;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeBgmSpeaker)) {
            return false;
        }
        return Objects.equals(id, ((HomeBgmSpeaker) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
