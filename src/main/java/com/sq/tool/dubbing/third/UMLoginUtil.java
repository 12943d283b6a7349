package com.sq.tool.dubbing.third;

import android.app.Activity;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat/QQ sign-in through the Umeng social API: checks the platform app is installed, asks the
 * platform for the user's profile and hands its fields to a {@link LoginCallBack}. Failures are
 * shown as a toast and passed to {@link LoginCallBack#onFailed}. Also drops a platform's stored
 * authorisation on logout.
 */
public class UMLoginUtil {

    private final Activity activity;

    public UMLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void login(final SHARE_MEDIA platform, final LoginCallBack callBack) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (!api.isInstall(activity, platform)) {
            ToastUtils.showSingleToast(activity, platform == SHARE_MEDIA.QQ
                    ? R.string.qq_not_install : R.string.we_chat_not_install);
            callBack.onFailed(platform + " not installed");
            return;
        }
        api.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                callBack.onSuccess(value(data, "iconurl"), value(data, "unionid"), value(data, "name"),
                        value(data, "gender"), value(data, "openid"), value(data, "accessToken"));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                ToastUtils.showSingleToast(activity, R.string.login_fail);
                callBack.onFailed(t == null ? "" : String.valueOf(t.getMessage()));
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callBack.onFailed("cancelled");
            }
        });
    }

    /** Drops the stored WeChat authorisation. */
    public void deleteAuth() {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    /** Drops the stored QQ authorisation. */
    public void deleteQQAuth() {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
    }

    private static String value(Map<String, String> data, String key) {
        String v = data == null ? null : data.get(key);
        return v == null ? "" : v;
    }
}
