/*
 * Starts the pay and login screens. The pay path checks the network first and shows a toast
 * instead of navigating when it is down. The login path has no network check.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

public class GotoActivityUtil {
    private static final String TAG = "GotoActivityUtil";

    public static final String KEY_DATA = "data";

    private GotoActivityUtil() {}

    // 跳转到充值功能tab--------------------start-----------------------------
    public static void gotoBuyActivity(Activity activity) {
        gotoBuyActivity(activity, false);
    }

    public static void gotoBuyActivity(Activity activity, boolean useCaoUnlimitCount) {
        if (activity == null) {
            return;
        }
        // This check uses a string-resource message. gotoPayLocalActivity repeats the check with
        // its own literal text, so the network is tested twice on this path.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(activity, activity.getString(R.string.network_error));
            return;
        }
        gotoPayLocalActivity(activity);
    }

    public static void gotoBuyActivityUncheck(Activity activity, boolean useCaoUnlimitCount) {
    }

    /**
     * A null context returns without action. Otherwise the Intent opens PayVipActivity and carries
     * no extras.
     */
    public static void gotoPayLocalActivity(Context activity) {
        if (activity == null) {
            return;
        }
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(activity, "当前网络异常");
            return;
        }
        Intent intent = new Intent(activity, PayVipActivity.class);
        activity.startActivity(intent);
    }

    public static void gotoFastLoginActivity(Activity context) {
        if (context == null) {
            return;
        }
        // A null context returns without action, and the Intent carries no extras.
        Intent intent = new Intent(context, MainLoginActivity.class);
        context.startActivity(intent);
    }
    // 跳转到充值功能tab--------------------end--------------------------------
}
