/*
 * Loads a list of XScene entries with a GET to /home/get-language, parses the string body into
 * ScenesResult with Gson, and hands either the list or an error message to a callback on the main
 * thread. There is no retry, and the callback is held strongly and replaced on each call.
 */
package com.sq.tool.dubbing.network.req.auth;

import com.google.gson.Gson;
import com.sq.tool.dubbing.data.bean.XScene;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.ScenesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;

public class GetIdentifyScenesRequest extends BaseRequest {
    private String tag = "GetIdentifyScenesRequest";
    private GetInentifyScenesback callback;

    public void postRequest(GetInentifyScenesback callback) {
        // The callback is stored before the request starts, so if postRequest is called again
        // before the first response arrives, both results go to the newest callback.
        this.callback = callback;
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest()
                .map(s -> new Gson().fromJson(s, ScenesResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScenesResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScenesResult result) {
                        // Progress is hidden before either outcome is handled, so it is hidden on
                        // success, failed code and error alike.
                        hideProgress();
                        if (result != null) {
                            // Code 1 delivers the scene list; any other code gives the fixed
                            // "request failed" message.
                            if (1 == result.getCode()) {
                                GetIdentifyScenesComplete(result.getData());
                            } else {
                                GetIdentifyScenesFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Network failures and Gson parse failures both end here with the same
                        // fixed "network error" message.
                        GetIdentifyScenesFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void GetIdentifyScenesComplete(List<XScene> data) {
        // With no callback stored, the result is discarded silently.
        if (callback != null) {
            callback.GetIdentifyScenesComplete(data);
        }
    }

    private void GetIdentifyScenesFail(String msg) {
        if (callback != null) {
            callback.GetIdentifyScenesFail(msg);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        // No request arguments exist, so validation always passes.
        return false;
    }

    private interface MyService {
        @GET("/home/get-language")
        Observable<String> postRequest();
    }

    public interface GetInentifyScenesback {
        void GetIdentifyScenesComplete(List<XScene> data);

        void GetIdentifyScenesFail(String msg);
    }

}
