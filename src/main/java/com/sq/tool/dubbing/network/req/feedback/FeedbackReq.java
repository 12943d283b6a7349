/*
 * Submits user feedback as a form-encoded POST and reports the outcome through
 * FeedBackReqCallback. postRequest sends phone, email and content as form fields together with a
 * signstr value that CommonHttpRequestParams builds from the same three values, then parses the
 * string reply with Gson into a DefaultResultBean on the io scheduler. The result is observed on
 * the main thread: code 1 goes to onFeedBackReqComplete, other codes go to onFeedBackReqFail with
 * the server message, and errors go to onFeedBackReqFail with a fixed network-error text.
 */
package com.sq.tool.dubbing.network.req.feedback;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;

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
 * 意见反馈
 */
public class FeedbackReq extends BaseRequest {
    private String tag = FeedbackReq.class.getSimpleName();
    private FeedBackReqCallback callback;
    private interface MyService {
        @FormUrlEncoded
        @POST("/mine/feedback")
        Observable<String> postRequest(@Field("phone") String phone,
                                       @Field("email") String email,
                                       @Field("content") String content,
                                       @Field("signstr") String s);
    }
    @SuppressLint("CheckResult")
    public void postRequest(String phone, String email, String content, FeedBackReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);

        // The same three arguments feed both the form fields and the signstr input; passing a
        // different value to one side would make signstr describe data other than what is sent.
        Observable<String> observable = myService.postRequest(phone, email, content,
                CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getFeedBackCommonParams(phone, email, content)));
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
            // A null bean produces no callback at all, so the caller gets neither success nor
            // failure.
            if (value != null) {
                if (value.getCode() == 1) {
                    onFeedBackReqComplete(value);
                }else {
                    onFeedBackReqFail(value.getMsg());
                }
            }
        }
        @Override
        public void onError(Throwable e) {
            onFeedBackReqFail("网络异常");
        }
        @Override
        public void onComplete() {
        }
    };
    private void onFeedBackReqComplete(DefaultResultBean resultBean) {
        if (callback != null) {
            callback.onFeedBackReqComplete(resultBean);
        }
    }
    private void onFeedBackReqFail(String code) {
        if (callback != null) {
            callback.onFeedBackReqFail(code);
        }
    }
    public interface FeedBackReqCallback {
        void onFeedBackReqComplete(DefaultResultBean resultBean);
        void onFeedBackReqFail(String code);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
