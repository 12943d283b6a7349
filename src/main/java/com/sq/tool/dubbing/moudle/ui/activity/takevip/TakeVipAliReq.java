/*
 * Asks the server to create a payment order and hands the outcome to a caller-supplied callback.
 * postRequest builds a signature string from the common pay parameters of type, vipId and
 * order_code. It then posts those three values plus the signature as form fields to /pay/pay. The
 * reply text is parsed into a VipResultBean. A code of 1 passes the bean's data string to
 * onTakeVipAliReqComplete; any other code, and any error, goes to onTakeAliVipReqFail with a fixed
 * message.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipAliReq extends BaseRequest {
    public interface TakeVipReqCallback{
        void onTakeVipAliReqComplete(String data);
        void onTakeAliVipReqFail(String msg);
    }
    private String tag = "TakeVipReq";
    private TakeVipReqCallback callback;
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    public void postRequest(String type, String vipId, String order_code, TakeVipReqCallback callback){
        // The callback is held per instance, so calling postRequest again on the same object
        // changes where any still-pending reply is delivered.
        this.callback = callback;
        final MyService service = initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class);
        //获取通用参数
        Map<String, String> map = CommonHttpRequestParams.getPayCommonParams(type, vipId, order_code);

        // The common-params map only feeds this signature; the map itself is not sent, only the
        // four form fields declared in MyService.
        String signstr = CommonHttpRequestParams.sortMapByValues(map);
        // Gson parsing runs on the io thread because map sits before observeOn; the observer
        // methods run on the main thread so they can hide the dialog and call UI code.
        service.postRequest(type, vipId, order_code, signstr)
                .map(s -> (VipResultBean) new Gson().fromJson(s, VipResultBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipResultBean vipResultBean) {
                        // The progress dialog is hidden on every reply, success or not; a null
                        // bean ends here with no callback at all.
                        hideProgress();
                        if (vipResultBean != null){
                            if (1 == vipResultBean.getCode()){
                                onTakeVipAliReqComplete(vipResultBean.getData());
                            }else {
                                onTakeAliVipReqFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both request failures and parsing exceptions end here and are reported
                        // with the fixed network-error text.
                        hideProgress();
                        onTakeAliVipReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    private void onTakeVipAliReqComplete(String data){
        // With no callback set, results are dropped without notice.
        if (callback != null){
            callback.onTakeVipAliReqComplete(data);
        }
    }
    private void onTakeAliVipReqFail(String msg){
        if (callback != null){
            callback.onTakeAliVipReqFail(msg);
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
