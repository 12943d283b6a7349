/*
 * Wraps a private SharedPreferences file named "sq_dub" behind a lazily created singleton. Each
 * setter writes one key with commit(), and each getter reads that same key with a fallback
 * default. Object values such as VoiceSpeaker, VoiceBgm, SceneData and generic lists are stored as
 * Gson JSON strings. get(context) must be called before any other method; only the Context from
 * the first call is used, to open the file.
 */
package com.sq.tool.dubbing.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sq.tool.dubbing.data.bean.SceneData;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    private static Profile instance;

    /**
     * The preferences handle is opened once here; the Context itself is not kept, only the
     * SharedPreferences it returns.
     */
    private Profile(Context context) {
        sp = context.getSharedPreferences("sq_dub", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    Gson gson;
    private SharedPreferences sp;

    public boolean isAgreeProtocol() {
        return sp.getBoolean("is_agree_protocol", false);
    }

    public void setAgreedProtocol() {
        // commit() writes synchronously and returns only after the write, so every setter in this
        // class does disk I/O on the calling thread.
        sp.edit().putBoolean("is_agree_protocol", true).commit();
    }

    public void setHeadSetConnect(boolean isConnect) {
        // The key is spelled "hand_set_connect"; getHeadSetConnect reads the same spelling, and
        // renaming either side would lose the stored flag.
        sp.edit().putBoolean("hand_set_connect", isConnect).commit();
    }

    public boolean getHeadSetConnect() {
        return sp.getBoolean("hand_set_connect", false);
    }

    //true 蓝牙耳机已链接 false 蓝牙耳机没链接
    public void setBlueToothConnect(boolean isBlueToothConnect) {
        sp.edit().putBoolean("bluetooth_set_connect", isBlueToothConnect).commit();
    }

    public boolean getBlueToothConnect() {
        return sp.getBoolean("bluetooth_set_connect", false);
    }

    public void setProductInfo(String productInfo) {
        sp.edit().putString("product_info", productInfo).commit();
    }

    public String getProductInfo() {
        return sp.getString("product_info", "");
    }

    /**
     * Synchronized so two threads that both see a null instance on first use cannot build two
     * Profiles; the context passed on later calls is ignored.
     */
    public static synchronized Profile get(Context context) {
        if (instance == null) {
            instance = new Profile(context);
        }

        return instance;
    }

    /**
     * 本地时间与服务器时间差
     *
     * @param timeAdjuster
     */
    public void putTimeAdjuster(long timeAdjuster) {
        sp.edit().putLong("time_adjuster", timeAdjuster).commit();
    }

    public long getTimeAdjuster() {
        return sp.getLong("time_adjuster", 0);
    }

    /**
     * 初始时：获取SP存的字符串时间基准点长度
     *
     * @return
     */
    public long getBaseTime() {
        return sp.getLong("base_time", 0);
    }

    /**
     * 初始时 设置SP存的字符串时间基准点长度
     *
     * @param baseTime
     */
    public void putBaseTime(long baseTime) {
        sp.edit().putLong("base_time", baseTime).commit();
    }

    /**
     * 获取sp中字符串基准点
     *
     * @return
     */
    public int getMarkTime() {
        // mark_time is stored as an int while base_time is a long; a getter must use the same type
        // its putter used, or SharedPreferences throws ClassCastException.
        return sp.getInt("mark_time", 0);
    }

    /**
     * 初始时
     * 设置sp中字符串基准点
     *
     * @param markTime
     */
    public void putMarkTime(int markTime) {
        sp.edit().putInt("mark_time", markTime).commit();
    }

    public String getAliToken() {
        return sp.getString("ali_token", "");
    }

    public void putAliToken(String aliToken) {
        sp.edit().putString("ali_token", aliToken).commit();
    }


    /**
     * Reads "coupons", which putCouponsData writes; putContent, declared between them, writes the
     * separate "content" key.
     */
    public String getCouponsData() {
        return sp.getString("coupons", "");
    }

    public void putContent(String couponsData) {
        sp.edit().putString("content", couponsData).commit();
    }

    public String getContent() {
        return sp.getString("content", "");
    }

    public void putCouponsData(String couponsData) {
        sp.edit().putString("coupons", couponsData).commit();
    }

    public int getVersion() {
        // Both getVersion and putVersion use the key spelled "verison", so changing the spelling
        // would lose values already stored.
        return sp.getInt("verison", 0);
    }

    public void putVersion(int version) {
        sp.edit().putInt("verison", version).commit();
    }

    /**
     * 阿里Token请求时长
     *
     * @param tokenDuration
     */
    public void putTokenDuration(long tokenDuration) {
        sp.edit().putLong("token_duration", tokenDuration).commit();
    }

    public long getTokenDuration() {
        return sp.getLong("token_duration", 0);
    }

    //API接口获取合成发音人
    public VoiceSpeaker getVoiceSpeaker() {
        // A missing or empty entry gives null; otherwise the JSON is parsed, and malformed text
        // raises Gson's JsonSyntaxException to the caller.
        String voiceSpeakerJson = sp.getString("voice_speaker", "");
        if (TextUtils.isEmpty(voiceSpeakerJson)) {
            return null;
        }
        Gson gson = new Gson();
        VoiceSpeaker voiceSpeaker = gson.fromJson(voiceSpeakerJson, VoiceSpeaker.class);
        return voiceSpeaker;
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        Gson gson = new Gson();
        // Gson turns a null VoiceSpeaker into the text "null", which getVoiceSpeaker later parses
        // back to null.
        String voiceSpeakerJson = gson.toJson(voiceSpeaker);
        sp.edit().putString("voice_speaker", voiceSpeakerJson).commit();
    }

    //API接口获取合成输出音乐
    public VoiceBgm getVoiceBgm() {
        String voiceBgmJson = sp.getString("voice_bgm", "");
        if (TextUtils.isEmpty(voiceBgmJson)) {
            return null;
        }
        Gson gson = new Gson();
        VoiceBgm voiceBgm = gson.fromJson(voiceBgmJson, VoiceBgm.class);
        return voiceBgm;
    }

    public void setVoiceBgm(VoiceBgm voiceBgm) {
        Gson gson = new Gson();
        String voiceBgmJson = gson.toJson(voiceBgm);
        sp.edit().putString("voice_bgm", voiceBgmJson).commit();
    }

    //场景识别的场景
    public void setSceneData(SceneData sceneData) {
        // Null is stored as an empty string so that getSceneData falls back to its default object.
        if (sceneData == null) {
            sp.edit().putString("scene_data", "").commit();
        } else {
            Gson gson = new Gson();
            String sceneDataJson = gson.toJson(sceneData);
            sp.edit().putString("scene_data", sceneDataJson).commit();
        }

    }

    public SceneData getSceneData() {
        String speechDataJson = sp.getString("scene_data", "");
        // When nothing is stored, a new default SceneData with a fixed name and app key is built
        // on each call and not saved, so callers never receive null.
        if (TextUtils.isEmpty(speechDataJson)) {
            SceneData sceneData = new SceneData();
            sceneData.setName("通用场景 | 普通话"); //通用场景 | 普通话
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }
        Gson gson = new Gson();
        SceneData sceneData = gson.fromJson(speechDataJson, SceneData.class);
        return sceneData;
    }

    // 语音转文字的场景
    public void setToTxtData(SceneData sceneData) {
        if (sceneData == null) {
            sp.edit().putString("totxt_data", "").commit();
        } else {
            Gson gson = new Gson();
            String toTxtDataJson = gson.toJson(sceneData);
            sp.edit().putString("totxt_data", toTxtDataJson).commit();
        }
    }

    public SceneData getToTxtData() {
        String speechDataJson = sp.getString("totxt_data", "");
        // Uses its own "totxt_data" key, so the speech-to-text scene and the recognition scene are
        // stored independently; the same unsaved default applies.
        if (TextUtils.isEmpty(speechDataJson)) {
            SceneData sceneData = new SceneData();
            sceneData.setName("通用场景 | 普通话"); //通用场景 | 普通话
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }
        Gson gson = new Gson();
        SceneData sceneData = gson.fromJson(speechDataJson, SceneData.class);
        return sceneData;
    }


    public <T> void setDataList(Context context, String tag, List<T> datalist) {
        // A null list returns without writing, leaving any earlier value under the tag; an empty
        // list is written as "[]".
        if (null == datalist || datalist.size() < 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(tag, strJson);
        editor.commit();
    }

    /**
     * With no entry under the tag, this returns a new empty list. Each array element is
     * deserialized separately with clazz because T is erased at runtime. A stored value that is
     * not a JSON array makes getAsJsonArray throw IllegalStateException.
     */
    public <T> List<T> getDataList(Context context, String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<T>();
        String strJson = sp.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            datalist.add(gson.fromJson(elem, clazz));
        }
        return datalist;
    }
}
