/*
 * Issues the GET at /login/release and turns its JSON reply into callback calls. postRequest
 * stores the callback, builds a Retrofit client on the base URL, fetches and Gson-parses the body
 * into a DefaultResultBean on the io scheduler, and hands it to the shared observer on the main
 * thread. A code of 1 goes to the completion path; any other code, and any error, goes to the
 * failure path.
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
 * 注销登录
 */
public class CancelLoginReq extends BaseRequest {
    private String tag = CancelLoginReq.class.getSimpleName();
    private CancelLoginReqCallback callback;
    private interface MyService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, which discards
         * any path segment the base URL carries.
         */
        @GET("/login/release")
        Observable<String> postRequest();
    }
    @SuppressLint("CheckResult")
    public void postRequest(CancelLoginReqCallback callback) {
        // The callback is kept in a field, so a second call replaces the callback that would
        // answer an earlier, still pending request.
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
                if (value.getCode() == 1) {
                    onSmsVerCodeSafeReqComplete(value);
                }else {
                    onSmsVerCodeSafeReqFail(value.getMsg());
                }
            }
        }
        @Override
        public void onError(Throwable e) {
            // This is also reached when the body is empty: Gson returns null and RxJava 2's map
            // does not accept null, so the stream errors here.
            onSmsVerCodeSafeReqFail("网络异常");
        }
        @Override
        public void onComplete() {
        }
    };
    private void onSmsVerCodeSafeReqComplete(DefaultResultBean resultBean) {
        if (callback != null) {
            callback.onCancelReqComplete(resultBean);
        }
    }
    private void onSmsVerCodeSafeReqFail(String code) {
        if (callback != null) {
            callback.onCancelReqFail(code);
        }
    }
    public interface CancelLoginReqCallback {
        void onCancelReqComplete(DefaultResultBean resultBean);
        void onCancelReqFail(String code);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
