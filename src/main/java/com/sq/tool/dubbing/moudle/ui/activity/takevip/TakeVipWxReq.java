/*
 * Asks the server to create a payment order and returns the parsed WxReq object to a
 * caller-supplied callback. postRequest builds a signature string from the common pay parameters
 * of type, vipId and order_code. It then posts those three values plus the signature as form
 * fields to /pay/pay. The reply is parsed into a VipWxResultBean. A code of 1 hands its WxReq data
 * to onTakeWxComplete; other codes and errors go to onTakeWxVipReqFail with a fixed message.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.WxReq;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipWxReq extends BaseRequest {
    public interface TakeVipReqCallback{
        void onTakeWxComplete(WxReq wxReq);
        void onTakeWxVipReqFail(String msg);
    }
    private String tag = "TakeVipReq";
    private TakeVipReqCallback callback;
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    public void postRequest(String type, String vipId, String order_code, TakeVipReqCallback callback){
        // Stored per instance, so a second postRequest on the same object redirects any reply that
        // has not arrived yet.
        this.callback = callback;
        final MyService service = initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class);
        //获取通用参数
        Map<String, String> map = CommonHttpRequestParams.getPayCommonParams(type, vipId, order_code);

        // The map is only used to compute this signature; the request itself carries just the four
        // fields declared in MyService.
        String signstr = CommonHttpRequestParams.sortMapByValues(map);
        // Because map comes before observeOn, JSON parsing happens on the io thread and only the
        // observer callbacks move to the main thread.
        service.postRequest(type, vipId, order_code, signstr)
                .map(s -> (VipWxResultBean) new Gson().fromJson(s, VipWxResultBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipWxResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipWxResultBean vipResultBean) {
                        // Every reply closes the progress dialog; a null bean stops here without
                        // calling back.
                        hideProgress();
                        if (vipResultBean != null){
                            if (1 == vipResultBean.getCode()){
                                onTakeWxComplete(vipResultBean.getData());
                            }else {
                                onTakeWxVipReqFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and Gson parse exceptions both arrive here and are
                        // reported as the fixed network-error text.
                        hideProgress();
                        onTakeWxVipReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    private void onTakeWxComplete(WxReq wxReq){
        // Without a callback the outcome is silently discarded.
        if (callback != null){
            callback.onTakeWxComplete(wxReq);
        }
    }
    private void onTakeWxVipReqFail(String msg){
        if (callback != null){
            callback.onTakeWxVipReqFail(msg);
        }
    }
    private interface MyService{
        @FormUrlEncoded
        @POST("/pay/pay")
        Observable<String> postRequest(
                @Field("type") String type,
                @Field("vipId") String vipId,
                @Field("order_code") String order_code,
                @Field("signstr") String signstr);
    }
}
