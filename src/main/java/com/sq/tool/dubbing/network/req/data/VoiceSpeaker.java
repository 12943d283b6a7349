package com.sq.tool.dubbing.network.req.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * One speaker (voice, or one emotion of a voice) of /home/voice-list-new. It travels through
 * Intents and is kept as JSON in Profile; {@code playing} and {@code selected} are list state
 * only and are neither serialised nor stored.
 */
public class VoiceSpeaker implements Serializable {

    private String id;
    /** Voice code sent to /voice/synthetic. */
    private String code;
    private String title;
    private String describe;
    private String describe2;
    private String emotion;
    private String emotion_code;
    private String emotion_img;
    /** Portrait image URL. */
    private String portrait;
    /** Preview audio URL. */
    private String path;
    /** "0" = not hot. */
    private String is_hot;
    /** "0" hides the second description. */
    private String is_type;
    /** "1" = VIP voice. */
    private String is_vip;
    private transient boolean playing;
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDescribe2() {
        return describe2;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmotion_code() {
        return emotion_code;
    }

    public String getEmotion_img() {
        return emotion_img;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPath() {
        return path;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_type() {
        return is_type;
    }

    public String getIs_vip() {
        return is_vip;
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

    /**
     * Same voice and emotion: id, code and emotion code match (instances come back through
     * Intents and JSON, so identity can't be used).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoiceSpeaker)) {
            return false;
        }
        VoiceSpeaker other = (VoiceSpeaker) o;
        return Objects.equals(id, other.id) && Objects.equals(code, other.code)
                && Objects.equals(emotion_code, other.emotion_code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, code, emotion_code);
    }
}
