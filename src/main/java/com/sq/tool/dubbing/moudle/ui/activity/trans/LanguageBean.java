/*
 * Holds one language entry for the selection list: its sort letter, the name of its flag image,
 * and its codes for the language, for translation and for speech synthesis. Equality and the hash
 * code both use only languagecode, so two entries with the same code count as equal in sets, maps
 * and list lookups.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import java.io.Serializable;
import java.util.Objects;

public class LanguageBean implements Serializable {
    @Deprecated
    private String name;
    /**国家城市名字首字母A,B,C**/
    private String sortLetters;
    /**语言快捷键**/
    private String languageShot;
    /**国家名称对应图片的名字**/
    private String flagId;
    /**国家的语言码**/
    private String languagecode;
    /**翻译对应国家的语言码**/
    private String fanyiCode;
    /**TTS合成对应的语言码**/
    private String ttsCode;
    /**是否完整**/
    private String done;

    @Override
    public String toString() {
        // Fields are run together without separators; name and flagId are left out.
        return "sortLetters:"+sortLetters+"languagecode:"+languagecode+"languageShot:"+languageShot
                +"fanyiCode:"+fanyiCode+"ttsCode:"+ttsCode+"done:"+done;
    }

    @Override
    public boolean equals(Object o) {
        // Entries are equal when their languagecode strings match and otherwise only when they are
        // the same object; languagecode must be non-null when this is called with another entry.
        if (o ==null)return super.equals(o);
        if (languagecode.equals(((LanguageBean) o).languagecode)){
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Built from languagecode alone, so it agrees with equals; a null code gives 0.
        return Objects.hashCode(languagecode);
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getTtsCode() {
        return ttsCode;
    }

    public void setTtsCode(String ttsCode) {
        this.ttsCode = ttsCode;
    }

    public String getFanyiCode() {
        return fanyiCode;
    }

    public void setFanyiCode(String fanyiCode) {
        this.fanyiCode = fanyiCode;
    }

    public String getLanguageShot() {
        return languageShot;
    }

    public void setLanguageShot(String languageShot) {
        this.languageShot = languageShot;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }
}
