/*
 * Loads voice template data with a parameterless GET, parses the reply into TextTemplatesResult on
 * an io thread, and passes its data to a callback on the main thread. The callback is held weakly
 * and skipped if it has been collected. A reply with code 1 passes its data on, another code
 * reports the req_access_token_is_empty string, and transport or Gson parse failures report
 * network_error. The data reaches the callback as a plain Object, so each caller has to cast it.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.TextTemplatesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class TxtColumnCategoryRequest extends BaseRequest {
	private final String TAG = "AliAccessTokenRequestV4";
	/**
	 * A weak reference keeps a pending request from holding the caller in memory.
	 */
	private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

	public TxtColumnCategoryRequest(VoiceColumnCategoryCallback callback) {
		mWeakReference = new WeakReference<>(callback);
	}

	/**
	 * The public entry point only delegates, so doRequest holds the whole request chain.
	 */
	public void requestVoiceSpeakerColumns() {
		doRequest();
	}

	private void doRequest() {
		String defaultBaseUrl = NetworkConfig.BASE_URL();
		// A new Retrofit instance and service proxy are built for each request, using the current
		// base URL.
		Retrofit retrofit = initRetrofit(defaultBaseUrl);
		MyService service = retrofit.create(MyService.class);
		Observable<String> observable = service.postRequest();
		observable.map(new Function<String, TextTemplatesResult>() {
			@Override
			public TextTemplatesResult apply(String s) throws Exception {
				Gson gson = new Gson();
				TextTemplatesResult baseResult = gson.fromJson(s, TextTemplatesResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<TextTemplatesResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(TextTemplatesResult columnsResult) {
				// Only code 1 counts as success; for other codes the server's message is replaced
				// by a fixed string resource.
				if (columnsResult.getCode() == 1) {
					onVoiceColumnCategoryReqSuccess(columnsResult.getData());
				} else {
					onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
				}
			}

			@Override
			public void onError(Throwable e) {
				// Covers transport failures as well as Gson parse exceptions raised in map.
				onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void onVoiceColumnCategoryReqError(String error) {
		VoiceColumnCategoryCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onVoiceColumnCategoryReqError(error);
		}
	}

	/**
	 * The value is passed untyped, so the callback must cast it to the type that
	 * TextTemplatesResult.getData() returns.
	 */
	private void onVoiceColumnCategoryReqSuccess(Object obj) {
		VoiceColumnCategoryCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onVoiceColumnCategoryReqSuccess(obj);
		}
	}

	@Override
	protected boolean isArgumentInvalid() {
		return false;
	}

	private interface MyService {
		/**
		 * The endpoint takes no parameters; the raw string body is parsed in the map step.
		 */
		@GET("/home/voice-template-new")
		Observable<String> postRequest();
	}

	/**
	 * Both methods are called on the main thread, and neither is called if the callback has been
	 * collected.
	 */
	public interface VoiceColumnCategoryCallback {
		void onVoiceColumnCategoryReqSuccess(Object obj);
		void onVoiceColumnCategoryReqError(String error);
	}
}
