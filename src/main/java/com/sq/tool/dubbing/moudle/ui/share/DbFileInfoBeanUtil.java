/*
 * Reads and updates single values inside the JSON string that a FileItem carries through
 * getDbFileInfoJson and setDbFileInfoJson, with DbFileInfoBean as the Gson shape. Each setter
 * parses the current JSON, changes one field and serialises the whole bean back, so the other
 * stored values survive. For example, JSON holding sUrl "u" followed by setPublicShareTag(item,
 * "t") gives JSON holding both sUrl "u" and sTag "t". Getters parse the same way and return null,
 * or a language fallback, when nothing is stored. These methods change only the FileItem object in
 * memory, and apart from one lookup by id none of them calls DbManager.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.enums.EnRecognizeLanguage;
import com.sq.tool.dubbing.db.DbManager;

/**
 * 本地数据库,私有字段,json字符串简易工具类
 **/
public class DbFileInfoBeanUtil {

    /**
     * 来自示例音频
     */
    public static final int FROM_SAMPLE_AUDIO = 1;

    private DbFileInfoBeanUtil() {
    }

    /**
     * 设置识别语言(本地)
     */
    public static void setRecognizeLanguage(FileItem fileItem, EnRecognizeLanguage enRecognizeLanguage) {
        // When the JSON is empty or Gson yields nothing, o stays null and a fresh bean is built,
        // so all other fields start out empty.
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean(enRecognizeLanguage);
        }
        o.setRecognizeLanguage(enRecognizeLanguage);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 设置翻译语言(本地)
     */
    public static void setTranslateLanguage(FileItem fileItem, EnRecognizeLanguage enRecognizeLanguage) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean(enRecognizeLanguage);
        }
        o.setTranslateLanguage(enRecognizeLanguage);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 获取识别语言(本地)
     * 默认中文
     */
    public static EnRecognizeLanguage getRecognizeLanguage(FileItem fileItem) {
        // Callers that pass no fallback of their own get Chinese (zh) when no recognition language
        // is stored.
        return getRecognizeLanguage(fileItem, EnRecognizeLanguage.zh);
    }

    /**
     * 获取识别语言(本地)
     */
    public static EnRecognizeLanguage getRecognizeLanguage(FileItem fileItem, EnRecognizeLanguage enRecognizeLanguage) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // Trace: with empty JSON, a bean is built from the fallback and the fallback is returned.
        // With JSON lacking recLan, such as {"sUrl":"u"}, the fallback is set on the parsed bean.
        // With recLan "en", en is returned. The bean is only read here, so the fallback is never
        // written back to the FileItem.
        if (o == null) {
            o = new DbFileInfoBean(enRecognizeLanguage);
        } else if (TextUtils.isEmpty(o.getRecognizeLanguageString())) {
            o.setRecognizeLanguage(enRecognizeLanguage);
        }
        return o.getRecognizeLanguage();
    }

    /**
     * 获取翻译语言(本地)
     */
    public static EnRecognizeLanguage getTranslateLanguage(FileItem fileItem) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // Unlike the recognition getter, this one takes no fallback parameter: a missing
        // translation language always resolves to en, and nothing is written back.
        if (o == null) {
            o = new DbFileInfoBean(EnRecognizeLanguage.zh);
            o.setTranslateLanguage(EnRecognizeLanguage.en);
        } else if (TextUtils.isEmpty(o.getTranslateLanguageString())) {
            o.setTranslateLanguage(EnRecognizeLanguage.en);
        }
        return o.getTranslateLanguage();
    }

    /**
     * 获取对外分享链接(本地)
     */
    public static String getPublicShareUrl(FileItem fileItem) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // With no stored JSON there is no bean to read, so null is returned. This is the same
        // result as a stored bean that has no sUrl.
        if (o == null) {
            return null;
        }
        return o.getsUrl();
    }

    /**
     * 设置对外分享链接(本地)
     */
    public static void setPublicShareUrl(FileItem fileItem, String url) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            // The no-argument constructor leaves both language fields null, so JSON first created
            // by this setter carries no language until one is set.
            o = new DbFileInfoBean();
        }
        o.setsUrl(url);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));

    }

    /**
     * 获取对外分享标签(本地)
     */
    public static String getPublicShareTag(FileItem fileItem) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            return null;
        }
        return o.getsTag();
    }

    /**
     * 设置对外分享标签(本地)
     */
    public static void setPublicShareTag(FileItem fileItem, String tag) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        o.setsTag(tag);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 获取识别文案标签(本地)
     */
    public static String getRecognizeFileTag(FileItem fileItem) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            return null;
        }
        return o.getRecTag();
    }

    /**
     * 设置识别文案标签(本地)
     */
    public static void setRecognizeFileTag(FileItem fileItem, String tag) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        o.setRecTag(tag);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 设置对外分享标签和分享链接(本地)
     */
    public static void setPublicShareTag(FileItem fileItem, String tag, String url) {
        // When the database has a row with the same id, that row's JSON is the base for the merge.
        // In that case the result is set on the queried object rather than on the fileItem
        // argument, and the caller's object keeps its previous JSON.
        FileItem fileItemOld = DbManager.getInstance().queryItemById(fileItem.getId());
        if (fileItemOld != null) {
            fileItem = fileItemOld;
        }
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        // Tag and URL are changed on the same bean, so both land in a single serialised string.
        o.setsTag(tag);
        o.setsUrl(url);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));

    }

    /**
     * 获取分享的视频文件保存地址
     */
    public static String getShareVideoFilePath(FileItem fileItem) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            return null;
        }
        return o.getvPath();
    }

    /**
     * 设置分享的视频文件保存地址
     */
    public static void setShareVideoFilePath(FileItem fileItem, String path) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        o.setvPath(path);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 设置文件是否需要高亮
     */
    public static void setFileHighLightState(FileItem fileItem, boolean need) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        if (need) {
            // Only turning highlighting on records this file's mp3 path as the target that
            // FileFragmentAutoScrollUtil.scrollToCachePosition later looks for. Turning it off
            // leaves any earlier target in place.
            FileFragmentAutoScrollUtil.setCacheFilePath(fileItem.getMp3FilePath());
        }
        o.setNeedHighLight(need);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 设置文件处理状态
     */
    public static void setFileDealState(FileItem fileItem, boolean sLights) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        // The deal state is stored in the bean's isShow field, and no getter in this class reads
        // it back.
        o.setShow(sLights);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

    /**
     * 设置音频来源
     */
    public static void setFileSource(FileItem fileItem, int fromSampleAudio) {
        String json = fileItem.getDbFileInfoJson();
        DbFileInfoBean o = null;
        if (!TextUtils.isEmpty(json)) {
            o = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (o == null) {
            o = new DbFileInfoBean();
        }
        // The value is stored as given. FROM_SAMPLE_AUDIO is the one value defined here, and no
        // getter in this class reads it back.
        o.setAduioSource(fromSampleAudio);
        fileItem.setDbFileInfoJson(new Gson().toJson(o));
    }

}
