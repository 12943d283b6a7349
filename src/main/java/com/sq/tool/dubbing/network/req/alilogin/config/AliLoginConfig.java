/*
 * Customizes the one-key login authorization page of a PhoneNumberAuthHelper that LoginManager
 * creates and passes in, so both classes drive the same helper. configAuthPage clears earlier
 * custom view registrations, registers an inflated title bar, installs a click listener that
 * records the privacy checkbox state, and applies a UI config built from app resources and
 * NetworkConfig agreement links. The title bar's close button is the exit path: it notifies the
 * optional OneKeyUICallback, finishes MainLoginActivity when present, and closes the auth page
 * through the shared helper. The static init works on its own helper instance with a no-op token
 * listener and keeps no reference to it.
 */
package com.sq.tool.dubbing.network.req.alilogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.util.DensityUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.alilogin.callback.OneKeyUICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLoginConfig {

    private static final String TAG = "AliLoginConfig";

    /**
     * Optional; when null, tapping close still quits the login page, just without a notification.
     */
    private OneKeyUICallback oneKeyUICallback = null;

    public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
        this.oneKeyUICallback = oneKeyUICallback;
    }

    /**
     * Set once by the constructor and also used by quitActivity from the close-button listener.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    public void release() {
    }

    public AliLoginConfig(PhoneNumberAuthHelper phoneNumberAuthHelper) {
        this.mAuthHelper = phoneNumberAuthHelper;
    }

    /**
     * Registers SDK info on a helper obtained with a listener that ignores both token outcomes;
     * the local reference is dropped when the method returns.
     */
    public static void init(Context mContext) {
        PhoneNumberAuthHelper mAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s) {

            }
        });
        mAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");

    }

    /**
     * Tracks the privacy checkbox; starts false to match setPrivacyState(false) below and is
     * updated by the click listener on event code 700003.
     */
    private boolean mIsChecked = false;

    /**
     * 自定义授权页面样式
     *
     * @param mActivity 上下文
     */
    public void configAuthPage(Activity mActivity) {

        // The title bar shows the same string resource as the login button.
        View landscapeTitleBar = initTitleBar(mActivity, mActivity.getString(R.string.local_num_one_key_login));

        Resources resources = mActivity.getApplication().getResources();

        // Removing both registration kinds first keeps repeated calls, one per
        // LoginManager.getLoginToken in OneKeyLogin mode, from stacking duplicate title bars.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.addAuthRegistViewConfig("title_bar",
                new AuthRegisterViewConfig.Builder()
                        .setView(landscapeTitleBar)
                        .setRootViewId(1)
                        .setCustomInterface(context -> {
                        })
                        .build());
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context mContext, String jsonObj) {
                JSONObject jsonObject;
                // An empty payload leaves jsonObject null, while malformed JSON yields an empty
                // object whose optBoolean returns false.
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    } else {
                        jsonObject = null;

                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // The hash comparison is only a quick filter; the equals check decides, so only
                // code 700003 maps to case 0 and every other code falls to default.
                int i = code.hashCode();
                int REQUESTCODE = -1;
                if (i == 1620409948) {
                    if (code.equals("700003")) {
                        REQUESTCODE = 0;
                    }
                }
                switch (REQUESTCODE) {
                    // 复选框状态改变
                    case 0:
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        mIsChecked = jsonObject.optBoolean("isChecked");
                        break;
                    default:
                        break;
                }

            }
        });

        // Agreement links come from NetworkConfig; image and animation values are resource names
        // passed as strings, and the checkbox starts unchecked and visible.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                .setPrivacyBefore(resources.getString(R.string.privacy_before_string))
                .setAppPrivacyOne(resources.getString(R.string.login_use_rules_brackets), NetworkConfig.Xieyi())
                .setAppPrivacyTwo(resources.getString(R.string.login_private_rules_brackets), NetworkConfig.Yinsi())
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyEnd("")
                .setWebNavReturnImgPath("title_arrow_back_black")//自定义隐私页返回图标
                .setWebNavColor(Color.parseColor("#FFFFFF"))
                .setWebNavTextColor(resources.getColor(R.color.activityTitleTextColor))
                .setWebNavTextSize(16)//sp
                .setPrivacyTextSize(11)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#1675FE"))
                .setPrivacyState(false)//协议选择框默认勾选状态 //协议选择框默认勾选 false 默认不勾选
                .setCheckboxHidden(false)//--去掉复选框，setCheckboxHidden(ture)
                .setCheckedImgPath("ic_check_box_2")
                .setCheckBoxHeight(24)
                .setCheckBoxWidth(24)

                .setPageBackgroundPath("bg_one_key_login_activity")
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setStatusBarColor(Color.TRANSPARENT)
                .setNavText("")

                .setLightColor(true)

                .setNavHidden(false)//--去掉授权页标题栏 setNavHidden(true)
                .setNavReturnHidden(true)//--去掉返回按钮setNavReturnHidden(true)
                .setSloganHidden(true)
                .setAuthPageActIn("activity_slide_in_right", "activity_slide_out_left")
                .setAuthPageActOut("activity_slide_in_left", "activity_slide_out_right")
                .setWebNavTextSize(18)
                .setNumberSize(18)
                .setNumberColor(Color.parseColor("#333333"))
                .setLogoImgPath("sq_about_login")
                .setLogoWidth(119)
                .setLogoHeight(119)
                .setLogBtnText(resources.getString(R.string.local_num_one_key_login))
                .setLogBtnBackgroundPath("bg_default_button")
                .setLogBtnWidth(280)
                .setLogBtnHeight(44)
                .setSwitchAccText(resources.getString(R.string.other_num_login))
                .setSwitchAccTextSize(14)
                .setSwitchAccTextColor(Color.parseColor("#1675FE"));
        // The built config is applied to the shared helper; LoginManager calls this before
        // requesting the token, so the page opens with this look.
        mAuthHelper.setAuthUIConfig(builder.create());
    }

    /**
     * Inflates the custom title bar with no parent, so its RelativeLayout params are set here:
     * full width, 50dp tall converted through DensityUtil, pinned to the top and centered
     * horizontally.
     */
    private View initTitleBar(Activity mActivity, String title) {
        View buttonView = mActivity.getLayoutInflater().inflate(R.layout.title_bar_one_key_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.height = DensityUtil.dp2px(mActivity, 50.0F);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layoutParams.setMargins(0, 0, 0, 0);
        buttonView.setLayoutParams(layoutParams);

        // Both child lookups are null-checked, so a layout lacking btn_close or tv_title still
        // yields a bar, just without title text or close handling.
        View close = buttonView.findViewById(R.id.btn_close);
        TextView titleTv = buttonView.findViewById(R.id.tv_title);
        if (null != titleTv) {
            titleTv.setText(title);
        }
        if (close != null) {
            // Close notifies the callback before quitting, so the listener sees the cancel while
            // the auth page is still up.
            close.setOnClickListener(view -> {
                if (oneKeyUICallback != null) {
                    oneKeyUICallback.onCancelLogin();
                }
                quitActivity();
            });
        }

        return buttonView;
    }

    /**
     * Finishes MainLoginActivity only when it is in the activity stack, then hides the loading
     * indicator and quits the auth page on the shared helper.
     */
    private void quitActivity() {
        if (ActivityUtils.isActivityExistsInStack(MainLoginActivity.class)) {
            ActivityUtils.finishActivity(MainLoginActivity.class);
        }
        mAuthHelper.hideLoginLoading();
        mAuthHelper.quitLoginPage();
    }


}
