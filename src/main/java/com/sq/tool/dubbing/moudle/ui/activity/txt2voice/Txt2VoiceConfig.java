/*
 * Holds one set of text-to-voice settings: the speaker, background music, volumes, speech rate,
 * timing values and text. Each setter compares the incoming value with the stored one and calls
 * contentChangedLister before storing it when they differ, so the listener can react to any edit.
 * equals and hashCode cover the same eight settings, leaving out the listener and isTrial, so two
 * configs that differ only in those compare equal.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import com.sq.tool.dubbing.callback.OnContentChangedLister;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

import java.util.Objects;

public class Txt2VoiceConfig {
    private VoiceSpeaker voiceSpeaker;
    private VoiceBgm bgm;
    /**
     * Volume, BGM volume and speech rate start from the constants below (10, 5 and 5). bgmDuration
     * and speakerDelay start at 0.
     */
    private int volume = DEFAULT_VOICE_VOLUME;
    private int bgmVolume = DEFAULT_BGM_VOLUME;
    private int speechRate = DEFAULT_VOICE_SPEED;
    private int bgmDuration;
    private int speakerDelay;
    /**
     * Starts as "" rather than null, so the first setContent("") does not fire the listener.
     */
    private String content = "";

    public static final int DEFAULT_VOICE_VOLUME = 10;
    public static final int DEFAULT_BGM_VOLUME = 5;
    public static final int DEFAULT_VOICE_SPEED = 5;
    private OnContentChangedLister contentChangedLister;
    /**
     * Not part of equals or hashCode, and setIsTrial never notifies the listener.
     */
    private int isTrial = 0;

    public void setContentChangedLister(OnContentChangedLister contentChangedLister) {
        this.contentChangedLister = contentChangedLister;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // The listener is called before the field changes, so inside onContentChanged getContent
        // still returns the old text.
        if(!this.content.equals(content)) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.content = content;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        // A stored null always counts as a change. On a fresh config, setVoiceSpeaker(null) still
        // fires the listener, unlike setBgm.
        if(this.voiceSpeaker == null || !this.voiceSpeaker.equals(voiceSpeaker)) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.voiceSpeaker = voiceSpeaker;
    }

    public int getBgmDuration() {
        return bgmDuration;
    }

    public void setBgmDuration(int bgmDuration) {
        if(this.bgmDuration != bgmDuration) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmDuration = bgmDuration;
    }

    public int getSpeakerDelay() {
        return speakerDelay;
    }

    public void setSpeakerDelay(int speakerDelay) {
        if(this.speakerDelay != speakerDelay) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speakerDelay = speakerDelay;
    }

    public VoiceBgm getBgm() {
        return bgm;
    }

    public void setBgm(VoiceBgm bgm) {
        // Replacing null with null returns early with no notification. The only no-op case here is
        // when both values are null.
        if(this.bgm == null && bgm == null) {
            return;
        }
        // Going from a non-null BGM to null also notifies, because equals(null) on a real object
        // is false.
        if(this.bgm == null || !this.bgm.equals(bgm)) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgm = bgm;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        if(this.volume != volume) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.volume = volume;
    }

    public int getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(int bgmVolume) {
        if(this.bgmVolume != bgmVolume) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmVolume = bgmVolume;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        if(this.speechRate != speechRate) {
            if(contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speechRate = speechRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Txt2VoiceConfig config = (Txt2VoiceConfig) o;

        // The listener and isTrial are not compared. Speaker and BGM go through Objects.equals, so
        // two nulls match.
        if (getVolume() != config.getVolume()) return false;
        if (getBgmVolume() != config.getBgmVolume()) return false;
        if (getSpeechRate() != config.getSpeechRate()) return false;
        if (getBgmDuration() != config.getBgmDuration()) return false;
        if (getSpeakerDelay() != config.getSpeakerDelay()) return false;
        if (!Objects.equals(getVoiceSpeaker(), config.getVoiceSpeaker())) return false;
        if (!Objects.equals(getBgm(), config.getBgm())) return false;
        // Content is compared with equals on getContent, unlike the null-tolerant Objects.equals
        // used for speaker and BGM.
        return getContent().equals(config.getContent());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the eight fields equals compares, so configs that are equal have matching
        // hash codes.
        return Objects.hash(getVoiceSpeaker(), getBgm(), getVolume(), getBgmVolume(), getSpeechRate(), getBgmDuration(), getSpeakerDelay(), getContent());
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this output also includes the listener and isTrial.
        return "Txt2VoiceConfig{" +
                "voiceSpeaker=" + voiceSpeaker +
                ", bgm=" + bgm +
                ", volume=" + volume +
                ", bgmVolume=" + bgmVolume +
                ", speechRate=" + speechRate +
                ", bgmDuration=" + bgmDuration +
                ", speakerDelay=" + speakerDelay +
                ", content='" + content + '\'' +
                ", contentChangedLister=" + contentChangedLister +
                ", isTrial=" + isTrial +
                '}';
    }

}
