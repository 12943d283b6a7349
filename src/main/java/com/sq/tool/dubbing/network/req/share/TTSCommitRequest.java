/*
 * Sends text for speech synthesis and saves the returned audio bytes as a .wav file, then reports
 * the saved path. requestTTSCommit builds a document from the title, the text and a
 * Txt2VoiceConfig through TTSConfig.createDom. It posts that document to /cognitiveservices/v1 on
 * the TTS base URL, using a Retrofit instance set up with the token, and hands failures to
 * DelayedRetry through retryWhen. The whole reply body is read into memory in onNext, and
 * writeFile passes the disk write to ThreadManager. Callbacks go through a weak reference, so
 * results are dropped if the caller has been garbage collected.
 */
package com.sq.tool.dubbing.network.req.share;

import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.Txt2VoiceConfig;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.config.TTSConfig;
import com.sq.tool.dubbing.network.req.BaseRequest;
import com.sq.tool.dubbing.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class TTSCommitRequest extends BaseRequest {

    private final String TAG = "TTSCommitRequest";

    /**
     * Held weakly so that a pending request or a running write does not keep the caller, such as
     * an activity, alive. Each notify method re-reads the reference and skips the call if it is
     * null.
     */
    private WeakReference<TTSCommitReqCallback> mWeakReference;

    public TTSCommitRequest(TTSCommitReqCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }


    public void requestTTSCommit(String token,String title,String text,
                                 Txt2VoiceConfig config,String type) {
        // Retrofit replaces this JSON media type with the Content-Type from MyService's @Headers,
        // so the document is sent as application/ssml+xml.
        String dom = TTSConfig.createDom(title,text, config);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), dom);

        // The token is handed to initMirosfotRetrofit along with the TTS base URL; how it is
        // attached to requests is decided there.
        Retrofit retrofit = initMirosfotRetrofit(NetworkConfig.TTS_URL(), token);

        MyService service = retrofit.create(MyService.class);

        Observable<ResponseBody> observable = service.postRequest(requestBody);
        // retryWhen sits after observeOn. DelayedRetry(3,1500,TAG) decides whether a failure
        // resubscribes, which repeats the whole HTTP call, and only a failure it lets through
        // reaches onError.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3,1500,TAG))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // If reading the body throws, the error callback fires.
                            byte[] srcBytes  = responseBody.bytes();
                            // The type argument is never sent to the server; it only travels
                            // through writeFile and back to the caller with the saved path.
                            writeFile(srcBytes,type);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onTTSCommitReqError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onTTSCommitReqError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void writeFile(byte[] bytes,String type){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // An empty body returns early: no file is written and neither callback fires.
                if (bytes.length == 0) {
                    return;
                }
                // The name joins a fixed prefix, the value from TimeTool.getSaveFileName and .wav,
                // so two saves that get the same value write to the same path. FileOutputStream
                // overwrites the earlier file in that case.
                String name = "语音合成" + TimeTool.getSaveFileName() + ".wav";
                // The directory comes from FileUtils.getImportFilePath, given the activity
                // returned by ReflectionUtils.getActivity().
                String filename = FileUtils.getImportFilePath(ReflectionUtils.getActivity(),name);
                try (FileOutputStream fos = new FileOutputStream(filename)) {
                    FileChannel channel = fos.getChannel();
                    ByteBuffer buff =ByteBuffer.wrap(bytes);
                    channel.write(buff);
                    // force(true) writes the content and metadata to storage before success is
                    // reported, so the caller can open the file right away.
                    channel.force(true);
                    channel.close();
                    // Success and write errors are reported from inside the Runnable that
                    // ThreadManager runs, not from the main-thread observer, so these callbacks
                    // may arrive off the main thread.
                    onTTSCommitReqSuccess(filename,type);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    onTTSCommitReqError();
                } catch (IOException e) {
                    e.printStackTrace();
                    onTTSCommitReqError();
                }
            }
        });
    }

    /**
     * Shared by request failures, body-read failures and file-write failures, all of which report
     * the same fixed message.
     */
    private void onTTSCommitReqError() {
        TTSCommitReqCallback callback = mWeakReference.get();
        if(callback != null) {
            callback.onTTSCommitReqError("合成失败");
        }
    }

    private void onTTSCommitReqSuccess(String filename,String type) {
        TTSCommitReqCallback callback = mWeakReference.get();
        if(callback != null) {
            callback.onTTSCommitReqSuccess(filename,type);
        }
    }

    /**
     * The leading slash makes Retrofit resolve the path against the host root of the TTS base URL.
     */
    private interface MyService {
        @Headers({"Content-Type:application/ssml+xml"})
        @POST("/cognitiveservices/v1")
        Observable<ResponseBody> postRequest(@Body RequestBody requestBody);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Always reports the arguments as valid.
        return false;
    }

    public interface TTSCommitReqCallback {
        void onTTSCommitReqSuccess(String filePath, String type);
        void onTTSCommitReqError(String errInfo);
    }
}
