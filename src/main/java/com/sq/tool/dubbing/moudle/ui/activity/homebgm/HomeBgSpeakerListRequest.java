/*
 * Loads the background-music items of one category. requestSpeakerList posts the form fields id
 * and signstr to /home/bg-list, where signstr comes from the shared request-params helper applied
 * to the same id. Gson parses the string response into a HomeBgSpeakersResult on the io thread,
 * and the result is handled on the main thread. The HomeBgmSpeaker list is relayed to a weakly
 * held TextTemplateListReqCallback, and delivery is skipped if that callback has been collected.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.HomeBgSpeakersResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HomeBgSpeakerListRequest extends BaseRequest {

    private static final String TAG = "YxBgSpeakerListRequest";

    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<HomeBgmSpeaker> bean);

        void onTextTemplateListReqError(String errMsg);
    }

    /**
     * A weak reference, so an in-flight request cannot keep the caller alive; if the caller has
     * been collected, results are silently dropped.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public HomeBgSpeakerListRequest(TextTemplateListReqCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    public void requestSpeakerList(String id) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The id is sent twice: once as the id field, and once as the input from which the params
        // helper derives signstr.
        Observable<HomeBgSpeakersResult> observable = service.postRequest(id,CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getListSongs(id)))
                .map(s -> new Gson().fromJson(s, HomeBgSpeakersResult.class));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBgSpeakersResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeBgSpeakersResult data) {
                        // Only code 1 counts as success. It forwards data.getData(), which can be
                        // null or empty, so the receiver has to check. Any other code reports the
                        // req_access_token_is_empty string.
                        if (data.getCode() == 1) {
                            onAliAccessTokenReqSuccess(data.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a Gson parse exception thrown inside map, is
                        // reported with the network_error text.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/home/bg-list")
        Observable<String> postRequest(@Field("id") String id, @Field("signstr") String signstr);
    }

    private void onAliAccessTokenReqError(String errMsg) {
        final TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(errMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<HomeBgmSpeaker> bean) {
        final TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(bean);
        }
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
