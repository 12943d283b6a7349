/*
 * Translates text by posting the content with its source and target language codes plus a
 * signature to the translation endpoint. The reply is parsed into TxtTranslateResult on an io
 * thread, and errors pass through DelayedRetry before reaching the observer on the main thread.
 * Code 1 hands the TranslateResult data to a weakly held callback, other codes report the numeric
 * code as text, and a final error reports a fixed network message.
 */
package com.sq.tool.dubbing.network.req.translate;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.TranslateResult;
import com.sq.tool.dubbing.network.req.data.TxtTranslateResult;
import com.sq.tool.dubbing.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TxtTranslateRequest extends BaseRequest{
	private final String TAG = "TxtTranslateRequest";
	/**
	 * Weakly held, so a result that arrives after the caller is collected is dropped.
	 */
	private WeakReference<TxtTranslateReqCallback> mWeakReference;


	public TxtTranslateRequest(TxtTranslateReqCallback callback) {
		mWeakReference = new WeakReference<>(callback);
	}

	public void requestTranslate(String content, String from, String to) {
		String baseUrl = NetworkConfig.BASE_URL();
		Retrofit retrofit = initRetrofit(baseUrl);
		MyService service = retrofit.create(MyService.class);
		// The signature covers the same three values that are sent as form fields, so any new
		// field must be added to getTransCommonParams too.
		String sign = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams
				.getTransCommonParams(content, from, to));

		Observable<String> observable = service.postRequest(content, from, to, sign);
		// A Gson parse exception thrown here is an error like any transport failure, so it also
		// goes through the retry handler.
		observable.map(new Function<String, TxtTranslateResult>() {
			@Override
			public TxtTranslateResult apply(String s) throws Exception {
				Gson gson = new Gson();
				TxtTranslateResult baseResult = gson.fromJson(s, TxtTranslateResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.retryWhen(new DelayedRetry(3, 1500, TAG))
		.subscribe(new Observer<TxtTranslateResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(TxtTranslateResult translateResult) {
				if (translateResult != null
						&& translateResult.getCode() == 1) {
					onTranslateReqSuccess(translateResult);
				} else {
					// The code is turned into text, so a reply with code 0 reports the error
					// string "0".
					onTranslateReqError("" + translateResult.getCode());
				}
			}

			@Override
			public void onError(Throwable e) {
				onTranslateReqError("网络异常，翻译失败");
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

	private void onTranslateReqError(String error) {
		TxtTranslateReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onTranslateReqError(error);
		}
	}

	/**
	 * Only getData() is forwarded; the outer code and any other fields of the reply stay here.
	 */
	private void onTranslateReqSuccess(TxtTranslateResult result) {
		TxtTranslateReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onTranslateReqSuccess(result.getData());
		}
	}

	private interface MyService {
		@FormUrlEncoded
		@POST("/home/translation")
		Observable<String> postRequest(@Field("content") String content,@Field("from") String from,
									   @Field("to") String to,@Field("signstr") String sign);
	}

	public interface TxtTranslateReqCallback {
		void onTranslateReqSuccess(TranslateResult result);
		void onTranslateReqError(String error);
	}
}
