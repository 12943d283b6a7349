/*
 * Fetches member information with a GET request, parses the string body with Gson into
 * GetVipDataResult and reports the outcome to a GetVipReqCallback on the main thread. postRequest
 * stores the activity and callback, builds the service from initRetrofit, and registers an
 * application-wide lifecycle watcher that disposes the subscription when that activity is
 * destroyed. The watcher is unregistered when the stream ends or errors, or unregisters itself on
 * destroy. A result code of 1 counts as success; other codes and network or parse errors go to the
 * failure callback.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.GetVipDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetVipDataCodeReq extends BaseRequest {

    /**
     * Results are delivered on the main thread because of observeOn, so implementations may touch
     * views.
     */
    public interface GetVipReqCallback {
        void onGetVipReqComplete(GetVipDataResult vipReqData);
        void onGetVipDataReqFail();
    }

    private Activity activity;
    private GetVipReqCallback callback;
    private String tag = "GetVipDataCodeReq";
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * 执行请求
     * @param activity
     */
    public void postRequest(@NonNull Activity activity, GetVipReqCallback callback) {
        // Fields are overwritten on each call, so a second request redirects the callbacks of a
        // still-running first request to the new callback.
        this.callback = callback;
        this.activity = activity;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());

        MyService myService = retrofit.create(MyService.class);

        final Application application = activity.getApplication();
        // One-element array lets the anonymous observer store the Disposable where the lifecycle
        // watcher, created before subscription, can read it.
        final Disposable[] subscription = new Disposable[1];
        final Application.ActivityLifecycleCallbacks watcher = disposeOnDestroy(activity, subscription);
        application.registerActivityLifecycleCallbacks(watcher);

        myService.postRequest().map(new Function<String, GetVipDataResult>() {

            @Override
            public GetVipDataResult apply(String s) {
                // A new Gson per response; a body that is not valid JSON throws here and arrives
                // in onError as a failure.
                return new Gson().fromJson(s, GetVipDataResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetVipDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription[0] = d;
                    }

                    @Override
                    public void onNext(GetVipDataResult vipReqData) {
                        if (vipReqData != null){
                            // For example code 1 reports completion while code 0 reports failure.
                            if (1 == vipReqData.getCode()){

                                onGetVipDataReqComplete(vipReqData);
                            }else {

                                onGetVipDataReqFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Unregister before reporting so the watcher does not outlive the request.
                        application.unregisterActivityLifecycleCallbacks(watcher);
                        onGetVipDataReqFail();
                    }

                    @Override
                    public void onComplete() {
                        application.unregisterActivityLifecycleCallbacks(watcher);
                    }
                });
    }

    private void onGetVipDataReqComplete(GetVipDataResult vipReqData){
        if (callback != null){
            callback.onGetVipReqComplete(vipReqData);
        }
    }

    private void onGetVipDataReqFail(){
        if (callback != null){
            callback.onGetVipDataReqFail();
        }
    }

    private Application.ActivityLifecycleCallbacks disposeOnDestroy(final Activity target,
            final Disposable[] subscription) {
        return new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

            // Callbacks fire for every activity in the app, so only the destruction of the
            // requesting activity disposes the call; after disposal no further onNext or onError
            // runs for that screen.
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == target) {
                    if (subscription[0] != null) {
                        subscription[0].dispose();
                    }
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
    }

    /**
     * The leading slash makes Retrofit resolve this path from the host of the base URL, replacing
     * any path in it.
     */
    private interface MyService {
        @GET("/account/get-member-info")
        Observable<String> postRequest();
    }
}
