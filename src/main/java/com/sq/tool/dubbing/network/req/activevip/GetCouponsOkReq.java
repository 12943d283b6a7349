/*
 * Claims one coupon: its id goes as a query parameter on a GET request, the JSON reply is parsed
 * into a DefaultResultBean off the main thread, and the outcome goes back on the main thread
 * through the GetCouponsOkCallback given to postRequest. Only a code of 1 counts as success. Any
 * other code reports "领取优惠券失败", and transport or parse errors report "网络异常".
 */
package com.sq.tool.dubbing.network.req.activevip;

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
import retrofit2.http.Query;

/**
 * @Description: 领取优惠券
 */
public class GetCouponsOkReq extends BaseRequest {

    /**
     * Each postRequest call replaces this field, so if two requests overlap, both results go to
     * the callback of the later call.
     */
    private GetCouponsOkCallback callback;
    private String tag = "GetCouponsOkReq";

    public void postRequest(String coupon_id, GetCouponsOkCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Observable<String> observable = myService.postRequest(coupon_id);
        // Gson runs on the io thread. A JsonSyntaxException here ends the stream in onError rather
        // than onNext. So does a null return, which RxJava 2 turns into a NullPointerException.
        observable.map(s -> {
            Gson gson = new Gson();
            DefaultResultBean resultBean = gson.fromJson(s, DefaultResultBean.class);
            return resultBean;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DefaultResultBean resultBean) {
                        if (resultBean != null) {
                            // For example, a reply with code 0 is reported as a failed claim, not
                            // as a network error.
                            if (1 == resultBean.getCode()) {
                                onCouponsOkComplete(resultBean);
                            } else {
                                onCouponsOkReqFail("领取优惠券失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCouponsOkReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCouponsOkComplete(DefaultResultBean resultBean) {
        // The field is null when postRequest was given a null callback; the result then goes
        // nowhere.
        if (null != callback) {
            callback.onCouponsOkReqComplete(resultBean);
        }
    }

    private void onCouponsOkReqFail(String message) {
        if (null != callback) {
            callback.onCouponsOkReqFail(message);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        /**
         * The leading slash makes Retrofit resolve the path against the host root of the base URL,
         * dropping any path the base URL carries.
         */
        @GET("/coupon/draw")
        Observable<String> postRequest(@Query("coupon_id") String coupon_id);
    }

    public interface GetCouponsOkCallback {
        void onCouponsOkReqComplete(DefaultResultBean resultBean);

        void onCouponsOkReqFail(String message);
    }
}
