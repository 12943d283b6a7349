/*
 * Keeps the logged-in user's UserinfoBean in memory and reads and writes user values (token,
 * device number, login source, id, phone, end time, popup marks) under fixed PreferenceHelper
 * keys. loadUserInfo restores loginUser from the JSON under "key_user_info". logout cancels the
 * repeating alarm and resets the login and VIP status. For wx or qq sources it also removes the
 * third-party auth, then it clears token and phone and opens MainCenterActivity. ins() and
 * getIns() both return the same holder instance.
 */
package com.sq.tool.dubbing.data.sp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.enums.EnLoginStatus;
import com.sq.tool.dubbing.data.enums.EnVipStatus;
import com.sq.tool.dubbing.moudle.receive.Alarmreceiver;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.network.req.PreferenceHelper;
import com.sq.tool.dubbing.network.req.data.UserinfoBean;
import com.sq.tool.dubbing.third.UMLoginUtil;

public class UserManage {


    /**
     * The holder class is initialized on the first ins() call, and the JVM's class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static UserManage instance = new UserManage();
    }

    public static UserManage ins() {
        return InstanceHolder.instance;
    }

    private final String TAG = getClass().getSimpleName();

    public UserinfoBean loginUser = new UserinfoBean();

    private UserManage() {
    }

    /**
     * Initialized from ins(), so getIns() hands back the same object as ins() rather than a second
     * UserManage.
     */
    private static UserManage _instance = ins();

    public interface LoadCallBack {
        void onComplete();
    }

    public static UserManage getIns() {
        synchronized (UserManage.class) {
            if (_instance == null) {
                _instance = new UserManage();
            }
        }
        return _instance;
    }



    /**
     * The callback runs in finally, so it fires whether the JSON parsed, failed or was absent; on
     * failure loginUser keeps its previous value.
     */
    public void loadUserInfo(LoadCallBack callBack) {

        try {
            String UesrJson = PreferenceHelper.ins().getString("key_user_info", "");
            if (!TextUtils.isEmpty(UesrJson)) {
                loginUser = new Gson().fromJson(UesrJson, UserinfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callBack != null) {
                callBack.onComplete();
            }
        }

    }

    //退出登录
    public void logout(Context context) {
        SendExitBroad(context);
        ProfileInitApp.getInstance().setEnLoginStatus(EnLoginStatus.LOGOUT);
        ProfileInitApp.getInstance().setIsVip(EnVipStatus.NOVIP);
        String sourceLogin = UserManage.ins().getLoginSource();
        // For the wx and qq branches, context is cast to Activity, so calling logout with a
        // non-Activity context throws ClassCastException there.
        if (sourceLogin.equals("wxlogin")) {
            new UMLoginUtil((Activity) context).deleteAuth();
            UserManage.ins().saveLoginSource("");
        } else if (sourceLogin.equals("qqlogin")) {
            new UMLoginUtil((Activity) context).deleteQQAuth();
            UserManage.ins().saveLoginSource("");
        }
        // Only the in-memory user is replaced; this method does not touch the key_user_info entry
        // that loadUserInfo reads.
        this.loginUser = new UserinfoBean();
        UserManage.ins().saveToken("");   //清除用户token
        UserManage.ins().savePhone("");
        MainCenterActivity.start(context);
    }


    /***
     * 取消重复闹钟的下次定时任务
     * @param context
     */
    private void SendExitBroad(Context context) {
        // For cancel to find the scheduled alarm, this PendingIntent must match the one used to
        // schedule it: the same receiver class, action "repeating" and request code 0.
        Intent intent = new Intent(context, Alarmreceiver.class);
        intent.setAction("repeating");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Token
     *
     * @param token
     */
    public void saveToken(String token) {
        PreferenceHelper.ins().put("key_user_token", token, true);
    }

    public String getToken() {
        return PreferenceHelper.ins().getString("key_user_token", "");
    }

    /**
     * 设备序列号
     *
     * @param DeviceNum
     */
    public void saveDeviceNum(String DeviceNum) {
        PreferenceHelper.ins().put("key_user_device_num", DeviceNum, true);
    }

    public String getDeviceNum() {
        return PreferenceHelper.ins().getString("key_user_device_num", "");
    }

    /**
     * login_source
     *
     * @param login_source
     */
    public void saveLoginSource(String login_source) {
        PreferenceHelper.ins().put("key_login_source", login_source, true);
    }

    public String getLoginSource() {
        return PreferenceHelper.ins().getString("key_login_source", "");
    }

    /**
     * id
     *
     * @param userId
     */
    public void saveUserId(String userId) {
        PreferenceHelper.ins().put("key_user_id", userId, true);
    }

    public String getUserId() {
        return PreferenceHelper.ins().getString("key_user_id", "");
    }

    /**
     * phone
     *
     * @param userhone
     */
    public void savePhone(String userhone) {
        PreferenceHelper.ins().put("key_user_phone", userhone, true);
    }

    public String getPhone() {
        return PreferenceHelper.ins().getString("key_user_phone", "");
    }


    /**
     * 到期时间
     *
     * @param endTime
     */
    public void putEndTime(long endTime) {
        // Stored as a long with PreferenceHelper's two-argument put; getEndTime returns 0 when
        // nothing was saved.
        PreferenceHelper.ins().put("key_end_time", endTime);
    }

    public long getEndTime() {
        return PreferenceHelper.ins().getLong("key_end_time", 0);
    }


    /***
     * 保存过期弹窗提示标识
     * @param endMark
     */
    public void saveNoNetMark(String endMark) {
        // Stored as a string flag; getNoNetMark returns an empty string when unset, and
        // saveNoToYes and getNoToYes follow the same pattern under their own key.
        PreferenceHelper.ins().put("key_no_net_mark", endMark, true);
    }

    public String getNoNetMark() {
        return PreferenceHelper.ins().getString("key_no_net_mark", "");
    }

    /***
     * 保存非会员转成会员弹窗标识
     * @param noToYes
     */
    public void saveNoToYes(String noToYes) {
        PreferenceHelper.ins().put("key_no_to_yes", noToYes, true);
    }

    public String getNoToYes() {
        return PreferenceHelper.ins().getString("key_no_to_yes", "");
    }
}
