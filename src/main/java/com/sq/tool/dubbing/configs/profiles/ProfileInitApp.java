package com.sq.tool.dubbing.configs.profiles;

import android.content.Context;
import android.content.SharedPreferences;

import com.sq.tool.dubbing.data.enums.EnLoginStatus;
import com.sq.tool.dubbing.data.enums.EnVipStatus;
import com.sq.tool.dubbing.moudle.ui.dialog.SortStyleSelectDialog;

/**
 * App and user state kept in the "profile_init_app" preferences: first start, login and VIP
 * status, the free-try counters and the file list sort style. Writes use apply().
 */
public class ProfileInitApp {

    private static final String SP_NAME = "profile_init_app";
    private static final String KEY_FIRST_START = "is_first_start";
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_VIP_STATUS = "vip_status";
    private static final String KEY_TRY_COUNT = "try_count_";
    private static final String KEY_FILE_SORT_STYLE = "file_sort_style";

    private static volatile ProfileInitApp instance;

    private final SharedPreferences sp;

    private ProfileInitApp(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the preferences with the context from AppInitContext on the first call.
     */
    public static ProfileInitApp getInstance() {
        if (instance == null) {
            synchronized (ProfileInitApp.class) {
                if (instance == null) {
                    instance = new ProfileInitApp(AppInitContext.INSTANCE.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * True until the user agrees to the privacy policy and setFirstStart(false) records it.
     */
    public boolean isFirstStart() {
        return sp.getBoolean(KEY_FIRST_START, true);
    }

    public void setFirstStart(boolean firstStart) {
        sp.edit().putBoolean(KEY_FIRST_START, firstStart).apply();
    }

    public boolean isLogin() {
        return sp.getInt(KEY_LOGIN_STATUS, EnLoginStatus.LOGOUT) == EnLoginStatus.LOGIN;
    }

    /**
     * @param status EnLoginStatus.LOGIN or EnLoginStatus.LOGOUT
     */
    public void setEnLoginStatus(@EnLoginStatus int status) {
        sp.edit().putInt(KEY_LOGIN_STATUS, status).apply();
    }

    public boolean isVip() {
        return sp.getInt(KEY_VIP_STATUS, EnVipStatus.NOVIP) == EnVipStatus.ISVIP;
    }

    /**
     * @param status EnVipStatus.ISVIP or EnVipStatus.NOVIP
     */
    public void setIsVip(@EnVipStatus int status) {
        sp.edit().putInt(KEY_VIP_STATUS, status).apply();
    }

    /**
     * Free tries used of the first tool (picture to text).
     */
    public int getTryCountOne() {
        return getTryCount(1);
    }

    /**
     * Records one more free try of the first tool. Callers pass the count they just read, the
     * tries used before this one, so the stored count becomes that plus one.
     */
    public void putTryCountOne(int triedBefore) {
        putTryCount(1, triedBefore);
    }

    /**
     * Free tries used of text translation.
     */
    public int getTryCountTwo() {
        return getTryCount(2);
    }

    /**
     * Records one more translation try; see putTryCountOne.
     */
    public void putTryCountTwo(int triedBefore) {
        putTryCount(2, triedBefore);
    }

    /**
     * Free tries used of transcribing a video-to-audio file.
     */
    public int getTryCountThree() {
        return getTryCount(3);
    }

    /**
     * Records one more try; see putTryCountOne.
     */
    public void putTryCountThree(int triedBefore) {
        putTryCount(3, triedBefore);
    }

    /**
     * Free tries used of transcribing a video-to-text file.
     */
    public int getTryCountFour() {
        return getTryCount(4);
    }

    /**
     * Records one more try; see putTryCountOne.
     */
    public void putTryCountFour(int triedBefore) {
        putTryCount(4, triedBefore);
    }

    private int getTryCount(int which) {
        return sp.getInt(KEY_TRY_COUNT + which, 0);
    }

    private void putTryCount(int which, int triedBefore) {
        sp.edit().putInt(KEY_TRY_COUNT + which, Math.max(triedBefore, getTryCount(which)) + 1).apply();
    }

    /**
     * The stored file list order; newest first when none is stored.
     */
    public SortStyleSelectDialog.EnFileSortStyle getEnFileSortStyle() {
        String name = sp.getString(KEY_FILE_SORT_STYLE, null);
        if (name != null) {
            try {
                return SortStyleSelectDialog.EnFileSortStyle.valueOf(name);
            } catch (IllegalArgumentException ignored) {
                // a style from another version: use the default
            }
        }
        return SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_DESC;
    }

    /**
     * Keeps the file list order the user chose.
     */
    public void setEnFileSortStyle(SortStyleSelectDialog.EnFileSortStyle style) {
        sp.edit().putString(KEY_FILE_SORT_STYLE, style.name()).apply();
    }
}
