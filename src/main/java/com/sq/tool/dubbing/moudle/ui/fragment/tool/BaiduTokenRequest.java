/*
 * Fetches an access token from the app's backend and reports it to a callback supplied by the
 * caller. requestBaiduToken builds form fields from the API key, posts them through MyService,
 * parses the JSON body into BaiduTokenResult off the main thread, and delivers the outcome on the
 * main thread. The outcome reaches the callback only through the private success and error
 * helpers, which read it from a WeakReference. The caller must therefore keep its own reference to
 * the callback for the result to arrive.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.BaiduToken;
import com.sq.tool.dubbing.network.req.data.BaiduTokenResult;
import com.sq.tool.dubbing.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BaiduTokenRequest extends BaseRequest {
    private final String TAG = "BaiduTokenRequest";

    /**
     * Holds the callback weakly, so this request does not keep its owner alive. If the callback
     * has been collected, both outcomes are silently dropped.
     */
    public BaiduTokenRequest(BaiduAccessTokenReqCallback callback) {
        mWeakReference = new WeakReference<BaiduAccessTokenReqCallback>(callback);
    }

    private WeakReference<BaiduAccessTokenReqCallback> mWeakReference;


    public void requestBaiduToken(String apiKey) {
        Map<String, String> map = CommonHttpRequestParams.getBaidu(apiKey);
        // The string built from the parameter map is sent as signstr, alongside the raw key sent
        // as apikey.
        String signature = CommonHttpRequestParams.sortMapByValues(map);
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        mRetrofit.create(MyService.class)
                .postRequest(apiKey, signature)
                .map(new Function<String, BaiduTokenResult>() {
                    @Override
                    public BaiduTokenResult apply(@NonNull String result) throws Exception {
                        // A body that is not valid JSON makes Gson throw here, and that exception
                        // travels down the same error path as a network failure.
                        return new Gson().fromJson(result, BaiduTokenResult.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3, 1500, TAG))
                .subscribe(new Observer<BaiduTokenResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaiduTokenResult result) {
                        // Only code 1 counts as success. Any other code, even when data is
                        // present, is reported as an empty-token error.
                        if (result.getCode() == 1) {
                            onBaiduAccessTokenReqSuccess(result.getData());
                        } else {
                            onBaiduAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure that outlasts the retries is reported with the same
                        // network error message, whatever its cause.
                        onBaiduAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onBaiduAccessTokenReqError(String errorMsg) {
        // get() returns null once the callback has been garbage collected, which is why both
        // helpers check before calling it.
        BaiduAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onBaiduAccessTokenReqError(errorMsg);
        }
    }


    private void onBaiduAccessTokenReqSuccess(BaiduToken vcBaidu) {
        BaiduAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onBaiAccessTokenReqSuccess(vcBaidu);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Retrofit interface for the token endpoint. The body is read as a raw String so that parsing
     * happens in the map step above.
     */
    private interface MyService {

        @FormUrlEncoded
        @POST("/voice/ocr-token")
        Observable<String> postRequest(
                @Field("apikey") String apikey,
                @Field("signstr") String signstr
        );
    }

    /**
     * Implemented by the caller. One of the two methods is called on the main thread, and only if
     * the callback is still reachable.
     */
    public interface BaiduAccessTokenReqCallback {

        void onBaiAccessTokenReqSuccess(BaiduToken bgArtficalClassification);

        void onBaiduAccessTokenReqError(String errorMsg);
    }
}
