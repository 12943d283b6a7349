package com.sq.tool.dubbing.data.bean;

import java.util.Objects;

/**
 * One transcribed sentence, saved with Gson in the sentence files. Times are milliseconds from
 * the start of the audio. Two sentences are equal when id and times match, so a sentence
 * delivered twice is kept once even after its text got a line-break prefix.
 */
public class XjSentence {

    private String sentenceId;
    private String sentence;
    private long startTime;
    private long endTime;

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XjSentence)) {
            return false;
        }
        XjSentence other = (XjSentence) o;
        return startTime == other.startTime && endTime == other.endTime
                && Objects.equals(sentenceId, other.sentenceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sentenceId, startTime, endTime);
    }
}
