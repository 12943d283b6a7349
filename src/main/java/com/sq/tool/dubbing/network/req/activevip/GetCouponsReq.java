/*
 * Fetches the coupons for a given type with a GET request and parses the JSON body into a
 * CouponsResult on an io thread. It hands the result to the GetCouponsCallback on the Android main
 * thread. A code of 1 is success. Other codes report "数据异常", while transport or parse errors
 * report "网络异常", so callers can tell the two failure kinds apart by message.
 */
package com.sq.tool.dubbing.network.req.activevip;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.CouponsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description: 获得优惠券
 */
public class GetCouponsReq extends BaseRequest {

    /**
     * Each call overwrites this field, so overlapping requests both report to the most recent
     * callback.
     */
    private GetCouponsCallback callback;
    private String tag = "GetCouponsReq";

    public void postRequest(String type, GetCouponsCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Observable<String> observable = myService.postRequest(type);
        // A malformed body makes Gson throw inside this mapper, which ends the stream in onError.
        // A null from the mapper does the same under RxJava 2.
        observable.map(s -> {
            Gson gson = new Gson();
            CouponsResult resultBean = gson.fromJson(s, CouponsResult.class);
            return resultBean;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CouponsResult resultBean) {
                        if (resultBean != null) {
                            if (1 == resultBean.getCode()) {
                                onCouponsComplete(resultBean);
                            } else {
                                onCouponsReqFail("数据异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCouponsReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCouponsComplete(CouponsResult resultBean) {
        // The guard lets callers pass a null callback when they need no result.
        if (null != callback) {
            callback.onCouponsReqComplete(resultBean);
        }
    }

    private void onCouponsReqFail(String message) {
        if (null != callback) {
            callback.onCouponsReqFail(message);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        /**
         * The type string is sent unchanged as a query parameter; Retrofit leaves the parameter
         * out when type is null.
         */
        @GET("/Coupon/get-coupon")
        Observable<String> postRequest(@Query("type") String type);
    }

    public interface GetCouponsCallback {
        void onCouponsReqComplete(CouponsResult resultBean);

        void onCouponsReqFail(String message);
    }
}
