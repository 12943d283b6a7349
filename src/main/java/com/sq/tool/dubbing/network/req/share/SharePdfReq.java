/*
 * Uploads a file as multipart form data to /office/pdf and returns the string in the reply's data
 * field through SharePdfCallback. postRequest wraps the file in a request body, posts it through a
 * Retrofit service, and parses the reply into ShareResultBean with Gson on the io scheduler. The
 * reply is then handled on the Android main thread. Every outcome first calls hideProgress from
 * BaseRequest and then forwards to the stored callback if one is set. Code 1 yields
 * onGetPdfUrlComplete with the data string; any other code or any error yields onGetPdfRulFail
 * with a fixed message.
 */
package com.sq.tool.dubbing.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class SharePdfReq extends BaseRequest {

    private String tag = "SharePdfReq";

    /**
     * Replaced on each postRequest, so overlapping uploads all report to the most recent callback.
     */
    private SharePdfCallback callback;

    public void postRequest(File file,SharePdfCallback callback) {
        this.callback = callback;

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        // The server receives the upload under the form field "file", named after the local file,
        // for example report.pdf.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        Observable<String> observable = service.postRequest(body);
        observable.map(result -> {
            Gson gson = new Gson();
            return gson.fromJson(result,ShareResultBean.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ShareResultBean result) {
                        // Runs before the code check, so hideProgress is called for success and
                        // failure replies alike.
                        hideProgress();
                        if(result != null) {
                            if(1 == result.getCode()) {
                                // On code 1 the data string is passed on as is, without checking
                                // whether it is empty.
                                onSharePdfReqComplete(result.getData());
                            }else {
                                onSharePdfReqFail("获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onSharePdfReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void onSharePdfReqComplete(String infoStr) {
        if(callback != null) {
            callback.onGetPdfUrlComplete(infoStr);
        }
    }

    private void onSharePdfReqFail(String errInfo) {
        if(callback != null) {
            callback.onGetPdfRulFail(errInfo);
        }
    }

    private interface MyService {
        @Multipart
        @POST("/office/pdf")
        Observable<String> postRequest(@Part MultipartBody.Part file);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Always reports the arguments as valid.
        return false;
    }

    public interface SharePdfCallback {
        void onGetPdfUrlComplete(String url);
        void onGetPdfRulFail(String errInfo);
    }
}
