package com.sq.tool.dubbing.moudle.tool.mgchelper;

import android.content.Context;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.moudle.tool.FileUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds sensitive words (the asset sensitive_words.txt, one word per line, "#" lines are
 * comments) in a text. Matching is plain substring search, so no character of a word has any
 * pattern meaning. The list is read once, on first use.
 */
public class SensitiveWordsUtils {

    private static final String ASSET = "sensitive_words.txt";

    private static List<String> words;

    private SensitiveWordsUtils() {
    }

    /**
     * True when text holds at least one sensitive word.
     */
    public static boolean contains(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (String word : words()) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sensitive words found in text, in list order; empty when none.
     */
    public static Set<String> getSensitiveWord(String text) {
        Set<String> found = new LinkedHashSet<>();
        if (text == null || text.isEmpty()) {
            return found;
        }
        for (String word : words()) {
            if (text.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }

    private static synchronized List<String> words() {
        if (words == null) {
            List<String> list = new ArrayList<>();
            Context context = AppInitContext.INSTANCE.getContext();
            String content = context == null ? "" : FileUtils.getJson(context, ASSET);
            for (String line : content.split("\\r?\\n")) {
                String word = line.trim();
                if (!word.isEmpty() && !word.startsWith("#") && !list.contains(word)) {
                    list.add(word);
                }
            }
            words = list;
        }
        return words;
    }
}
