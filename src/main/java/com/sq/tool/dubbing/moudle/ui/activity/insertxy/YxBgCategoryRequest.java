/*
 * Fetches a category list with a parameterless GET to /home/Acoustics on NetworkConfig.BASE_URL(),
 * parses the raw body with Gson into TextTemplatesResult on an io thread and delivers on the main
 * thread. A code of 1 passes result.getData() to the callback's success method; any other code, a
 * parse failure or a failed request passes a string resource message to its error method. The
 * callback is held weakly, so once it is collected, results are dropped without notice.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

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

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class YxBgCategoryRequest extends BaseRequest {
    private final String TAG = "YxBgCategoryRequest";
    /**
     * A weak reference keeps a pending request from holding its callback in memory.
     */
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public YxBgCategoryRequest(VoiceColumnCategoryCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private void doRequest() {
        Retrofit retrofit = super.initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Observable<String> observable = myService.postRequest();
        // Parsing runs on the io thread because of subscribeOn; a Gson exception thrown here
        // reaches onError and is reported as a network error.
        observable.map(s -> {
                    Gson gson = new Gson();
                    TextTemplatesResult result = gson.fromJson(s, TextTemplatesResult.class);
                    return result;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextTemplatesResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TextTemplatesResult result) {
                        // Only code 1 counts as success; every other code is reported with the
                        // req_access_token_is_empty message.
                        if (result.getCode() == 1){
                            onVoiceColumnCategoryReqSuccess(result.getData());
                        }else {
                            // mAppContext comes from BaseRequest and is used only to resolve
                            // message strings.
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Retrofit interface returning the body as a String, so Gson parsing happens in the map step
     * instead of in a converter.
     */
    private interface MyService {
        @GET("/home/Acoustics")
        Observable<String> postRequest();
    }

    /**
     * Each call starts a new request; the Disposable is not kept, so it cannot be cancelled from
     * here.
     */
    public void requestVoiceSpeakerColumns() {
        doRequest();
    }

    /**
     * Returns silently when the callback has been collected.
     */
    private void onVoiceColumnCategoryReqError(String error) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback == null){
            return;
        }
        callback.onVoiceColumnCategoryReqError(error);
    }

    private void onVoiceColumnCategoryReqSuccess(Object data) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback == null){
            return;
        }
        callback.onVoiceColumnCategoryReqSuccess(data);
    }

    public interface VoiceColumnCategoryCallback {
        void onVoiceColumnCategoryReqSuccess(Object data);
        void onVoiceColumnCategoryReqError(String error);
    }


}
