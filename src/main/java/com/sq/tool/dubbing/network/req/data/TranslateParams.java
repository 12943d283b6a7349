package com.sq.tool.dubbing.network.req.data;

import java.util.Objects;

/**
 * A translation job: the text and the chosen target (a TranslateSelectDialog row id, 1 = English,
 * 2 = Chinese). Equal params reuse the cached translation in FileItemDetailModel.
 */
public class TranslateParams {

    private final String content;
    private final int language;

    public TranslateParams(String content, int language) {
        this.content = content;
        this.language = language;
    }

    public String getContent() {
        return content;
    }

    public int getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranslateParams)) {
            return false;
        }
        TranslateParams other = (TranslateParams) o;
        return language == other.language && Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, language);
    }
}
