/*
 * Fetches a speech-synthesis token from the backend and hands it to a caller-supplied callback.
 * requestTTSToken signs the API key into a form POST, parses the JSON reply with Gson on the IO
 * thread and delivers the result on the Android main thread. The callback is held only through a
 * WeakReference, so a listener that has been garbage-collected receives nothing. The type string
 * is never sent to the server; it is carried through and returned with the token.
 */
package com.sq.tool.dubbing.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.TTSToken;
import com.sq.tool.dubbing.network.req.data.TTSTokenResult;
import com.sq.tool.dubbing.network.tool.DelayedRetry;

import io.reactivex.Observable;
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

public class TTSTokenRequest extends BaseRequest {

    private final String TAG = "TTSTokenRequest";
    /**
     * Lets the callback owner be collected while a request is in flight. Each delivery re-reads it
     * and drops the result if it is gone.
     */
    private WeakReference<TTSTokenReqCallback> mWeakReference;

    public TTSTokenRequest(TTSTokenReqCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Returns at once; the outcome arrives later on the main thread. apiKey is sent as a form
     * field and also feeds the signed string.
     */
    public void requestTTSToken(final String apiKey, final String type) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);

        Map<String, String> commonParams = CommonHttpRequestParams.getBaidu(apiKey);
        // The signature comes from a map built from the same apiKey, so the apikey field and
        // signstr must come from one value.
        String signData = CommonHttpRequestParams.sortMapByValues(commonParams);

        Observable<TTSTokenResult> authMessage = service.postRequest(apiKey, signData).
                map(new Function<String, TTSTokenResult>() {
                    @Override
                    public TTSTokenResult apply(String s) {
                        Gson gson = new Gson();
                        // Parsing runs on the IO scheduler. A malformed body throws, and an empty
                        // body makes fromJson return null, which RxJava 2 map rejects; both end in
                        // onError.
                        return gson.fromJson(s, TTSTokenResult.class);
                    }
                });

        authMessage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3, 1500, TAG))
                .subscribe(new io.reactivex.Observer<TTSTokenResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(TTSTokenResult result) {
                        // Only code 1 counts as success. Any other code is reported with the
                        // empty-token string resource, not the server's own text.
                        if (result.getCode() == 1) {
                            onTTSTokenReqSuccess(result.getData(), type);
                        } else {
                            onTTSTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onTTSTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTTSTokenReqError(String errorMessage) {
        TTSTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTTSTokenReqError(errorMessage);
        }
    }

    /**
     * type is passed through unchanged from requestTTSToken, so the callback can match the token
     * to the request that asked for it.
     */
    private void onTTSTokenReqSuccess(TTSToken accessToken,final String type) {
        TTSTokenReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTTSTokenReqSuccess(accessToken, type);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/voice/microsoft-token")
        Observable<String> postRequest(@Field("apikey") String apiKey,
                                       @Field("signstr") String singData
        );
    }

    public interface TTSTokenReqCallback {
        void onTTSTokenReqError(String message);

        void onTTSTokenReqSuccess(TTSToken accessToken, final String type);
    }

}
