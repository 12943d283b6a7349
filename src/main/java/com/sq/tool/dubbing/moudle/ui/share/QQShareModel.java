/*
 * Shares a titled link to QQ through the Tencent SDK. share() creates one Tencent client per model
 * when it is first needed. It packs the title, summary and target URL into a Bundle and posts the
 * SDK call to the main thread, passing this object as the listener that receives the result
 * callbacks.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareModel implements IUiListener {
    private final String  TAG         = "QQShareModel";
    private Tencent       mTencent     = null;

    /**
     * QQ 分享
     *
     * @param appUrl      应用程序的Url
     * @param title       分享的标题
     * @param description 分享的内容描述
     */
    public void share(final Activity activity, String appUrl, String title, String description) {
        // The client is created on the first call and reused for later shares from the same
        // instance; it is given the application context, not the activity.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", appUrl);
        params.putString("cflag", "\u5176\u5b83\u9644\u52a0\u529f\u80fd");
        // The SDK call runs on the UI thread even when share() is called from a worker thread, and
        // it runs after share() has already returned.
        Runnable runnable = () -> mTencent.shareToQQ(activity, params, QQShareModel.this);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }

}
