/*
 * Fetches a speaker list for an id from the voice-list endpoint and passes it, with a default
 * speaker chosen by the caller, to a weakly held callback. The form POST carries the id and a
 * signature string built from that id. Gson parses the JSON reply, and the result is delivered on
 * the Android main thread. A reply with code 1 goes to the success method. Any other code, a
 * transport failure or a parse failure goes to the error method with a localized message.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.data.VoiceSpeakersResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TxtQxListRequest extends BaseRequest {
    private final String TAG = "TxtQxListRequest";
    /**
     * Held weakly so a pending request does not keep the callback alive. If the callback has been
     * collected, results are dropped without notice.
     */
    private WeakReference<QxTemplateListReqCallback> mWeakReference;

    public TxtQxListRequest(QxTemplateListReqCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * defaultSpeaker plays no part in the request. It is only passed through to the success
     * callback as its select argument.
     */
    public void requestQxSpeakerList(String id, VoiceSpeaker defaultSpeaker) {
        // The Gson map sits upstream of observeOn, so parsing happens before the hop to the main
        // thread. An exception thrown while parsing ends the stream through onError.
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class).postRequest(id, CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getListSongs(id)))
                .map(s -> new Gson().fromJson(s, VoiceSpeakersResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者
                .subscribe(new Observer<VoiceSpeakersResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoiceSpeakersResult result) {
                        // Only code 1 counts as success. Every other code reports the
                        // req_access_token_is_empty string through the error path.
                        if (result.getCode() == 1) {
                            onAliAccessTokenReqSuccess(result.getData(), defaultSpeaker);
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for network failures and also for JSON that Gson could not map.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onAliAccessTokenReqError(String errMsg) {
        // Resolved at delivery time, and null means the callback was collected.
        QxTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onQxTemplateListReqError(errMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<VoiceSpeaker> data, VoiceSpeaker defaultSpeaker) {
        QxTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onQxTemplateListReqSuccess(data, defaultSpeaker);
        }
    }

    private interface MyService {
        /**
         * Sends two form fields: id unchanged, and signstr derived from that same id.
         */
        @POST("/home/voice-list-new")
        @FormUrlEncoded
        Observable<String> postRequest(@Field("id") String id, @Field("signstr") String signstr);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Returning false means this request never reports its arguments as invalid.
        return false;
    }

    public interface QxTemplateListReqCallback {
        void onQxTemplateListReqSuccess(List<VoiceSpeaker> data, VoiceSpeaker select);

        void onQxTemplateListReqError(String errMsg);
    }
}
