/*
 * Requests a share URL for a key with a form POST to /home/share and returns it together with a
 * caller-supplied type and FileItem, which stay local. The form holds the key and a sign string
 * built by CommonHttpRequestParams from getShareKeyCommonParams(key) and ordered with
 * sortMapByValues. Gson parses the reply into ShareUrlBean on the io scheduler, and the observer
 * on the Android main thread calls hideProgress before passing the outcome to the stored callback,
 * if any. Code 1 yields getData().getUrl(); anything else yields a fixed failure message.
 */
package com.sq.tool.dubbing.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ShareUrlReq extends BaseRequest {

    private String tag = "ShareUrlReq";

    /**
     * Overwritten by each postRequest, so concurrent requests all report to the last callback set.
     */
    private ShareUrlReqCallback callback;

    /**
     * type and fileItem are not sent; the observer captures them and passes them back on success,
     * so the caller knows which file the URL belongs to.
     */
    public void postRequest(String key, String type, FileItem fileItem, ShareUrlReqCallback callback) {
        this.callback = callback;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<String> observable = service.postRequest(key,
                CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getShareKeyCommonParams(key)));
        observable.map(result -> {
            Gson gson = new Gson();
            return gson.fromJson(result,ShareUrlBean.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareUrlBean result) {
                        // Placed before the code check so hideProgress runs for both success and
                        // failure replies.
                        hideProgress();
                        if(result != null) {
                            if(1 == result.getCode()) {
                                // On code 1 the URL is read from the data object and forwarded
                                // with the untouched type and fileItem.
                                onShareUrlCodeReqComplete(result.getData().getUrl(),type,fileItem);
                            }else {
                                onShareUrlCodeReqFail("获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onShareUrlCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void onShareUrlCodeReqComplete(String data,String type,FileItem fileItem) {
        if(callback != null) {
            callback.onGetShareUrlComplete(data,type,fileItem);
        }
    }

    /**
     * Receives both rejected replies and onError cases; only the message text tells them apart.
     */
    private void onShareUrlCodeReqFail(String errInfo) {
        if(callback != null) {
            callback.onGetShareUrlFail(errInfo);
        }
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/home/share")
        Observable<String> postRequest(@Field("key") String key,@Field("signstr") String signstr);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Always reports the arguments as valid.
        return false;
    }

    public interface ShareUrlReqCallback {
        void onGetShareUrlComplete(String data, String type,FileItem fileItem);
        void onGetShareUrlFail(String errInfo);
    }
}
