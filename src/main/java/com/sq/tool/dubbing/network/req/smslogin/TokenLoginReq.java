/*
 * Logs a user in to the shared login endpoint using only a type, the device name and the device
 * number; no credential or profile field is sent. The request is signed, parsed with Gson on the
 * IO thread, and dispatched on the main thread. A progress dialog is shown on subscription and
 * hidden when the reply or error arrives. On success it stores the token and user id and updates
 * the login and VIP state. It starts no alarm and records no login source.
 */
package com.sq.tool.dubbing.network.req.smslogin;

import com.google.gson.Gson;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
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

public class TokenLoginReq extends BaseRequest {

    private String tag = "GetSmsCodeReq";

    private TokenLoginReqCallback callback;

    /**
     * The argument order is type, device, deviceNumber, unlike SmsLoginReq and QqLoginReq, which
     * take deviceNumber first. Callers must match this order, or the two device values are swapped
     * in both the form and the signature.
     */
    public void postRequest(String type, String device, String deviceNumber,
                            TokenLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The form fields and the signature map are built from the same three values, in the same
        // order as the parameters.
        Observable<UserLoginResult> authMessage = service.postRequest(type, device, deviceNumber,
                CommonHttpRequestParams.sortMapByValues(
                        CommonHttpRequestParams.getTokenCommonParams(type, device, deviceNumber))).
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
                        // Opened when the subscription starts. Both terminal paths below call
                        // hideProgress first, so the dialog is gone before the callback is
                        // notified.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        hideProgress();
                        if (result != null) {
                            if (1 == result.getCode()) {
                                onTokenReqComplete(result);
                            } else {
                                // A non-1 code is reported with a fixed token-login failure
                                // message. Network and parse errors get a separate fixed message
                                // in onError.
                                onTokenCodeReqFail("token登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onTokenCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The stored token and user id and the login status are set before the callback runs, so the
     * callback sees the new session. The vip field maps "1" to isVip 0 and "2" to isVip 1; any
     * other value keeps the previous isVip.
     */
    private void onTokenReqComplete(UserLoginResult bean) {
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
            callback.onTokenReqComplete(bean);
        }
    }

    private void onTokenCodeReqFail(String errorMessage) {
        if (callback != null) {
            callback.onTokenReqFail(errorMessage);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * The field order here (type, device, device_number) differs from the other login requests.
     * Form encoding sends fields by name, so the order affects only the call site.
     */
    private interface MyService {
        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device") String device,
                                       @Field("device_number") String device_number,
                                       @Field("signstr") String singData
        );
    }

    public interface TokenLoginReqCallback {
        void onTokenReqComplete(UserLoginResult bean);

        void onTokenReqFail(String errorMessage);
    }

}
