/*
 * Fetches home banner data for a given type with a GET to /home/banner, parses the JSON string
 * reply into BannerDataResult with Gson, and reports it through a HomeBannerCallback. postRequest
 * stores the callback in a field and builds the Retrofit service. The request and the parsing run
 * on the io scheduler, while the observer runs on the Android main thread. The observer passes
 * each outcome to the two private helpers, which forward it to the stored callback only when one
 * is set.
 */
package com.sq.tool.dubbing.network.req.homepage;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.BannerDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class HomeBannerReq extends BaseRequest {

    private String tag = "HomeBannerReq";

    /**
     * Set on every postRequest call and read only when a reply arrives. If a second call starts
     * before the first finishes, this field is replaced, so both replies go to the newest
     * callback.
     */
    private HomeBannerCallback callback;

    public void postRequest(HomeBannerCallback callback,String type) {
        this.callback = callback;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<String> observable = service.postRequest(type);
        // Parsing happens inside map, so malformed JSON throws here and RxJava routes it to
        // onError, which reports it the same way as a network failure.
        observable.map(result -> {
            Gson gson = new Gson();
            return gson.fromJson(result,BannerDataResult.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerDataResult result) {
                        if(result != null) {
                            // Only a code of 1 counts as success. Any other code, for example 0,
                            // goes to onHomeBannerReqFail even though a body was parsed.
                            if(1 == result.getCode()) {
                                onHomeBannerReqComplete(result);
                            }else {
                                onHomeBannerReqFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHomeBannerReqFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onHomeBannerReqComplete(BannerDataResult result) {
        if(callback != null) {
            callback.onHomeBannerComplete(result);
        }
    }

    private void onHomeBannerReqFail() {
        if(callback != null) {
            callback.onHomeBannerReqFail();
        }
    }

    private interface MyService {
        /**
         * Retrofit resolves a path with a leading slash against the host root of the base URL,
         * dropping any path part that URL carries.
         */
        @GET("/home/banner")
        Observable<String> postRequest(@Query("type") String type);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Always reports the arguments as valid.
        return false;
    }

    public interface HomeBannerCallback {
        void onHomeBannerComplete(BannerDataResult result);
        void onHomeBannerReqFail();
    }
}
