/*
 * Requests a token for an API key with a form POST to /voice/getkey, then hands the token back
 * together with a caller-supplied type and FileItem, neither of which is sent to the server. The
 * form carries the key and a sign string that CommonHttpRequestParams builds from the key's common
 * parameters, ordered by sortMapByValues. The reply is parsed into ShareTokenResultBean with Gson
 * on the io scheduler and handled on the Android main thread. There hideProgress runs first, and
 * then the stored callback, when set, receives the result.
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

public class ShareTokenReq extends BaseRequest {

    private String tag = "ShareTokenReq";

    /**
     * Replaced by every postRequest call, so a reply still pending from an earlier call reaches
     * the newest callback.
     */
    private ShareTokenReqCallback callback;

    /**
     * type and item are captured by the observer and only echoed back on success, so the caller
     * can continue with the file it asked about.
     */
    public void postRequest(String key,String type,FileItem item,ShareTokenReqCallback callback) {
        this.callback = callback;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The same key fills the apikey field and also seeds the parameters the sign string is
        // computed from, so both carry one value.
        Observable<String> observable = service.postRequest(key,
                CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getApiKeyCommonParams(key)));
        observable.map(result -> {
            Gson gson = new Gson();
            // Gson parse errors thrown inside map reach onError and are reported with the
            // network-error message.
            return gson.fromJson(result,ShareTokenResultBean.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareTokenResultBean result) {
                        hideProgress();
                        if(result != null) {
                            if(1 == result.getCode()) {
                                // getData().getToken() is read only on code 1, and the token is
                                // passed on with type and item unchanged.
                                onShareTokenCodeReqComplete(result.getData().getToken(),type,item);
                            }else {
                                onShareTokenCodeReqFail("获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onShareTokenCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void onShareTokenCodeReqComplete(String token,String type,FileItem fileItem) {
        if(callback != null) {
            callback.onGetTokenShareUrlComplete(token,type,fileItem);
        }
    }

    /**
     * Both non-1 codes and transport or parse errors end here, differing only in the message text.
     */
    private void onShareTokenCodeReqFail(String errInfo) {
        if(callback != null) {
            callback.onGetTokenShareUrlFail(errInfo);
        }
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/voice/getkey")
        Observable<String> postRequest(@Field("apikey") String key,@Field("signstr") String signstr);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Always reports the arguments as valid.
        return false;
    }

    public interface ShareTokenReqCallback {
        void onGetTokenShareUrlComplete(String token,String type,FileItem fileItem);
        void onGetTokenShareUrlFail(String errInfo);
    }
}
