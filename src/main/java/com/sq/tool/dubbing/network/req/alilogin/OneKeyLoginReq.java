/*
 * Logs the user in with a one-key token. It posts type, device number, device and token as a form,
 * together with a signstr built from the same four values, and parses the reply as a
 * UserLoginResult on the main thread. A progress dialog appears at subscription and is hidden on
 * every result or error. On success it schedules a repeating alarm, stores the token and user id,
 * and sets the login and VIP flags in ProfileInitApp. It then sends refresh broadcasts and calls
 * the callback only after all of that.
 */
package com.sq.tool.dubbing.network.req.alilogin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.moudle.receive.Alarmreceiver;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 一键登录
 */
public class OneKeyLoginReq extends BaseRequest {

    /**
     * The activity is needed after the response arrives, for the alarm's PendingIntent and the
     * broadcast manager. Each postRequest overwrites it, along with callback.
     */
    private Activity activity;
    private OneKeyLoginReqCallback callback;
    private String tag = "OneKeyLoginReq";

    public void postRequest(Activity activity, String type,
                            String device_number, String device,
                            String alitoken, OneKeyLoginReqCallback callback) {
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());//post请求封装好传入域名后缀拼接
        MyService myService = retrofit.create(MyService.class);
        // signstr is built from the same four values that are also sent as separate fields, so a
        // change to one of them must reach both places.
        Observable<String> observable = myService.postRequest(
                type,
                device_number,
                device,
                alitoken
                , CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getAliCommonParams(type, device_number, device, alitoken)));
        observable.map(s -> {
            Gson gson = new Gson();
            UserLoginResult resultBean = gson.fromJson(s, UserLoginResult.class);
            return resultBean;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously on the thread that calls subscribe,
                        // before the io work is scheduled, so the dialog appears before the
                        // request goes out.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(UserLoginResult resultBean) {
                        hideProgress();
                        if (resultBean != null) {
                            int code = resultBean.getCode();
                            if (1 == code) {
                                onOneKeyLoginReqComplete(resultBean);
                            } else {
                                // The failure message is the numeric code as text, so code 0
                                // becomes "0". A null result or an error sends an empty string
                                // instead.
                                onOneKeyLoginReqFail(code + "");
                            }
                        } else {
                            onOneKeyLoginReqFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onOneKeyLoginReqFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onOneKeyLoginReqComplete(UserLoginResult resultBean) {
        // The alarm is scheduled before the token is saved, and its first broadcast is due at
        // once.
        SendWxBroad();
        UserManage.ins().saveToken(resultBean.getData().getToken());
        UserManage.ins().saveUserId(resultBean.getData().getUid());
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        // The server's "1" maps to isVip 0 and "2" maps to 1. Any other value leaves the stored
        // flag as it was before this login.
        if (resultBean.getData().getVip().equals("1")) {
            ProfileInitApp.getInstance().setIsVip(0);
        } else if (resultBean.getData().getVip().equals("2")) {
            ProfileInitApp.getInstance().setIsVip(1);
        }
        // These broadcasts go out after the token, user id and flags are stored, so receivers that
        // read them see the new login.
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_HUIYUAN_DATA");//会员
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TXT_VOICE_DATA");//音色
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TRANSCRIBER_DATA");//我要转写
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");//刷新我的转写数据
        if (null != callback) {
            callback.onOneKeyLoginReqComplete(resultBean);
        }
    }

    //每分钟重复发送一次闹钟广播
    private void SendWxBroad() {
        Intent intent = new Intent(activity, Alarmreceiver.class);
        intent.setAction("repeating");
        // Request code 0 and an equal intent make getBroadcast return an equal PendingIntent on
        // every login. AlarmManager cancels any alarm already set for that PendingIntent, so
        // repeated logins keep a single repeating alarm.
        PendingIntent sender = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the current elapsed-realtime value, then the alarm repeats every 60
        // * 1000 = 60000 ms. The WAKEUP type wakes the device, and the system may deliver
        // repeating alarms inexactly.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 60 * 1000L, sender);
    }

    private void onOneKeyLoginReqFail(String message) {
        if (null != callback) {
            callback.onOneKeyLoginReqFail(message);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device_number") String device_number,
                                       @Field("device") String device,
                                       @Field("alitoken") String alitoken,
                                       @Field("signstr") String signstr);
    }

    public interface OneKeyLoginReqCallback {
        void onOneKeyLoginReqComplete(UserLoginResult resultBean);

        void onOneKeyLoginReqFail(String message);
    }
}
