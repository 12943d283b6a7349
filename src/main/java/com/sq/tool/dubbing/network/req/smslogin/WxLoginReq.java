/*
 * Logs a user in through the login endpoint with a WeChat-style profile: postRequest signs the
 * form fields, sends them on an io thread, parses the JSON reply with Gson and handles it on the
 * main thread. A reply with code 1 leads to onWxVerCodeSafeReqComplete, which starts a repeating
 * alarm, stores the token, user id and login source, sets the login and vip flags, and then
 * notifies the callback. Transport or parse errors and other codes go through
 * onWxVerCodeSafeReqFail. The callback and activity fields are set at the start of postRequest and
 * read later by the handlers, so a second call replaces both before the first reply arrives.
 */
package com.sq.tool.dubbing.network.req.smslogin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.moudle.receive.Alarmreceiver;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WxLoginReq extends BaseRequest
{
	private String tag = "WxLoginReq";
	
	/**
	 * Both methods are called on the Android main thread, because the chain switches to it with
	 * observeOn before subscribe.
	 */
	public interface WxLoginReqCallback
	{
		/**
		 * 登录成功
		 * */
		void onWxLoginReqComplete(UserLoginResult result);

		/**
		 * 登录失败
		 * */
		void onWxLoginReqFail(String error);
	}
	
	private interface MyService
	{
		@FormUrlEncoded
		@POST("/login/login")
		Observable<String> postRequest(@Field("type") String type, @Field("device_number") String device_number,@Field("device") String device,@Field("avatar") String avatar,@Field("name") String name,@Field("sex") String sex,@Field("union_id") String union_id,@Field("signstr") String signstr);
	}
	
	/**
	 * Held as a strong reference and overwritten by each postRequest call, so only the latest
	 * caller's callback hears the result.
	 */
	private WxLoginReqCallback callback;
    /**
     * Used as the Context for building the alarm PendingIntent and getting AlarmManager in
     * SendWxBroad.
     */
    private Activity m_activity;
	
	public void postRequest(Activity activity,String type,String device_number,String device,String avatar,String name,String sex, String union_id,  WxLoginReqCallback callback)
	{
		this.callback = callback;
		m_activity = activity;
		String defaultBaseUrl = NetworkConfig.BASE_URL();
		Retrofit retrofit = initRetrofit(defaultBaseUrl);
		MyService service = retrofit.create(MyService.class);

		// The signature is built from the same seven values that are sent as fields, so a field
		// that is added or renamed here must also go into getWxLoginCommonParams to be covered by
		// signstr.
		String sign = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getWxLoginCommonParams(type,device_number,device,avatar,name,sex,union_id));
		Observable<String> observable = service.postRequest(type,device_number,device,avatar,name,sex,union_id,sign);
		// An exception thrown by Gson inside map goes to onError, so a malformed body is reported
		// as "网络异常", the same as a transport failure.
		observable.map(new Function<String, UserLoginResult>()
		{
			@Override
			public UserLoginResult apply(String result) throws Exception
			{
				Gson gson = new Gson();
				UserLoginResult baseResult = gson.fromJson(result, UserLoginResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<UserLoginResult>()
		{
			@Override
			public void onSubscribe(Disposable d)
			{
				// The dialog opens when subscription starts and is hidden in onNext or onError;
				// onComplete does not touch it.
				showProgressDialog("正在请求登录，请稍候...");
			}

			@Override
			public void onNext(UserLoginResult result)
			{
				hideProgress();
				if(result != null)
				{
					// Code 1 is the only success value; any other code reports a fixed failure
					// message instead of the server's code.
					if(1 == result.getCode())
					{
						onWxVerCodeSafeReqComplete(result);
					}
					else
					{
						onWxVerCodeSafeReqFail("验证码登录失败");
					}
				}
			}

			@Override
			public void onError(Throwable e)
			{
				hideProgress();
				onWxVerCodeSafeReqFail("网络异常");
			}

			@Override
			public void onComplete()
			{

			}
		});
	}
	
	private void onWxVerCodeSafeReqComplete(UserLoginResult result)
	{
		SendWxBroad();
		// The token and uid come from result.getData(), so a success reply must include a data
		// object.
		UserManage.ins().saveToken(result.getData().getToken());
		UserManage.ins().saveUserId(result.getData().getUid());
		UserManage.ins().saveLoginSource("wxlogin");
		ProfileInitApp.getInstance().setEnLoginStatus(1);
        // The vip value "1" maps to setIsVip(0) and "2" maps to setIsVip(1); any other value
        // leaves the earlier flag as it was.
        if (result.getData().getVip().equals("1")) {
            ProfileInitApp.getInstance().setIsVip(0);
        } else if (result.getData().getVip().equals("2")) {
            ProfileInitApp.getInstance().setIsVip(1);
        }
		if(null != callback)
		{
			callback.onWxLoginReqComplete(result);
		}
	}

	/**
	 * Fires Alarmreceiver at once and then every 60,000 ms of elapsed time, waking the device.
	 * Request code 0 with the same flags yields a matching PendingIntent on every call, so setRepeating
	 * replaces the earlier alarm instead of adding a second one.
	 */
	private void SendWxBroad() {
		long intervalTime =60*1000;
		Intent intent = new Intent(m_activity, Alarmreceiver.class);
		intent.setAction("repeating");
		// FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require for
		// PendingIntents.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(m_activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		long startTime = SystemClock.elapsedRealtime();
		AlarmManager am = (AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE);
		/* 每分钟启动一次执行任务 */
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime, intervalTime, pendingIntent);
	}

	private void onWxVerCodeSafeReqFail(String error)
	{
		if(null != callback)
		{
			callback.onWxLoginReqFail(error);
		}
	}

	/**
	 * No argument checks are done for this request.
	 */
	@Override
	protected boolean isArgumentInvalid()
	{
		return false;
	}
}
