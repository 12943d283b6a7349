/*
 * Fetches the current user's info with a parameterless GET to /home/my-info and parses the string
 * reply into UserLoginResult with Gson. postRequest keeps the callback in a field, runs the
 * request and the parsing on the io scheduler, and delivers results on the Android main thread. A
 * reply with code 1 reaches onHomePageReqComplete. Other codes and errors reach onHomePageReqFail,
 * each with its own fixed message.
 */
package com.sq.tool.dubbing.network.req.homepage;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class HomePageReq extends BaseRequest {

    private String tag = "HomePageReq";

    /**
     * Overwritten on every postRequest, so only the latest caller hears about any reply still in
     * flight.
     */
    private HomePageReqCallback callback;

    public void postRequest(HomePageReqCallback callback) {
        this.callback = callback;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<String> observable = service.postRequest();
        // A Gson parse exception thrown here is routed by RxJava to onError, so bad JSON is
        // reported with the network-error message rather than the code-failure one.
        observable.map(result -> {
            Gson gson = new Gson();
            return gson.fromJson(result,UserLoginResult.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserLoginResult result) {
                        if(result != null) {
                            // Code 1 is the only success value. A parsed reply with any other code
                            // is treated as a failure to get user info.
                            if(1 == result.getCode()) {
                                onHomePageCodeReqComplete(result);
                            }else {
                                onHomePageCodeReqFail("用户信息获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHomePageCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onHomePageCodeReqComplete(UserLoginResult result) {
        if(callback != null) {
            callback.onHomePageReqComplete(result);
        }
    }

    /**
     * Callers can tell a rejected reply from a transport or parse failure only by the text passed
     * here, because both use this one method.
     */
    private void onHomePageCodeReqFail(String errInfo) {
        if(callback != null) {
            callback.onHomePageReqFail(errInfo);
        }
    }

    private interface MyService {
        /**
         * Despite the method name this is a GET. The leading slash makes Retrofit resolve the path
         * against the host root of NetworkConfig.BASE_URL().
         */
        @GET("/home/my-info")
        Observable<String> postRequest();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface HomePageReqCallback {
        void onHomePageReqComplete(UserLoginResult result);
        void onHomePageReqFail(String errInfo);
    }
}
