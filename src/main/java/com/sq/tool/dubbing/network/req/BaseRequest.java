/*
 * Base for the request classes: supplies the app context and base URL, builds Retrofit instances
 * through RetrofitClient, checks connectivity, and shows or hides a progress dialog. The
 * isRequesting flag is only read and written through its accessors; nothing here sets it
 * automatically.
 */
package com.sq.tool.dubbing.network.req;

import android.content.Context;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.dubbing.network.RetrofitClient;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.tool.NetworkTool;

import retrofit2.Retrofit;

public abstract class BaseRequest {

    protected Context mAppContext = AppInitContext.INSTANCE.getContext();
    protected String mBaseUrl = NetworkConfig.BASE_URL();
    protected boolean isRequesting = false; //定义变量：标识当前是否是否正在请求服务器
    XjProgressDialog progressDialog;

    protected abstract boolean isArgumentInvalid();

    /**
     * Cancels but keeps the reference; the next showProgressDialog replaces it.
     */
    protected void hideProgress() {
        if(progressDialog!=null){
            progressDialog.cancel();
        }
    }

    protected void showProgressDialog(String msg) {
        // Any dialog this request already holds is cancelled and dropped first, so it keeps at
        // most one dialog at a time.
        if(progressDialog!=null){
            if(progressDialog.isShowing()){
                progressDialog.cancel();
            }
            progressDialog = null;
        }
        // Built from the application context held in mAppContext, not from an activity.
        progressDialog = new XjProgressDialog(mAppContext);
        progressDialog.setProgressVisible(false);
        progressDialog.setContent(msg);
        progressDialog.show();
    }

    protected Retrofit initRetrofit(String baseUrl) {
        return RetrofitClient.initRetrofit(baseUrl);
    }

    protected Retrofit initMirosfotRetrofit(String baseUrl, String msApiKey) {
        return RetrofitClient.initMirsoftRetrofit(baseUrl, msApiKey);
    }

    protected boolean isNetAvailable() {
       return NetworkTool.isNetworkAvailable();
    }

    /**
     * 判断是否请求中
     */
    public boolean isRequesting() {
        return isRequesting;
    }

    /**
     * 设置请求标识
     */
    public void setRequesting(boolean isRequesting) {
        this.isRequesting = isRequesting;
    }
}
