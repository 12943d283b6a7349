/*
 * Fetches a token with a GET to /voice/get-token, parses the raw string body into AliTokenResult
 * with Gson on an IO thread, and delivers the outcome on the main thread. The callback is held
 * through a weak reference, so if the caller has been garbage collected the result is simply
 * dropped. Errors pass through DelayedRetry's retry policy before they reach onError.
 */
package com.sq.tool.dubbing.network.req.auth;

import android.util.Log;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.AliToken;
import com.sq.tool.dubbing.network.req.data.AliTokenResult;
import com.sq.tool.dubbing.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.GET;

public class AliTokenRequest extends BaseRequest {
    private final String TAG = "AliAccessTokenRequestV4";
    private WeakReference<AliAccessTokenReqCallback> mWeakReference;

    public AliTokenRequest(AliAccessTokenReqCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    public void requestAliToken() {
        // Because retryWhen sits at the end of the chain, each retry resubscribes the whole chain.
        // That re-sends the HTTP call and re-parses the body, so a Gson parse failure in map is
        // retried just like a network failure.
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest()
                .map((Function<String, AliTokenResult>) s -> new Gson().fromJson(s, AliTokenResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3, 1500, TAG))
                .subscribe(new Observer<AliTokenResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliTokenResult result) {
                        // Code 1 means success and passes the data on; every other code is
                        // reported as an empty-token error.
                        if (result.getCode() == 1) {
                            Log.e("check_time","time:"+result.getData().getId());
                            onAliAccessTokenReqSuccess(result.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only once the retry policy gives up; every failure kind maps to
                        // the same network error string.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onAliAccessTokenReqError(String errorMsg) {
        // The weak reference is read at delivery time, so a callback that has already been
        // collected gets nothing and no error is raised.
        AliAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onAliAccessTokenReqError(errorMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(AliToken accessToken) {
        AliAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onAliAccessTokenReqSuccess(accessToken);
        }
    }

    private RequestBody params() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String json = new Gson().toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // The request takes no arguments, so there is nothing to reject.
        return false;
    }

    private interface MyService {

        @GET("/voice/get-token")
        Observable<String> postRequest();
    }

    public interface AliAccessTokenReqCallback {
        void onAliAccessTokenReqError(String error);

        void onAliAccessTokenReqSuccess(AliToken accessToken);
    }
}
