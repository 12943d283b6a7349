/*
 * Requests speech synthesis by posting the text, format, voice, device, volume, speech rate,
 * background music settings and two delays as form fields, with a signature computed over the same
 * ten values. The reply is parsed into TextToVoiceResult on an io thread and handled on the main
 * thread. Code 1 hands the TextToVoiceInfo data to a weakly held callback, a null reply or any
 * other code reports "合成失败", and transport or parse errors report a fixed network message. Every
 * parameter is a String and is passed on unchanged, so the caller does any formatting of numbers
 * such as volume or delays.
 */
package com.sq.tool.dubbing.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.req.data.TextToVoiceInfo;
import com.sq.tool.dubbing.network.req.data.TextToVoiceResult;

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

public class TextToVoiceRequest extends BaseRequest{
	private final String TAG = "TxtTranslateRequest";
	/**
	 * Weakly held, so a collected callback silently loses the result.
	 */
	private WeakReference<TextToVoiceReqCallback> mWeakReference;

	public TextToVoiceRequest(TextToVoiceReqCallback callback) {
		mWeakReference = new WeakReference<>(callback);
	}

	public void requestText2Voice(String text, String format, String voice, String device, String
			volume, String speech_rate, String bg_music, String bg_music_voice, String text_delay, String bg_delay) {
		String baseUrl = NetworkConfig.BASE_URL();
		Retrofit retrofit = initRetrofit(baseUrl);
		MyService service = retrofit.create(MyService.class);
		// The ten values given to getListenCommonParams must be the same ones sent below, or
		// signstr will not match the fields actually posted.
		String sign = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams
				.getListenCommonParams(text,format,voice,device,volume,speech_rate, bg_music, bg_music_voice, text_delay, bg_delay));

		// Arguments are positional and must follow the parameter order of MyService.postRequest;
		// swapping two Strings here would not cause a compile error.
		Observable<String> observable = service.postRequest(text, format, voice, device, volume, speech_rate, bg_music, bg_music_voice, text_delay, bg_delay, sign);
		observable.map(new Function<String, TextToVoiceResult>() {
			@Override
			public TextToVoiceResult apply(String s) throws Exception {
				Gson gson = new Gson();
				TextToVoiceResult baseResult = gson.fromJson(s, TextToVoiceResult.class);
				return baseResult;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<TextToVoiceResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(TextToVoiceResult textToVoiceResult) {
				// The null check comes first, so a null reply and a non-1 code both end in the
				// same "合成失败" message.
				if (textToVoiceResult != null
						&& textToVoiceResult.getCode() == 1) {
					onTextToVoiceReqSuccess(textToVoiceResult);
				} else {
					onTextToVoiceReqError("合成失败");
				}
			}


			@Override
			public void onError(Throwable e) {
				// Also reached when Gson fails inside map, since RxJava sends that exception to
				// onError.
				onTextToVoiceReqError("网络异常，翻译失败");
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void onTextToVoiceReqError(String error) {
		TextToVoiceReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onTextToVoiceReqError(error);
		}
	}

	/**
	 * Only getData() reaches the caller; the reply's code has already been checked in onNext.
	 */
	private void onTextToVoiceReqSuccess(TextToVoiceResult result) {
		TextToVoiceReqCallback callback = mWeakReference.get();
		if (callback != null) {
			callback.onTextToVoiceReqSuccess(result.getData());
		}
	}

	@Override
	protected boolean isArgumentInvalid() {
		return false;
	}

	private interface MyService {
		@FormUrlEncoded
		@POST("/voice/synthetic")
		Observable<String> postRequest(@Field("text") String text,@Field("format") String format,
									   @Field("voice") String voice,@Field("device") String device,
									   @Field("volume") String volume,@Field("speech_rate") String speech_rate,
									   @Field("bg_music") String bg_music,@Field("bg_music_voice") String bg_music_voice,
									   @Field("text_delay") String text_delay,
									   @Field("bg_delay") String bg_delay,
									   @Field("signstr") String sign);
	}

	/**
	 * Both methods run on the main thread because of observeOn in requestText2Voice.
	 */
	public interface TextToVoiceReqCallback {
		void onTextToVoiceReqSuccess(TextToVoiceInfo result);
		void onTextToVoiceReqError(String error);
	}
}
