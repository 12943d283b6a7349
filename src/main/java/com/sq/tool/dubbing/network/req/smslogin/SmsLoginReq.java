/*
 * Logs a user in with a phone number and SMS verification code plus device details. On success it
 * stores the session and starts a repeating alarm. postRequest shows a progress dialog on
 * subscription and sends a signed form POST to the same login endpoint QqLoginReq uses. It parses
 * the reply with Gson on the IO thread, then hides the dialog and dispatches on the main thread.
 * The success path writes credentials through UserManage and ProfileInitApp before notifying the
 * callback. The Activity given to postRequest is kept for scheduling the alarm.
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

public class SmsLoginReq extends BaseRequest {

    private String tag = "GetSmsCodeReq";

    private SmsLoginReqCallback callback;
    /**
     * Needed only when a successful reply arrives, as the Context for the alarm set up in
     * SendWxBroad.
     */
    private Activity m_activity;

    /**
     * deviceNumber comes before device here, matching the order of the form fields and of the
     * signature helper's arguments.
     */
    public void postRequest(Activity activity,String type, String deviceNumber, String device, String phone,String code,
                            SmsLoginReqCallback callback) {
        this.callback = callback;
        m_activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The same five values go into the form fields and into the map that produces signstr. A
        // value changed in one place but not the other makes the two disagree.
        Observable<UserLoginResult> authMessage = service.postRequest(type,deviceNumber,device,phone,code,
                CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getLoginCommonParams(type,deviceNumber,device,phone,code))).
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
                        // Shown at subscription time. It is hidden in both onNext and onError, so
                        // a reply or a failure always clears it before the callback runs.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        hideProgress();
                        if (result != null) {
                            if (1 == result.getCode()) {
                                onSmsVerCodeSafeReqComplete(result);
                            } else {
                                // A non-1 code becomes a fixed failure string, and the server's
                                // msg is not forwarded. onError likewise sends a fixed
                                // network-error string.
                                onSmsVerCodeSafeReqFail("验证码登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    
    /**
     * Unlike QqLoginReq, no login source is saved. A source stored by an earlier QQ login
     * therefore stays as it was. The vip mapping is the same: "1" becomes isVip 0, "2" becomes
     * isVip 1, and other values leave it untouched.
     */
    private void onSmsVerCodeSafeReqComplete(UserLoginResult bean) {
        SendWxBroad();
        UserManage.ins().saveToken(bean.getData().getToken());
        UserManage.ins().saveUserId(bean.getData().getUid());
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        if(bean.getData().getVip().equals("1")){
            ProfileInitApp.getInstance().setIsVip(0);
        }
        else if(bean.getData().getVip().equals("2")){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        if (callback != null) {
            callback.onSmsLoginReqComplete(bean);
        }
    }
    //发送广播
    private void SendWxBroad()
    {
        Intent alarm = new Intent(m_activity, Alarmreceiver.class);
        alarm.setAction("repeating");
        // Request code 0 and the same Alarmreceiver Intent with action "repeating" give the same
        // PendingIntent QqLoginReq creates, so whichever login runs last owns the one alarm.
        PendingIntent sender = PendingIntent.getBroadcast(m_activity, 0, alarm, PendingIntent.FLAG_IMMUTABLE);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE);
        // Starts immediately at the current elapsed time and repeats every 60000 ms, waking the
        // device. Scheduling again replaces the earlier alarm for the same PendingIntent.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 60 * 1000, sender);
    }

    private void onSmsVerCodeSafeReqFail(String errorMessage) {
        if (callback != null) {
            callback.onSmsLoginReqFail(errorMessage);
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
                                       @Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("signstr") String singData
        );
    }

    public interface SmsLoginReqCallback {
        void onSmsLoginReqComplete(UserLoginResult bean);

        void onSmsLoginReqFail(String errorMessage);
    }

}
