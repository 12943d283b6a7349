/*
 * Queries /home/singlecheck and turns the answer into callbacks: the body is parsed as
 * OtherLoginResult on the io scheduler and delivered on the main thread. A code of -6 fires
 * GetHeartBeatComplete, while any network or parsing error fires GetHeartBeatFail. Other codes,
 * and a null parse result, produce no callback at all.
 */
package com.sq.tool.dubbing.network.req;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.data.OtherLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

// 心跳检查
public class HeartbeatReq extends BaseRequest {
    private String tag = "HeartbeatReq";
    private GetHeartBeatCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(GetHeartBeatCallback heartBeatCallback) {
        // Kept in a field, so a second postRequest before the first answers sends both answers to
        // the newer callback.
        callback = heartBeatCallback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<String> observerble = service.postRequest();
        observerble.map((Function<String, OtherLoginResult>) s -> new Gson().fromJson(s, OtherLoginResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OtherLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OtherLoginResult result) {


                        if (null != result) {
                            // Only -6 reaches the caller; any other code, such as 0, is dropped
                            // here.
                            if (result.getCode() == -6) {
                                GetHeartBeatComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and Gson parsing errors both arrive here and are
                        // reported with the same fixed message.
                        GetHeartBeatReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private interface MyService {
        @GET("/home/singlecheck")
        Observable<String> postRequest();
    }

    /**
     * Null check because postRequest accepts a null callback.
     */
    private void GetHeartBeatComplete() {
        if (null != callback) {
            callback.GetHeartBeatComplete();
        }
    }

    private void GetHeartBeatReqFail(String msg) {
        if (null != callback) {
            callback.GetHeartBeatFail(msg);
        }
    }

    public interface GetHeartBeatCallback {
        void GetHeartBeatComplete();

        void GetHeartBeatFail(String msg);
    }
}
