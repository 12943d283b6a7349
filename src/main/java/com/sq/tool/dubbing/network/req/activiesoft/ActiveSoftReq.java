/*
 * Sends a GET with no parameters to the soft-activation endpoint. The reply is parsed into an
 * ActiveSoftResult on an io thread and observed on the Android main thread.
 */
package com.sq.tool.dubbing.network.req.activiesoft;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.ActiveSoftResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * @Description: 激活软件
 */
public class ActiveSoftReq extends BaseRequest {

    private String tag = "ActiveSoftReq";

    /**
     * The method takes no arguments and has no callback. Each call builds a Retrofit instance
     * through initRetrofit and starts one request when subscribe runs below.
     */
    public void postRequest() {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Observable<String> observable = myService.postRequest();
        // Parse failures end the stream in onError instead of onNext. So does a null from Gson,
        // which RxJava 2 rejects.
        observable.map(s -> {
            Gson gson = new Gson();
            ActiveSoftResult resultBean = gson.fromJson(s, ActiveSoftResult.class);
            return resultBean;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActiveSoftResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ActiveSoftResult resultBean) {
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
        return false;
    }

    private interface MyService {
        @GET("/v1/index/activeSoft")
        Observable<String> postRequest();
    }
}
