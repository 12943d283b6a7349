/*
 * Sends one event report to /action/collect as a GET with query parameters. The reply is parsed
 * into BannerDataResult off the main thread and then ignored, and errors are swallowed, so the
 * call is fire-and-forget with no result for the caller.
 */
package com.sq.tool.dubbing.network.req;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.data.BannerDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CommitDataReq extends BaseRequest {
    private String tag = "CommitDataReq";


    // 上报事件数据
    public void postRequest(
            String type, String event, String uid, String deviceNumber, String version,
            String soundType, String soundId, String channel, String msg
    ) {

        // A new Retrofit and service are built on every call rather than reused.
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // Each argument maps to the query parameter listed in MyService; Retrofit leaves out a
        // parameter whose value is null.
        Observable<String> observerble = service.postRequest(type, event, uid, deviceNumber,
                version, soundType,  soundId, channel, msg);
        // The request and Gson parsing run on the io scheduler, and the empty observer receives on
        // the main thread; the Disposable is not kept, so the request cannot be cancelled from
        // here.
        observerble.map((Function<String, BannerDataResult>) s -> new Gson().fromJson(s, BannerDataResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerDataResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    protected boolean isArgumentInvalid() {
        // Always false, so no argument check would block this request.
        return false;
    }

    /**
     * Retrofit interface returning the raw body as a String, which the map step above parses.
     */
    private interface MyService {
        @GET("/action/collect")
        Observable<String> postRequest(
                @Query("type") String type, @Query("event") String event, @Query("uid") String uid,
                @Query("device_number") String deviceNumber, @Query("version") String version,
                @Query("sound_type") String soundType, @Query("sound_id") String soundId,
                @Query("channel") String channel, @Query("msg") String msg
        );
    }
}
