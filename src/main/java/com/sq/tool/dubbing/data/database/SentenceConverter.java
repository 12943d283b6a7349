package com.sq.tool.dubbing.data.database;

import com.google.gson.Gson;
import com.sq.tool.dubbing.data.bean.XjSentence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a sentence list in one column: each sentence's Gson JSON followed by a comma.
 */
public class SentenceConverter implements PropertyConverter<List<XjSentence>,String> {

    /***
     * 从数据库的字符串解析为集合
     * @param databaseValue
     * @return
     */
    @Override
    public List<XjSentence> convertToEntityProperty(String databaseValue) {
        // null stays null in both directions.
        if (databaseValue == null) {
            return null;
        }
        // Dropping the final comma written by convertToDatabaseValue and wrapping the
        // rest in brackets gives a JSON array of the stored sentences.
        String trimmed = databaseValue.endsWith(",")
                ? databaseValue.substring(0, databaseValue.length() - 1) : databaseValue;
        XjSentence[] sentences = new Gson().fromJson("[" + trimmed + "]", XjSentence[].class);
        List<XjSentence> list = new ArrayList<>(Arrays.asList(sentences));
        return list;
    }

    /***
     * 插入数据库前，把集合拼接为字符串
     * @param entityProperty
     * @return
     */
    @Override
    public String convertToDatabaseValue(List<XjSentence> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        // For example, two sentences give "{...},{...}," with a trailing comma.
        StringBuilder sb = new StringBuilder();
        for (XjSentence s : entityProperty) {
            String json =new Gson().toJson(s);
            sb.append(json);
            sb.append(",");
        }
        return sb.toString();
    }
}
