/*
 * Asks the backend to send an SMS verification code to a phone number and reports one of three
 * outcomes to a caller-supplied callback. postRequest stores the callback and signs the phone
 * number into a form POST. The JSON reply is parsed with Gson on the IO thread and dispatched by
 * result code on the main thread. The callback lives in a field, so a second postRequest call
 * replaces it, and replies to an earlier call then reach the newer callback.
 */
package com.sq.tool.dubbing.network.req.smslogin;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;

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

public class GetSmsCodeReq extends BaseRequest {

    private String tag = "GetSmsCodeReq";

    /**
     * Held strongly until replaced. A null callback silently suppresses every outcome, because
     * each dispatch helper checks for null.
     */
    private SmsCodeReqCallback callback;

    public void postRequest(String phone, SmsCodeReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // signstr is built from a parameter map derived from the same phone value, so the phone
        // field and the signature always describe one number.
        Observable<DefaultResultBean> authMessage = service.postRequest(phone, CommonHttpRequestParams
                .sortMapByValues(CommonHttpRequestParams.getSmsCodeCommonParams(phone))).
                map(new Function<String, DefaultResultBean>() {
                    @Override
                    public DefaultResultBean apply(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, DefaultResultBean.class);
                    }
                });
        authMessage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DefaultResultBean bean) {
                        if (bean != null) {
                            // Code 1 means success and hands over the whole bean. A code of -1
                            // goes to the separate onSmsCodeTimeFail path with the server's msg.
                            // Any other code goes to onSmsCodeReqFail, also with the server's msg.
                            if (bean.getCode() == 1) {
                                onSmsVerCodeSafeReqComplete(bean);
                            } else if (bean.getCode() == -1) {
                                onSmsVerCodeTimeFail(bean.getMsg());
                            } else {
                                onSmsVerCodeSafeReqFail(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and parse errors reuse the general failure path with a fixed
                        // message. Callers can tell them apart from server-side failures only by
                        // the text.
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void onSmsVerCodeSafeReqComplete(DefaultResultBean bean) {
        if (callback != null) {
            callback.onSmsCodeReqComplete(bean);
        }
    }

    private void onSmsVerCodeSafeReqFail(String errorMessage) {
        if (callback != null) {
            callback.onSmsCodeReqFail(errorMessage);
        }
    }

    private void onSmsVerCodeTimeFail(String errorMessage) {
        if (callback != null) {
            callback.onSmsCodeTimeFail(errorMessage);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/home/sendcode")
        Observable<String> postRequest(@Field("phone") String phone,
                                       @Field("signstr") String singData
        );
    }

    public interface SmsCodeReqCallback {
        void onSmsCodeReqComplete(DefaultResultBean bean);

        void onSmsCodeTimeFail(String msg);

        void onSmsCodeReqFail(String errorMessage);
    }

}
