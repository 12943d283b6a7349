/*
 * Fetches a URL record from the backend and reports success or failure to a caller-supplied
 * callback. The request is a GET with no parameters and no signature. The JSON body is parsed with
 * Gson on the IO thread, and the callback runs on the main thread. Failure carries no message: a
 * non-1 code, a transport error and a parse error all end in the same onUrlReqFail call.
 */
package com.sq.tool.dubbing.network.req.smslogin;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.UrlDataResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetUrlReq extends BaseRequest {

    private String tag = "GetUrlReq";

    /**
     * Overwritten by each postRequest call. When it is null, results are dropped without error.
     */
    private UrlCallback callback;

    public void postRequest(UrlCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<UrlDataResult> authMessage = service.postRequest().
                map(new Function<String, UrlDataResult>() {
                    @Override
                    public UrlDataResult apply(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, UrlDataResult.class);
                    }
                });
        authMessage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<UrlDataResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UrlDataResult result) {
                        if (result != null) {
                            // Only code 1 delivers the result. The whole UrlDataResult is handed
                            // over, so the caller reads the URL fields out of it.
                            if (1 == result.getCode()) {
                                onUrlReqComplete(result);
                            } else {
                                onUrlReqFail();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onUrlReqFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void onUrlReqComplete(UrlDataResult bean) {
        if (callback != null) {
            callback.onUrlComplete(bean);
        }
    }

    private void onUrlReqFail() {
        if (callback != null) {
            callback.onUrlReqFail();
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @GET("/home/hurl")
        Observable<String> postRequest();
    }

    public interface UrlCallback {
        void onUrlComplete(UrlDataResult bean);

        void onUrlReqFail();
    }

}
