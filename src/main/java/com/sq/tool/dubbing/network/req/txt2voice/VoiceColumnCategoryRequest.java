/*
 * Fetches column categories with a parameterless GET and delivers the parsed data, untyped, to a
 * weakly held callback. Two public entry points share one private method, so they send an
 * identical request and report to the same callback. Gson parses the reply and delivery happens on
 * the Android main thread. Code 1 goes to the success method. Other codes and any network or parse
 * failure go to the error method with a localized message.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.TextTemplatesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.http.GET;

public class VoiceColumnCategoryRequest extends BaseRequest {
    private final String TAG = "AliAccessTokenRequestV4";
    /**
     * Held weakly so the request does not keep its listener alive. If the listener has been
     * collected, results are dropped.
     */
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public VoiceColumnCategoryRequest(VoiceColumnCategoryCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Same as requestVoiceSpeakerColumns. Both reach the same endpoint and the same callback
     * method, so the callback cannot tell which one was called.
     */
    public void requestTextTemplateColumns() {
        doRequest();
    }

    public void requestVoiceSpeakerColumns() {
        doRequest();
    }

    private void doRequest() {
        // No id or signature is sent. Parsing into TextTemplatesResult runs before observeOn, so
        // it stays off the main thread.
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class).postRequest()
                .map(s -> new Gson().fromJson(s, TextTemplatesResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者
                .subscribe(new Observer<TextTemplatesResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TextTemplatesResult result) {
                        // Only code 1 is success. Other codes report the req_access_token_is_empty
                        // string.
                        if (result.getCode() == 1) {
                            onVoiceColumnCategoryReqSuccess(result.getData());
                        } else {
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Gson exceptions thrown in map reach here too.
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onVoiceColumnCategoryReqError(String errMsg) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqError(errMsg);
        }
    }

    /**
     * data is passed as Object, so the receiver must cast it to whatever type getData returns.
     */
    private void onVoiceColumnCategoryReqSuccess(Object data) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqSuccess(data);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        /**
         * Despite its method name, this is a plain GET with no query or form parameters.
         */
        @GET("/home/text-template")
        Observable<String> postRequest();
    }

    public interface VoiceColumnCategoryCallback {
        /**
         * Receives getData from the parsed result as an untyped Object.
         */
        void onVoiceColumnCategoryReqSuccess(Object data);

        void onVoiceColumnCategoryReqError(String errMsg);
    }
}
