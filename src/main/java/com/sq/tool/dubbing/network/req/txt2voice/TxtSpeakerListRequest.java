/*
 * Requests the speaker list for an id from the voice-list endpoint and reports the outcome to a
 * weakly held callback. The form POST carries the id and a signature string derived from it. The
 * reply string is parsed by Gson before it is switched to the Android main thread. A code of 1
 * delivers the list to the success method. Other codes, I/O errors and parse errors all reach the
 * error method with a localized message.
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

public class TxtSpeakerListRequest extends BaseRequest {
    private final String TAG = "TxtSpeakerListRequest";
    /**
     * Weak so an unfinished request does not keep its listener reachable. A collected listener
     * simply gets no result.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public TxtSpeakerListRequest(TextTemplateListReqCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * The request starts as soon as this is called. The Disposable is not kept, so nothing here
     * stops it midway.
     */
    public void requestSpeakerList(String id) {
        // Network work and parsing are scheduled on the io scheduler, and observers run on the
        // main thread.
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
                        // Success requires code exactly 1. Any other value is reported with the
                        // req_access_token_is_empty text.
                        if (result.getCode() == 1) {
                            onAliAccessTokenReqSuccess(result.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parse exceptions raised in map also land here, so they show the same
                        // network_error text.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onAliAccessTokenReqError(String errMsg) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(errMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<VoiceSpeaker> data) {
        // A null reference means the callback was collected, and the result is discarded.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(data);
        }
    }

    private interface MyService {
        /**
         * Same path and fields as the Qx list request: id, plus signstr computed from id.
         */
        @POST("/home/voice-list-new")
        @FormUrlEncoded
        Observable<String> postRequest(@Field("id") String id, @Field("signstr") String signstr);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // false marks the arguments as never invalid.
        return false;
    }

    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<VoiceSpeaker> data);

        void onTextTemplateListReqError(String errMsg);
    }
}
