/*
 * Sends the GET at login/login-out and reports the result through ExitLoginReqCallback.
 * postRequest saves the callback, creates the service from a Retrofit built on
 * NetworkConfig.BASE_URL(), and maps the raw string reply to a DefaultResultBean with Gson on the
 * io thread; the shared observer then runs on the main thread. Code 1 calls onSmsCodeReqComplete
 * with the bean, any other code calls onSmsCodeReqFail with the server message, and an error
 * passes a fixed network-error text.
 */
package com.sq.tool.dubbing.network.req.exitlogin;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * 退出登录
 */
public class ExitLoginReq extends BaseRequest {
    private String tag = ExitLoginReq.class.getSimpleName();
    private ExitLoginReqCallback callback;
    private interface MyService {
        /**
         * With no leading slash, Retrofit appends this path to the base URL's own path rather than
         * to the host root.
         */
        @GET("login/login-out")
        Observable<String> postRequest();
    }
    @SuppressLint("CheckResult")
    public void postRequest(ExitLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Observable<String> observable = myService.postRequest();
        observable.map(s -> new Gson().fromJson(s, DefaultResultBean.class)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(verCodeResultBeanObserver);
    }
    Observer<DefaultResultBean> verCodeResultBeanObserver = new Observer<DefaultResultBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }
        @Override
        public void onNext(DefaultResultBean value) {

            if (value != null) {
                if (1 == value.getCode()) {
                    onSmsVerCodeSafeReqComplete(value);
                }else {
                    onSmsVerCodeSafeReqFail(value.getMsg());
                }
            }
        }
        @Override
        public void onError(Throwable e) {
            onSmsVerCodeSafeReqFail("网络异常");
        }
        @Override
        public void onComplete() {
        }
    };
    private void onSmsVerCodeSafeReqComplete(DefaultResultBean resultBean) {
        if (callback != null) {
            callback.onSmsCodeReqComplete(resultBean);
        }
    }
    private void onSmsVerCodeSafeReqFail(String code) {
        if (callback != null) {
            callback.onSmsCodeReqFail(code);
        }
    }
    public interface ExitLoginReqCallback {
        void onSmsCodeReqComplete(DefaultResultBean resultBean);
        void onSmsCodeReqFail(String code);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
