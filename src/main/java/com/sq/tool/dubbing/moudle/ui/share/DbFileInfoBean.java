/*
 * Holds the extra per-file values that DbFileInfoBeanUtil keeps as one JSON string on a FileItem,
 * and Gson reads and writes the bean through these fields. The two language fields store enum
 * constant names as plain strings, so the JSON holds text rather than enum objects, and the typed
 * getters turn the names back into constants with valueOf. The other fields are plain values that
 * are read and set one at a time.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import com.sq.tool.dubbing.data.enums.EnRecognizeLanguage;

/**
 * 本地数据库,私有字段
 **/
public class DbFileInfoBean {

    /**
     * Both language fields hold an EnRecognizeLanguage name such as "zh" or "en". They stay null
     * until set, and by default Gson leaves null fields out of the JSON it writes.
     */
    private String tranLan;
    private String recLan;
    private String recTag;
    private String vPath;
    private String sTag;
    private String sUrl;
    private boolean sLight;
    private int aSource;
    private boolean isShow;

    public DbFileInfoBean() {
    }

    /**
     * DbFileInfoBeanUtil uses this when no JSON is stored, so the new record starts with a
     * recognition language already set. language must not be null, because name() is called on it.
     */
    public DbFileInfoBean(EnRecognizeLanguage language) {
        recLan = language.name();
    }

    /**
     * 获取识别语言(本地,存储)
     *
     * @return
     */
    public String getRecognizeLanguageString() {
        return recLan;
    }

    /**
     * 获取识别语言(本地,转换)
     *
     * @return
     */
    public EnRecognizeLanguage getRecognizeLanguage() {
        // valueOf needs recLan to hold an exact constant name, and a null or unknown value throws.
        // DbFileInfoBeanUtil's getters therefore fill in a fallback before calling this.
        return EnRecognizeLanguage.valueOf(recLan);
    }

    /**
     * 设置识别语言(本地,存储)
     */
    public void setRecognizeLanguage(EnRecognizeLanguage enRecognizeLanguage) {
        this.recLan = enRecognizeLanguage.name();
    }

    /**
     * 获取翻译语言(本地,存储)
     *
     * @return
     */
    public String getTranslateLanguageString() {
        return tranLan;
    }

    /**
     * 获取翻译语言(本地,转换)
     *
     * @return
     */
    public EnRecognizeLanguage getTranslateLanguage() {
        return EnRecognizeLanguage.valueOf(tranLan);
    }

    /**
     * 设置翻译语言(本地,存储)
     */
    public void setTranslateLanguage(EnRecognizeLanguage enRecognizeLanguage) {
        this.tranLan = enRecognizeLanguage.name();
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    /**
     * 获取对外分享标签
     *
     * @return
     */
    public String getsTag() {
        return sTag;
    }

    /**
     * 设置对外分享标签
     *
     * @param sTag
     */
    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    /**
     * 获取识别文案标签
     *
     * @return
     */
    public String getRecTag() {
        return recTag;
    }

    /**
     * 设置识别文案标签
     *
     * @param recTag
     */
    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    /**
     * 获取分享的视频保存地址
     *
     * @return
     */
    public String getvPath() {
        return vPath;
    }

    /**
     * 设置分享的视频保存地址
     *
     * @param vPath
     */
    public void setvPath(String vPath) {
        this.vPath = vPath;
    }

    /**
     * 是否需要高亮fragment的文件
     *
     * @return
     */
    public boolean isNeedHighLight() {
        return sLight;
    }

    /**
     * 设置是否需要高亮fragment的文件
     *
     * @param sLight
     */
    public void setNeedHighLight(boolean sLight) {
        this.sLight = sLight;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean sLight) {
        this.isShow = sLight;
    }

    /**
     * Holds an int source code. DbFileInfoBeanUtil.FROM_SAMPLE_AUDIO (1) is the value defined for
     * sample audio, and an unset value reads back as 0.
     */
    public int getAduioSource() {
        return aSource;
    }

    public void setAduioSource(int fromSampleAudio) {
        this.aSource = fromSampleAudio;
    }
}
