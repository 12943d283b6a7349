package com.sq.tool.dubbing.network.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Field maps of the signed form requests and their {@code signstr}. Each map holds exactly the
 * form fields its request sends, under the same names, so the server can recompute the sign from
 * the fields it receives.
 */
public final class CommonHttpRequestParams {

    private CommonHttpRequestParams() {
    }

    /**
     * The sign of a field map: the fields sorted by name, null values left out (Retrofit does not
     * send them), joined as {@code name=value&name=value}, then MD5 as 32 lower-case hex digits.
     * It is a checksum of the form, not a secret.
     */
    public static String sortMapByValues(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a map from name/value pairs, keeping their order. */
    private static Map<String, String> of(String... nameValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            map.put(nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    /** /home/voice-list-new, /home/text-list, /home/bg-list, /home/acoustics-list. */
    public static Map<String, String> getListSongs(String id) {
        return of("id", id);
    }

    /** /voice/synthetic; bg_music may be null (no background music). */
    public static Map<String, String> getListenCommonParams(String text, String format, String voice,
            String device, String volume, String speech_rate, String bg_music, String bg_music_voice,
            String text_delay, String bg_delay) {
        return of("text", text, "format", format, "voice", voice, "device", device,
                "volume", volume, "speech_rate", speech_rate, "bg_music", bg_music,
                "bg_music_voice", bg_music_voice, "text_delay", text_delay, "bg_delay", bg_delay);
    }

    /** /home/share. */
    public static Map<String, String> getShareKeyCommonParams(String key) {
        return of("key", key);
    }

    /** /voice/ocr-token and /voice/microsoft-token. */
    public static Map<String, String> getBaidu(String apiKey) {
        return of("apikey", apiKey);
    }

    /** /voice/getkey. */
    public static Map<String, String> getApiKeyCommonParams(String key) {
        return of("apikey", key);
    }

    /** /mine/feedback. */
    public static Map<String, String> getFeedBackCommonParams(String phone, String email, String content) {
        return of("phone", phone, "email", email, "content", content);
    }

    /** /home/translation. */
    public static Map<String, String> getTransCommonParams(String content, String from, String to) {
        return of("content", content, "from", from, "to", to);
    }

    /** /login/login with type "5" (token login). */
    public static Map<String, String> getTokenCommonParams(String type, String device, String deviceNumber) {
        return of("type", type, "device", device, "device_number", deviceNumber);
    }

    /** /login/login with type "1" (SMS code). */
    public static Map<String, String> getLoginCommonParams(String type, String deviceNumber, String device,
            String phone, String code) {
        return of("type", type, "device_number", deviceNumber, "device", device, "phone", phone, "code", code);
    }

    /** /login/login with type "3" (WeChat) or "4" (QQ). */
    public static Map<String, String> getWxLoginCommonParams(String type, String device_number, String device,
            String avatar, String name, String sex, String union_id) {
        return of("type", type, "device_number", device_number, "device", device, "avatar", avatar,
                "name", name, "sex", sex, "union_id", union_id);
    }

    /** /home/sendcode. */
    public static Map<String, String> getSmsCodeCommonParams(String phone) {
        return of("phone", phone);
    }

    /** /login/login with type "2" (one-key login). */
    public static Map<String, String> getAliCommonParams(String type, String device_number, String device,
            String alitoken) {
        return of("type", type, "device_number", device_number, "device", device, "alitoken", alitoken);
    }

    /** /pay/pay. */
    public static Map<String, String> getPayCommonParams(String type, String vipId, String orderCode) {
        return of("type", type, "vipId", vipId, "order_code", orderCode);
    }
}
