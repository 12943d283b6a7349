/*
 * Loads the text templates for an id from the text-list endpoint and hands them to a weakly held
 * callback. The id and a signature derived from it go out as form fields. Gson maps the reply to a
 * template result, and delivery happens on the Android main thread. Code 1 passes the template
 * list to the success method. Any other code, or any network or parsing failure, passes a
 * localized message to the error method.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;
import com.sq.tool.dubbing.network.req.data.SpecificTemplateResult;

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

public class TxtTemplateListRequest extends BaseRequest {
    private final String TAG = "TxtTemplateListRequest";
    /**
     * Weak reference, so the request does not keep the callback alive. Once the callback is
     * collected, both outcomes are silently skipped.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public TxtTemplateListRequest(TextTemplateListReqCallback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Nothing is returned, and the outcome arrives only through the callback.
     */
    public void requestTxtTemplateList(String id) {
        // signstr is built by running the id through CommonHttpRequestParams helpers. Parsing runs
        // upstream of observeOn, so it stays off the main thread.
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class).postRequest(id, CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getListSongs(id)))
                .map(s -> new Gson().fromJson(s, SpecificTemplateResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者
                .subscribe(new Observer<SpecificTemplateResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SpecificTemplateResult specificTemplateResult) {
                        // Code 1 is the only success value. Every other code is treated as failure
                        // and shows the req_access_token_is_empty text.
                        if (specificTemplateResult.getCode() == 1) {
                            onAliAccessTokenReqSuccess(specificTemplateResult.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers both transport failures and Gson exceptions thrown in map.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onAliAccessTokenReqError(String errMsg) {
        // Read at delivery time, and null means the callback no longer exists.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(errMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<SpecificTemplate> data) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(data);
        }
    }

    private interface MyService {
        /**
         * Posts form fields id and signstr to the text-list path.
         */
        @POST("/home/text-list")
        @FormUrlEncoded
        Observable<String> postRequest(@Field("id") String id, @Field("signstr") String signstr);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // With false, this request's arguments are never reported invalid.
        return false;
    }

    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<SpecificTemplate> data);

        void onTextTemplateListReqError(String errMsg);
    }
}
