/*
 * Logs a user in with third-party profile data (avatar, name, sex, union id) plus device details.
 * On success it stores the session and starts a repeating alarm. postRequest shows a progress
 * dialog when the subscription starts, sends a signed form POST, and parses the JSON with Gson on
 * the IO thread. It hides the dialog on the main thread before dispatching. The Activity passed in
 * is kept until the reply arrives, because it is the Context used to schedule the alarm.
 */
package com.sq.tool.dubbing.network.req.smslogin;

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
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class QqLoginReq extends BaseRequest {

    private String tag = "QqLoginReq";

    private QqLoginReqCallback callback;
    /**
     * Used only by SendWxBroad as the Context for the Intent, the PendingIntent and the
     * AlarmManager lookup. It must still be set when a successful reply arrives.
     */
    private Activity m_activity;

    public void postRequest(Activity activity, String type, String deviceNumber, String device, String avatar,String name, String sex,String unionId,
                            QqLoginReqCallback callback) {
        this.callback = callback;
        m_activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // Each profile value is sent as its own form field and also fed into the signature map.
        // Adding or changing a field means updating both calls the same way.
        Observable<UserLoginResult> authMessage = service.postRequest(type,deviceNumber,device,avatar,name,sex,unionId,
                CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getWxLoginCommonParams(type,deviceNumber,device,avatar,name,sex,unionId))).
                map(new Function<String, UserLoginResult>() {
                    @Override
                    public UserLoginResult apply(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, UserLoginResult.class);
                    }
                });
        authMessage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The dialog appears as soon as the request is subscribed. onNext and
                        // onError both hide it before any callback runs.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        hideProgress();
                        if (result != null) {
                            if (1 == result.getCode()) {
                                onWxVerCodeSafeReqComplete(result);
                            } else {
                                // Any non-1 code is reported with a fixed failure message; the
                                // server's own msg is not passed on.
                                onWxVerCodeSafeReqFail("验证码登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onWxVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    
    /**
     * Order matters here. The alarm, the stored token and user id, and the login status are all in
     * place before the callback hears of success. The vip value maps "1" to isVip 0 and "2" to
     * isVip 1. Any other value leaves the previous isVip setting unchanged.
     */
    private void onWxVerCodeSafeReqComplete(UserLoginResult bean) {
        SendWxBroad();
        UserManage.ins().saveToken(bean.getData().getToken());
        UserManage.ins().saveUserId(bean.getData().getUid());
        // Only this request writes a login source. SmsLoginReq and TokenLoginReq leave whatever
        // value was stored before.
        UserManage.ins().saveLoginSource("qqlogin");
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        if(bean.getData().getVip().equals("1")){
            ProfileInitApp.getInstance().setIsVip(0);
        }
        else if(bean.getData().getVip().equals("2")){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        if (callback != null) {
            callback.onQqLoginReqComplete(bean);
        }
    }
    //发送广播
    private void SendWxBroad()
    {
        Intent alarm = new Intent(m_activity, Alarmreceiver.class);
        alarm.setAction("repeating");
        // Request code 0 plus an Intent with the same component and action yields an equal
        // PendingIntent on every call. SmsLoginReq builds the same one.
        PendingIntent sender = PendingIntent.getBroadcast(m_activity, 0, alarm, PendingIntent.FLAG_IMMUTABLE);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the current elapsed time, so the alarm fires immediately. It then
        // repeats every 60 * 1000 = 60000 ms and wakes the device if it is asleep. Because the
        // PendingIntent is equal each time, a later login from either login class replaces the
        // existing alarm instead of adding a second one.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 60 * 1000, sender);
    }

    private void onWxVerCodeSafeReqFail(String errorMessage) {
        if (callback != null) {
            callback.onQqLoginReqFail(errorMessage);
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
                                       @Field("avatar")String avatar,
                                       @Field("name")String name,
                                       @Field("sex")String sex,
                                       @Field("union_id")String union_id,
                                       @Field("signstr") String singData
        );
    }

    public interface QqLoginReqCallback {
        void onQqLoginReqComplete(UserLoginResult bean);

        void onQqLoginReqFail(String errorMessage);
    }

}
