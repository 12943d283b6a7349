/*
 * Loads the list of background music tracks with a parameterless GET, parses the reply into
 * VoiceBgmsResult on an io thread, and delivers its VoiceBgm list to a callback on the main
 * thread. The callback is held weakly and skipped if it has been collected. A reply with code 1
 * passes its data on, another code reports the req_access_token_is_empty string, and transport or
 * Gson parse failures report network_error.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.data.VoiceBgmsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class BgmListRequest extends BaseRequest {
	private final String TAG = "BgmListRequest";
	/**
	 * A weak reference keeps the request from holding the caller in memory while the reply is
	 * pending.
	 */
	private WeakReference<VoiceBgmsReqCallback> mWeakReference;

	public BgmListRequest(VoiceBgmsReqCallback callback) {
		mWeakReference = new WeakReference<>(callback);
	}

	public void requestBgmList() {
		String baseUrl = NetworkConfig.BASE_URL();
		Retrofit retrofit = initRetrofit(baseUrl);
		MyService service = retrofit.create(MyService.class);
		service.postRequest().map(new Function<String, VoiceBgmsResult>() {
			@Override
			public VoiceBgmsResult apply(String result) throws Exception {
				Gson gson = new Gson();
				VoiceBgmsResult baseResult = gson.fromJson(result, VoiceBgmsResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<VoiceBgmsResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(VoiceBgmsResult voicebgmResult) {
				// Code 1 is the only success value; the server's own code and message are not
				// passed on.
				if (voicebgmResult.getCode() == 1) {
					onVoiceBgmsReqSuccess(voicebgmResult.getData());
				} else {
					onVoiceBgmsReqError(mAppContext.getString(R.string.req_access_token_is_empty));
				}
			}

			@Override
			public void onError(Throwable e) {
				// Also reached when Gson throws inside map, because RxJava routes that exception
				// here.
				onVoiceBgmsReqError(mAppContext.getString(R.string.network_error));
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	protected boolean isArgumentInvalid() {
		return false;
	}

	private void onVoiceBgmsReqError(String error) {
		// A null result from get() means the callback was collected, and the error is dropped.
		VoiceBgmsReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onVoiceBgmsReqError(error);
		}
	}

	private void onVoiceBgmsReqSuccess(List<VoiceBgm> bgms) {
		VoiceBgmsReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onVoiceBgmsReqSuccess(bgms);
		}
	}

	public interface VoiceBgmsReqCallback {
		void onVoiceBgmsReqSuccess(List<VoiceBgm> bgms);
		void onVoiceBgmsReqError(String error);
	}

	/**
	 * The reply body is read as a raw string so the map step can parse it with Gson.
	 */
	private interface MyService {
		@GET("/home/bg-music")
		Observable<String> postRequest();
	}
}
