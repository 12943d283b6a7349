/*
 * Fetches the list of translation languages with a parameterless GET, parses the reply into
 * LanguageListResult on an io thread, and hands its language items to a callback on the main
 * thread. The callback is held weakly, so if it has been garbage-collected the result is dropped
 * without an error. Only a reply with code 1 reaches onLanguageListReqSuccess, while transport and
 * Gson parse failures reach onLanguageListReqError with the network_error string.
 */
package com.sq.tool.dubbing.network.req.translate;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.LanguageItem;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.LanguageListResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class LanguageListRequest extends BaseRequest {
	private final String TAG = "LanguageListRequest";
	/**
	 * A weak reference keeps a pending request from holding the caller, such as a screen, in
	 * memory.
	 */
	private WeakReference<LanguageListReqCallback> mWeakReference;

	public LanguageListRequest(LanguageListReqCallback callback) {
		mWeakReference = new WeakReference<>(callback);
	}

	public void requestLanguageList() {
		String baseUrl = NetworkConfig.BASE_URL();
		// A new Retrofit instance and service proxy are created for each call, using the base URL
		// current at that moment.
		Retrofit retrofit = initRetrofit(baseUrl);
		MyService service = retrofit.create(MyService.class);
		service.postRequest().map(new Function<String, LanguageListResult>() {
			@Override
			public LanguageListResult apply(String result) throws Exception {
				Gson gson = new Gson();
				LanguageListResult baseResult = gson.fromJson(result, LanguageListResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<LanguageListResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(LanguageListResult languageListResult) {
				// A reply with any code other than 1 calls neither callback method.
				if (languageListResult.getCode() == 1) {
					onLanguageListReqSuccess(languageListResult.getData());
				}
			}

			@Override
			public void onError(Throwable e) {
				// mAppContext comes from BaseRequest; this path also covers JSON that Gson cannot
				// parse, since exceptions thrown in map arrive here.
				onLanguageListReqError(mAppContext.getString(R.string.network_error));
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void onLanguageListReqError(String error) {
		// get() returns null once the callback has been collected; the error is then discarded.
		LanguageListReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onLanguageListReqError(error);
		}
	}

	private void onLanguageListReqSuccess(List<LanguageItem> languageItems) {
		LanguageListReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onLanguageListReqSuccess(languageItems);
		}
	}

	/**
	 * Serializes an empty LinkedHashMap, so the body is the JSON text {} with a UTF-8 JSON media
	 * type.
	 */
	private RequestBody params() {
		Map<String, String> map = new LinkedHashMap<>();
		Gson gson = new Gson();
		String jsonString = gson.toJson(map);
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),jsonString);
		return body;
	}

	public interface LanguageListReqCallback {
		void onLanguageListReqSuccess(List<LanguageItem> items);
		void onLanguageListReqError(String error);
	}

	@Override
	protected boolean isArgumentInvalid() {
		return false;
	}

	/**
	 * The endpoint takes no query parameters; the reply body is read as a raw string and parsed by
	 * the map step.
	 */
	private interface MyService {
		@GET("/home/translation-list")
		Observable<String> postRequest();
	}
}
