/*
 * Fetches the home background-music category list. doRequest builds a Retrofit client on the
 * configured base URL and issues GET /home/bg-music. Gson parses the raw string body into a
 * TextTemplatesResult, and the outcome is delivered on the Android main thread. The caller is held
 * only through a weak reference, so the two private relay methods drop results once it has been
 * garbage-collected. requestTextTemplateColumns and requestVoiceSpeakerColumns both run this same
 * request.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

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

public class HomeBgCategoryRequest extends BaseRequest {

    private static final String TAG = "YxBgCategoryRequest";

    public interface VoiceColumnCategoryCallback {
        void onVoiceColumnCategoryReqSuccess(Object bean);

        void onVoiceColumnCategoryReqError(String errMsg);
    }

    /**
     * Weak so that a pending request cannot keep the callback alive; get() returns null once the
     * callback has been collected, and the relays then do nothing.
     */
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public HomeBgCategoryRequest(VoiceColumnCategoryCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    public void requestTextTemplateColumns() {
        doRequest();
    }

    private void doRequest() {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // Gson parsing runs inside map on the io thread. A malformed body throws there, the error
        // is routed to onError, and the caller receives the network_error message.
        Observable<TextTemplatesResult> observable = service.postRequest()
                .map(s -> new Gson().fromJson(s, TextTemplatesResult.class));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextTemplatesResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextTemplatesResult streamBean) {
                        // A code of 1 is the only success value. Any other code, for example 0,
                        // reports the req_access_token_is_empty string instead of the data.
                        if (streamBean.getCode() == 1) {
                            onVoiceColumnCategoryReqSuccess(streamBean.getData());
                        } else {
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and parse failures both end here with the generic
                        // network_error text; the Throwable itself is not passed on.
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private interface MyService {
        @GET("/home/bg-music")
        Observable<String> postRequest();
    }

    public void requestVoiceSpeakerColumns() {
        doRequest();
    }

    private void onVoiceColumnCategoryReqError(String errMsg) {
        final VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqError(errMsg);
        }
    }

    private void onVoiceColumnCategoryReqSuccess(Object bean) {
        final VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqSuccess(bean);
        }
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
