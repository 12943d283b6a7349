/*
 * Holds the language table for the translator screen and the user's left and right language picks.
 * The constructor builds one LanguageBean per slot of the parallel code arrays, gives each a sort
 * initial from its localized name, and sorts the beans and an initials index. It then loads the
 * recent ("hot") languages and the two picks from shared preferences, using defaults when nothing
 * is stored. Later changes to picks or hot languages are written back to the same preferences, so
 * a new instance restores them.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.AppInitContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProfileCountry {

    private String tag = "ProfileCountry";

    /**
     * The codes act as stored identifiers: the hot-language string and getLanguageName both match
     * on them exactly, so a changed value makes stored entries unrecognized.
     */
    public static final String CODE_AR = "AR-AR";
    public static final String CODE_DE = "DE-DE";
    public static final String CODE_RU = "RU-RU";
    public static final String CODE_FR = "FR-FR";
    public static final String CODE_KO = "KO-KR";
    public static final String CODE_NL = "NL-NL";
    public static final String CODE_PT = "PT-PT";
    public static final String CODE_JA = "JA-JP";
    public static final String CODE_ES = "ES-MX";
    public static final String CODE_EN = "EN-GB";
    public static final String CODE_IT = "IT-IT";
    public static final String CODE_ZH_CN = "ZH-CN";
    public static final String CODE_ZH_TW = "ZH-TW";
    /**
     * This code is not in languageCode, so no bean is built from it; only getLanguageName accepts
     * it, as a second Italian code.
     */
    public static final String CODE_IT_2= "它-IT";

    /**
     * Preference keys under which the left and right beans are stored as Gson JSON.
     */
    private static final String LEFT_LANGUAGE = "LEFT_LANGUAGE";
    private static final String RIGHT_LANGUAGE = "RIGHT_LANGUAGE";
    private LanguageBean leftLanguage;
    private LanguageBean rightLanguage;

    /**
     * Comma-joined language codes, loaded from HOT_COUNTRY and rewritten by addHotLanguage.
     */
    private String hotCountry = null;
    private static final String HOT_COUNTRY = "hot_country";

    /**
     * Holds the same bean objects as languageBeanList, not copies; addHotLanguage trims it to at
     * most three entries.
     */
    private List<LanguageBean> hotCountyList = new ArrayList<>(20);
    private List<LanguageBean> languageBeanList = new ArrayList<>(20);
    /**
     * Starts with "#" and then gets each distinct upper-case initial; because '#' sorts before
     * 'A', it stays first after sorting.
     */
    private List<String> indexString = new ArrayList<>(20);

    //语种code
    private static final String CODE_SPLIT = ",";
    /**
     * Parallel arrays: slot i of each describes one language, for example slot 7 is JA-JP with
     * translate code "ja" and TTS code "ja-JP". All of them must keep the same length and order,
     * or the constructor mixes up languages or runs past an array end.
     */
    private final String [] languageCode = {CODE_AR,CODE_DE,CODE_RU,CODE_FR,CODE_KO,CODE_NL,CODE_PT,CODE_JA,CODE_ES,CODE_EN,CODE_IT,CODE_ZH_CN,CODE_ZH_TW};
    private final String [] fanyiCode = {"ar","de","ru","fr","ko","nl","pt","ja","es","en","it","zh","zh-tw"};
    private final String [] ttsCode = {"ar-AR","de-DE","ru-RU","fr-FR","ko-KR","nl-NL","pt-BR","ja-JP","es-MX","en-GB","it-IT","zh-CN","zh-TW"};
    private final String[] languageShort = {"العربية","Deutsch","русский","Français","한국어","Nederlands","Português","日本語","Español","English","Italiano","中文","中文繁体"};
    private final String[] doneArray = {"تحديد","vollständig","окончание","Fini","완성","Compleet","Completo","完了","Terminar","Done","completa","完成","完成"};
    private final String[] countryFlag = {
            "yu_aryu",
            "yu_deyu",
            "yu_eyu",
            "yu_fayu",
            "yu_hanyu",
            "yu_helanyu",
            "yu_putaoyayu",
            "yu_riyu",
            "yu_xibanyayu",
            "yu_englishyu",
            "yu_yidaliyu",
            "yu_china",
            "yu_china"
    };

    /**
     * The order matters: beans are built, hot beans are picked from the unsorted list, the index
     * and list are sorted, and the saved picks are loaded last.
     */
    public ProfileCountry(){
        Context context = AppInitContext.INSTANCE.getContext();
        indexString.add(0,"#");
        for (int i = 0;i<languageCode.length;i++){
            LanguageBean languageBean = new LanguageBean();
            languageBean.setLanguagecode(languageCode[i]);
            languageBean.setLanguageShot(languageShort[i]);
            languageBean.setFanyiCode(fanyiCode[i]);
            languageBean.setTtsCode(ttsCode[i]);
            languageBean.setDone(doneArray[i]);
            // The name comes from string resources, so the initial, and with it the sort position,
            // depends on the device locale.
            String name = getLanguageName(context,languageBean);
            String sortString = Pinyin.getPingYin(name).substring(0, 1).toUpperCase();
            // If the first character, upper-cased, is not A–Z, the bean gets no sort letter and
            // adds nothing to the index, but it is still listed.
            if (sortString.matches("[A-Z]")) {
                languageBean.setSortLetters(sortString);
                if (!indexString.contains(sortString)){
                    indexString.add(sortString);
                }
            }
            languageBeanList.add(languageBean);
        }
        // Hot beans follow the order of the stored code string, not the sorted order, since they
        // are matched before sorting.
        initHotCounty();
        Collections.sort(indexString);
        Collections.sort(languageBeanList,new PinyinComparator());
        initLanguageBeans(context);
    }

    /**
     * Restores each pick from its JSON. If nothing is stored, it falls back to ZH-CN on the left
     * and EN-GB on the right, and the setters save those defaults right away.
     */
    private void initLanguageBeans(Context context){
        String leftString = ProTrans.getInstance().getSp()
                .getString(LEFT_LANGUAGE,null);
        if (TextUtils.isEmpty(leftString)) {
            setLeftLanguage(getLanguageBeanByLanguageCode(context,CODE_ZH_CN));
        }else {
            // Gson makes a new object here, not one of the beans in languageBeanList. It holds the
            // fields as they were when the pick was saved.
            leftLanguage = new Gson().fromJson(leftString,LanguageBean.class);
        }

        String rightString = ProTrans.getInstance().getSp()
                .getString(RIGHT_LANGUAGE,null);
        if (TextUtils.isEmpty(rightString)) {
            setRightLanguage(getLanguageBeanByLanguageCode(context,CODE_EN));
        }else {
            rightLanguage = new Gson().fromJson(rightString,LanguageBean.class);
        }
    }

    /**
     * Builds a new bean from the array slot that matches the code, with the same name and initial
     * steps the constructor uses, or returns null.
     */
    private LanguageBean getLanguageBeanByLanguageCode(Context context,String languageCode){
        ArrayList<String> languageCodeList = new ArrayList<>(Arrays.asList(this.languageCode));
        int index = languageCodeList.indexOf(languageCode);
        // Only a match at a positive index builds a bean. The callers pass ZH-CN (slot 11) and
        // EN-GB (slot 9).
        if (index > 0) {
            LanguageBean languageBean = new LanguageBean();
            languageBean.setLanguagecode(this.languageCode[index]);
            languageBean.setLanguageShot(languageShort[index]);
            languageBean.setFanyiCode(fanyiCode[index]);
            languageBean.setTtsCode(ttsCode[index]);
            languageBean.setDone(doneArray[index]);
            String name = getLanguageName(context,languageBean);
            String sortString = Pinyin.getPingYin(name).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                languageBean.setSortLetters(sortString);
                if (!indexString.contains(sortString)){
                    indexString.add(sortString);
                }
            }
            return languageBean;
        }else {
            return null;
        }
    }

    public LanguageBean getLeftLanguage() {
        return leftLanguage;
    }

    /**
     * Sets the field and saves it as JSON. apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void setLeftLanguage(LanguageBean leftLanguage) {
        this.leftLanguage = leftLanguage;
        SharedPreferences.Editor editor = ProTrans.getInstance().getSp().edit();
        editor.putString(LEFT_LANGUAGE,new Gson().toJson(leftLanguage));
        editor.apply();
    }

    public LanguageBean getRightLanguage() {
        return rightLanguage;
    }

    public void setRightLanguage(LanguageBean rightLanguage) {
        this.rightLanguage = rightLanguage;
        SharedPreferences.Editor editor = ProTrans.getInstance().getSp().edit();
        editor.putString(RIGHT_LANGUAGE,new Gson().toJson(rightLanguage));
        editor.apply();
    }

    /**
     * code 2 means the right side; any other value means the left. Picking the language already on
     * the other side swaps the two instead of putting one language on both sides. Match checks use
     * LanguageBean.equals.
     */
    public void setLanguageBean(int code,LanguageBean languageBean){
        if (code == 2){
            //选择右边语言
            if (languageBean.equals(leftLanguage)){
                exchangeTwoLanguage();
            }else{
                setRightLanguage(languageBean);
            }
        }else{//选择左边语言
            if (languageBean.equals(rightLanguage)){
                exchangeTwoLanguage();
            }else{
                setLeftLanguage(languageBean);
            }
        }
    }

    public void exchangeTwoLanguage(){
        // Both are read before either setter runs, because setLeftLanguage overwrites leftLanguage
        // before the right side is set.
        LanguageBean leftTemp = leftLanguage;
        LanguageBean rightTemp = rightLanguage;
        setLeftLanguage(rightTemp);
        setRightLanguage(leftTemp);
    }

    private void initHotCounty(){
        SharedPreferences sharedPreferences = ProTrans.getInstance().getSp();
        // On first run the default is "ZH-CN,EN-GB,JA-JP".
        hotCountry = sharedPreferences.getString(HOT_COUNTRY,CODE_ZH_CN + CODE_SPLIT + CODE_EN + CODE_SPLIT + CODE_JA);
        refreshHotCountry(hotCountry);

    }

    /**
     * The outer loop runs over stored codes, so the list keeps the stored order. Unknown codes are
     * skipped, and a code stored twice adds its bean twice.
     */
    private void refreshHotCountry(String hotCountry){
        List<String> list = translateHotStringToList(hotCountry);
        for (String code:list) {
            for (LanguageBean languageBean:languageBeanList){
                if (code.equals(languageBean.getLanguagecode())){
                    hotCountyList.add(languageBean);
                }
            }
        }
    }

    /**
     * These getters return the live internal lists, so changes made by callers, such as the
     * adapter, affect this object.
     */
    public List<LanguageBean> getLanguageBeanList() {
        return languageBeanList;
    }

    public List<LanguageBean> getHotCountyList() {
        return hotCountyList;
    }

    public List<String> getIndexString() {
        return indexString;
    }

    private List<String> translateHotStringToList(String hotCountryString){
        // String.split drops trailing empty pieces, so "ZH-CN,EN-GB," gives two codes. The
        // ArrayList wrapper makes the result mutable.
        String[] array = hotCountryString.split(CODE_SPLIT);
        List<String> resultList = new ArrayList<>(Arrays.asList(array));
        return resultList;
    }

    /**
     * Keeps a most-recent-first list of at most three. A bean already present (by equals) leaves
     * both the list and the stored string unchanged.
     */
    public void addHotLanguage(LanguageBean languageBean){
        if (hotCountyList.contains(languageBean)){
            return;
        }
        // Trims the list to two before adding at the front. For example, [ZH-CN, EN-GB, JA-JP]
        // plus KO-KR becomes [KO-KR, ZH-CN, EN-GB], stored as "KO-KR,ZH-CN,EN-GB".
        while (hotCountyList.size()>=3) {
            hotCountyList.remove(2);
        }
        hotCountyList.add(0,languageBean);
        StringBuilder stringBuilder = new StringBuilder();
        for (LanguageBean l:hotCountyList) {
            stringBuilder.append(l.getLanguagecode()).append(CODE_SPLIT);
        }
        String string = stringBuilder.toString();
        // Removes the trailing comma added by the loop. The list is never empty at this point, so
        // the check always passes.
        if (string.length() > 1){
            hotCountry = stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1);
        }
        SharedPreferences.Editor editor = ProTrans.getInstance().getSp().edit();
        editor.putString(HOT_COUNTRY,hotCountry);
        editor.apply();
    }

    /**
     * Maps a bean's code to a localized name from string resources. languageBean must be non-null,
     * since its code is read with no check.
     */
    public String getLanguageName(Context context,LanguageBean languageBean){
        if (CODE_AR.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.arabic);
        }else if (CODE_DE.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.german);
        }else if (CODE_RU.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.russian);
        }else if (CODE_FR.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.french);
        }else if (CODE_KO.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.korean);
        }else if (CODE_NL.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.dutch);
        }else if (CODE_PT.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.portuguese);
        }else if (CODE_JA.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.japanese);
        }else if (CODE_ES.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.spanish);
        }else if (CODE_EN.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.english);
        }else if (CODE_IT.equals(languageBean.getLanguagecode()) || CODE_IT_2.equals(languageBean.getLanguagecode())) {
            return context.getString(R.string.italian);
        }else if (CODE_ZH_CN.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.chinese);
        }else if (CODE_ZH_TW.equals(languageBean.getLanguagecode())){
            return context.getString(R.string.chinese_traditional);
        }else {
            // Any unrecognized code, including null, is shown as English.
            return context.getString(R.string.english);
        }
    }


}
