/*
 * Holds a translation reply: the translated text and a word count, both strings, with getters,
 * setters and a toString.
 */
package com.sq.tool.dubbing.network.req.data;

public class TranslateResult {

    /**
     * The count is text, not a number, so callers parse it before any arithmetic.
     */
    private String WordCount;
    private String Translated;

    public String getWordCount() {
        return WordCount;
    }

    public void setWordCount(String wordCount) {
        WordCount = wordCount;
    }

    public String getTranslated() {
        return Translated;
    }

    public void setTranslated(String translated) {
        Translated = translated;
    }

    @Override
    public String toString() {
        return "TranslateResult{" +
                "WordCount='" + WordCount + '\'' +
                ", Translated='" + Translated + '\'' +
                '}';
    }
}
