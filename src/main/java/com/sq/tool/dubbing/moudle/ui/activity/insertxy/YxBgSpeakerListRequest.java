/*
 * Posts the form fields id and signstr to /home/acoustics-list, with signstr built by
 * CommonHttpRequestParams.sortMapByValues over getListSongs(id). The body is parsed with Gson into
 * HomeYxSpeakersResult on an io thread and delivered on the main thread. Code 1 passes the
 * result's data list to onTextTemplateListReqSuccess; any other code, a parse failure or a request
 * error sends a string resource message to onTextTemplateListReqError. The callback is held
 * through a weak reference, so if it has been collected, the result is dropped.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.HomeYxSpeakersResult;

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

public class YxBgSpeakerListRequest extends BaseRequest {
    private final String TAG = "YxBgSpeakerListRequest";
    /**
     * Weak, so an outstanding request does not keep its callback reachable.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public YxBgSpeakerListRequest(TextTemplateListReqCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Each call builds a fresh Retrofit service and starts a new request; the Disposable is not
     * stored, so the call cannot be cancelled.
     */
    public void requestSpeakerList(String id) {
        Retrofit retrofit = super.initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        // The same id is sent both as a field and as the input to the signstr value.
        Observable<String> observable = myService.postRequest(id,CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getListSongs(id)));
        // Runs on the io thread; an exception from Gson goes to onError and is shown as a network
        // error.
        observable.map(s1 -> {
                    Gson gson = new Gson();
                    HomeYxSpeakersResult result = gson.fromJson(s1, HomeYxSpeakersResult.class);
                    return result;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeYxSpeakersResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeYxSpeakersResult result) {
                        // A code other than 1 is reported with the req_access_token_is_empty
                        // string, whatever the server said.
                        if (result.getCode() == 1){
                            onAliAccessTokenReqSuccess(result.getData());
                        }else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Form-encoded POST whose body comes back as a raw String for the map step to parse.
     */
    private interface MyService {
        @FormUrlEncoded
        @POST ("/home/acoustics-list")
        Observable<String> postRequest(@Field("id")String id, @Field("signstr")String token);
    }

    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<YxBgmSpeaker> data);

        void onTextTemplateListReqError(String error);
    }

    /**
     * Drops the error when the callback has been collected.
     */
    private void onAliAccessTokenReqError(String error) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback == null){
            return;
        }
        callback.onTextTemplateListReqError(error);
    }

    /**
     * Hands the list on unchanged, null included; the receiver decides what an empty or null list
     * means.
     */
    private void onAliAccessTokenReqSuccess(List<YxBgmSpeaker> data) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback == null){
            return;
        }
        callback.onTextTemplateListReqSuccess(data);
    }
}
