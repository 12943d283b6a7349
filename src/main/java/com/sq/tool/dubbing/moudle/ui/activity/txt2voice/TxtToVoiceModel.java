/*
 * Backs the text-to-voice screen as a ViewModel. It turns UI click codes into calls on a
 * TxtToVoiceCommands object and loads speaker categories and background-music lists. Speech is
 * synthesized by one of two routes: an async TTS request whose task status is polled over HTTP
 * until an audio address appears, or a commit request that returns a file name. On save, the
 * resulting wav is converted to mp3 with FFmpeg, the source text is written beside it, and a
 * FileItem row is inserted, with each outcome published through LiveData posted via safeHandler.
 * The request methods store fileName, outPutPath, old_content, activity and type in fields that
 * later callbacks read, so a request must come before its callbacks, and setSafeHandler must be
 * called or every result is dropped. A WlMedia instance plays the audio and reports progress and
 * completion back to the commands object.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.hudun.mediakits.fftools.FFmpegCmd;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.insertxy.YxBgCategoryRequest;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.download.FileDownloadMgr;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.data.TextToVoiceInfo;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.share.TTSCommitRequest;
import com.sq.tool.dubbing.network.req.txt2voice.BgmListRequest;
import com.sq.tool.dubbing.network.req.txt2voice.TextToVoiceRequest;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request object is built with this as its callback, so results arrive here, possibly off the
 * main thread. That is why every LiveData update is wrapped in safeHandler.post, since
 * MutableLiveData.setValue must run on the main thread.
 */
public class TxtToVoiceModel extends BaseViewModel implements
        BgmListRequest.VoiceBgmsReqCallback, TextToVoiceRequest.TextToVoiceReqCallback,
        TTSCommitRequest.TTSCommitReqCallback, YxBgCategoryRequest.VoiceColumnCategoryCallback,
        FileDownloadMgr.FileDownloadCallback {

    /**
     * These codes are the Integer values that clickManager switches on; each one maps to a single
     * TxtToVoiceCommands method.
     */
    public static final int OPERATION_VOICE_SETTING = 1;            //展示配音设置
    public static final int OPERATION_TEXT_TEMPLATE = 2;            //选择文字模板
    public static final int OPERATION_VOICE_SPEAKER = 3;            //配音角色发音人选择
    public static final int OPERATION_VOICE_BGM = 4;                //背景音选择
    public static final int OPERATION_TYT_TO_LISTENER = 5;          //试听
    public static final int OPERATION_EXIT = 6;                     //退出
    public static final int OPERATION_SAVE = 7;                     //保存
    public static final int OPERATION_CLEAR_TEXT = 8;               //清空
    public static final int OPERATION_RENAME = 9;                   //重命名
    public static final int OPERATION_STUDY = 10;
    public static final int OPERATION_DYZ = 11;
    public static final int OPERATION_MGC = 12;
    public static final int OPERATION_CRTD = 13;
    public static final int OPERATION_CRYX = 14;
    public static final int OPERATION_YGSC = 15;
    public static final int OPERATION_COPY = 16;                   //复制文本

    /**
     * Replaced by every request method; the callbacks in this class rely on the other stored
     * fields instead.
     */
    Txt2VoiceConfig config;
    /**
     * Every post is guarded by a null check, so without a handler successes and failures are
     * silently lost.
     */
    private Handler safeHandler;
    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();//文字模板success
    public MutableLiveData<List<VoiceBgm>> voiceBgmData = new MutableLiveData<>();//音乐库success
    public MutableLiveData<String> tryResultUrl = new MutableLiveData<>();//试听
    public MutableLiveData<FileItem> fileSuccess = new MutableLiveData<>();//保存
    /**
     * Receives the stored FileItem at the end of the commit-route save path in wavTomp3.
     */
    public MutableLiveData<FileItem> tryOrSaveMicroResultUrl = new MutableLiveData<>();//保存
    public MutableLiveData<String> tryMicroResultUrl = new MutableLiveData<>();//试听
    public MutableLiveData<String> tryOrSaveMicroError = new MutableLiveData<>();//试听
    public MutableLiveData<String> failure = new MutableLiveData<>();//保存、下载失败
    /**
     * Written by the two save methods; outPutPath is the download target for the synthesized wav,
     * and fileName becomes the FileItem display name.
     */
    String fileName, outPutPath; //用来输出 保存的目标文件的文件名 路径 成功后保存数据库用
    String old_content;//原始文本内容 保存txt文件用
    /**
     * Holds the last audio address from polling; it is set on the main thread for a trial and on
     * the worker thread for a save.
     */
    private String url = "";
    WlMedia mWlMedia;
    Activity activity;

    FileDownloadMgr fileDownloadMgr;

    /**
     * Read by onTextToVoiceReqSuccess when it builds the status query, so it must be set before
     * the async route's request completes.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Returns false when no player has been created yet.
     */
    public boolean isPlaying() {
        if (mWlMedia != null && mWlMedia.isPlaying()) {
            return true;
        }
        return false;
    }

    public void pause() {
        if (mWlMedia != null) {
            mWlMedia.pause();
        }
    }

    /**
     * Returns false when there is no player, which is the same result as not paused.
     */
    public boolean isPause() {
        if (mWlMedia != null) {
            return mWlMedia.isPause();
        }
        return false;
    }

    /**
     * Resume position in milliseconds; onPrepared seeks to currentPlayTime / 1000 seconds, so 2500
     * becomes 2.5 s.
     */
    private int currentPlayTime;
    /**
     * Requires that play() has already created mWlMedia, because it is used here without a null
     * check. If the player is not playing, prepared() is called again, and onPrepared then starts
     * playback and seeks to the stored time; a paused player is resumed instead.
     */
    public void start(int time) {
        currentPlayTime = time;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else if (mWlMedia.isPause()) {
            mWlMedia.resume();
        }
    }

    /**
     * Seeks are ignored while the user is dragging and only applied on release, so the seek call
     * always receives isDragging as false.
     */
    public void playerSeek(double secds, boolean isDragging) {
        if (isDragging) {
            return;
        }
        if (mWlMedia != null) {
            mWlMedia.seek(secds, isDragging);
        }
    }

    private TxtToVoiceCommands commands;
    public void setCommands(TxtToVoiceCommands commands) {
        this.commands = commands;
    }

    /**
     * Routes each operation code to the matching commands method. A null commands object,
     * OPERATION_EXIT and unknown codes all do nothing.
     */
    public BindingCommand clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            switch (integer) {
                case OPERATION_EXIT: {
                    break;
                }
                case OPERATION_SAVE: {
                    if (commands != null) {
                        commands.save();
                    }
                    break;
                }
                case OPERATION_VOICE_SETTING: {
                    if (commands != null) {
                        commands.showVoiceSetting();
                    }
                    break;
                }
                case OPERATION_TEXT_TEMPLATE: {
                    if (commands != null) {
                        commands.selectTextTemplate();
                    }
                    break;
                }
                case OPERATION_CLEAR_TEXT: {
                    if (commands != null) {
                        commands.clearText();
                    }
                    break;
                }
                case OPERATION_VOICE_SPEAKER: {
                    if (commands != null) {
                        commands.selectVoiceSpeaker();
                    }
                    break;
                }
                case OPERATION_VOICE_BGM: {
                    if (commands != null) {
                        commands.selectVoiceBgm();
                    }
                    break;
                }
                case OPERATION_COPY: {
                    if (commands != null) {
                        commands.copyText();
                    }
                    break;
                }
                case OPERATION_RENAME: {
                    if (commands != null) {
                        commands.renameFile();
                    }
                    break;
                }
                case OPERATION_STUDY: {
                    if (commands != null) {
                        commands.intentStudy();
                    }
                    break;
                }
                case OPERATION_DYZ: {
                    if (commands != null) {
                        commands.dyz();
                    }
                    break;
                }
                case OPERATION_MGC: {
                    if (commands != null) {
                        commands.mgc();
                    }
                    break;
                }
                case OPERATION_CRTD: {
                    if (commands != null) {
                        commands.crtd();
                    }
                    break;
                }
                case OPERATION_CRYX: {
                    if (commands != null) {
                        commands.cryx();
                    }
                    break;
                }
                case OPERATION_YGSC: {
                    if (commands != null) {
                        commands.ygsc();
                    }
                    break;
                }
                case OPERATION_TYT_TO_LISTENER: {
                    if (commands != null) {
                        commands.tryToListen();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    });

    /**
     * The result returns through onVoiceColumnCategoryReqSuccess or onVoiceColumnCategoryReqError.
     */
    public void requestVoiceSpeakerColumns() {
        YxBgCategoryRequest request = new YxBgCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }

    /**
     * The result returns through onVoiceBgmsReqSuccess or onVoiceBgmsReqError.
     */
    public void getBgmList() {
        new BgmListRequest(this).requestBgmList();
    }

    @Override
    public void onVoiceBgmsReqSuccess(List<VoiceBgm> bean) {
        // A null or empty list leaves voiceBgmData unchanged, so observers keep their previous
        // value.
        if (bean != null && bean.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceBgmData.setValue(bean);
                    }
                });
            }
        }
    }

    /**
     * Failures are ignored and no LiveData is updated.
     */
    @Override
    public void onVoiceBgmsReqError(String error) {

    }

    /**
     * Chooses, inside waitLoop4Complete, between publishing a trial URL and downloading for save.
     * Only requestTextToVoiceForTry and requestDoSave set it; the commit-route methods leave it
     * alone.
     */
    private int type;
    private static final int TYPE_TRY = 1;
    private static final int TYPE_SAVE = 2;

    /**
     * Async-route trial. It marks the config as a trial, defaults the speaker code to "xiaomei"
     * when none is chosen, and passes a null music path when no BGM is set. Numeric settings are
     * turned into strings by concatenation with "", so a volume of 50 is sent as "50".
     */
    public void requestTextToVoiceForTry(Txt2VoiceConfig config, String old_content) {
        this.config = config;
        this.old_content = old_content;
        type = TYPE_TRY;

        config.setIsTrial(1);

        VoiceBgm bgm = config.getBgm();
        String path = bgm == null ? null : bgm.getPath();
        String voiceSpeakerCode;
        if (config.getVoiceSpeaker() == null) {
            voiceSpeakerCode = "xiaomei";
        } else {
            voiceSpeakerCode = config.getVoiceSpeaker().getCode();
        }
        // The device identifier comes from DeviceUtil.getImei on the activity returned by
        // ReflectionUtils. The request's success callback, onTextToVoiceReqSuccess, starts the
        // polling.
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(), "wav", voiceSpeakerCode, DeviceUtil.getImei(ReflectionUtils.getActivity()),
                "" + config.getVolume(), "" + config.getSpeechRate(), path, "" + config.getBgmVolume(),
                "" + config.getSpeakerDelay(), "" + config.getBgmDuration());
    }

    /**
     * Commit-route trial. The speaker must be non-null because its code is read directly. The
     * reply comes back through onTTSCommitReqSuccess, which treats type "1" as a trial.
     */
    public void requestMirsoftTry(Txt2VoiceConfig config, String old_content, String token, String text) {//试听
        this.config = config;
        this.old_content = old_content;
        String voiceSpeakerCode = config.getVoiceSpeaker().getCode();
        new TTSCommitRequest(this).requestTTSCommit(token, voiceSpeakerCode, old_content, config, text);
    }

    /**
     * Async-route save. It stores the target name, path, text and activity for the download and
     * conversion callbacks. A fresh FileDownloadMgr is created for each save and later used by
     * downLoadFile.
     */
    public void requestDoSave(String fileName, Txt2VoiceConfig config, String old_content, String outPutPath, Activity activity) {
        this.fileName = fileName;
        this.config = config;
        this.outPutPath = outPutPath;
        this.old_content = old_content;
        this.activity = activity;
        type = TYPE_SAVE;

        config.setIsTrial(0);

        // Must be assigned before polling finishes, because the save branch of waitLoop4Complete
        // calls downLoadFile on this instance.
        fileDownloadMgr = new FileDownloadMgr(this);
        VoiceBgm bgm = config.getBgm();
        String path = bgm == null ? null : bgm.getPath();
        String voiceSpeakerCode;
        if (config.getVoiceSpeaker() == null) {
            voiceSpeakerCode = "xiaomei";
        } else {
            voiceSpeakerCode = config.getVoiceSpeaker().getCode();
        }
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(), "wav", voiceSpeakerCode, DeviceUtil.getImei(ReflectionUtils.getActivity()),
                "" + config.getVolume(), "" + config.getSpeechRate(), path, "" + config.getBgmVolume(),
                "" + config.getSpeakerDelay(), "" + config.getBgmDuration());
    }

    /**
     * Commit-route save. The String parameter type is forwarded to the request and shadows the int
     * field, which keeps whatever value it held before.
     */
    public void requestMirsoftDoSave(String token, String fileName, Txt2VoiceConfig config, String text, String old_content, String outPutPath, Activity activity, String type) {
        this.fileName = fileName;
        this.config = config;
        this.outPutPath = outPutPath;
        this.old_content = old_content;
        this.activity = activity;

        String voiceSpeakerCode = config.getVoiceSpeaker().getCode();
        new TTSCommitRequest(this).requestTTSCommit(token, voiceSpeakerCode, text, config, type);
    }

    /**
     * An empty string on the same LiveData that carries the trial URL signals failure, in both
     * trial and save mode.
     */
    @Override
    public void onTextToVoiceReqError(String errorMsg) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryResultUrl.setValue("");
                }
            });
        }
    }

    /**
     * Polling blocks on network calls and sleeps, so it runs on a ThreadManager worker. The token
     * used is the field set through setToken.
     */
    @Override
    public void onTextToVoiceReqSuccess(TextToVoiceInfo result) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                waitLoop4Complete(token, result.getTask_id(), result.getRequest_id());
            }
        });
    }

    /**
     * Loops on blocking GET requests and ends in one of three ways. Success requires error_code
     * 20000000 and a non-empty audio_address that is not the text "null". Any other error_code
     * counts as failure. Otherwise the task is still running, so the loop waits 500 ms and polls
     * again. Any exception ends the loop and posts "" to tryResultUrl.
     */
    private void waitLoop4Complete(final String token, final String taskId, final String requestId) {
        // The query combines the task id, the token and the request id from the submit response,
        // passed through NetworkConfig.onServer.
        final String url = NetworkConfig.onServer("https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async?appkey=YOUR_APP_KEY&" +
                "task_id=" + taskId + "&token=" + token + "&request_id=" + requestId);
        System.out.println("query task_id = " + taskId);
        while (true) {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                Response response = okHttpClient.newCall(request).execute();
                // The body is read completely before the response is closed, because it cannot be
                // read afterwards.
                String result = response.body().string();
                response.close();
                //{"data":{"audio_address":null},"message":"PROCESSING","task_id":"7b2509de522e496ab2ba1ccd1fb29504","error_code":"20000000","task_status":"RUNNING"}
                Log.e("OkHttp:", "waitLoop4Complete:" + result);
                JSONObject jsonObject = new JSONObject(result);
                // The org.json getString call returns the text "null" for a JSON null, hence the
                // extra check. Example: the sample response below has code 20000000 and a null
                // address, so it fails this test and also the next one, and the loop sleeps and
                // retries.
                if (jsonObject.has("error_code") && jsonObject.getInt("error_code") == 20000000 && jsonObject.has("data") &&
                        !TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("audio_address")) &&
                        !jsonObject.getJSONObject("data").getString("audio_address").equals("null")) {//配音成功
                    String audioAddress = jsonObject.getJSONObject("data").getString("audio_address");
                    // A trial publishes the address on the main thread. A save downloads straight
                    // from this worker thread, and the outcome arrives in onFileDownloadSuccess or
                    // onFileDownloadFail.
                    if (type == TYPE_TRY) {
                        if (safeHandler != null) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    TxtToVoiceModel.this.url = audioAddress;
                                    tryResultUrl.setValue(audioAddress);
                                }
                            });
                        }
                    } else if (type == TYPE_SAVE) {
                        this.url = audioAddress;
                        downLoadFile(this.url);
                    }
                } else if (jsonObject.getInt("error_code") != 20000000) {
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // type is read when the runnable runs on the main thread, not when
                                // the response was parsed.
                                if (type == TYPE_TRY) {
                                    failure.setValue("试听失败");
                                } else if (type == TYPE_SAVE) {
                                    failure.setValue("配音失败");
                                    try {
                                        int error_code = jsonObject.getInt("error_code");
                                        // Reports a "tts_fail" event whose last field joins
                                        // taskId, requestId and the code with commas, for example
                                        // "t1,r1,40000000".
                                        new CommitDataReq().postRequest("1", "tts_fail", UserManage.getIns().getUserId(),
                                                DeviceUtil.getImei(ReflectionUtils.getActivity()), "1005", "", "",
                                                ChannelUtils.getChannel(Utils.getApp()), taskId + "," + requestId + "," + error_code);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // still processing, poll again
                    Thread.sleep(500);
                    continue;
                }
                // Reached after either the success or the failure branch, and stops the polling.
                return;
            } catch (Exception e) {
                // Exceptions from the network, the body or JSON parsing all end up here, and an
                // empty trial URL is posted even during a save.
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tryResultUrl.setValue("");
                        }
                    });
                }
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A null address is skipped, which means neither download callback fires.
     */
    private void downLoadFile(String url) {
        if (url != null) {
            fileDownloadMgr.downLoad(url, outPutPath);
        }
    }

    /**
     * Converts the downloaded wav into a timestamped mp3 under the import directory, then saves
     * the text and a database row. An empty path or a non-.wav file does nothing, so no LiveData
     * fires. createTime is captured before the conversion, so it records when the download
     * finished.
     */
    @Override
    public void onFileDownloadSuccess(String downLoadUrl, String outFilePath) {
        final long createTime = System.currentTimeMillis();
        final String mp3Name = "语音合成" + TimeTool.getSaveFileName() + ".mp3";
        final String outPutFilePath = FileUtils.getImportFilePath(activity, mp3Name);
        if (!TextUtils.isEmpty(outFilePath)) {
            if (outFilePath.endsWith(".wav")) {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(outFilePath, outPutFilePath), new FFmpegCmd.OnCmdListener() {
                            @Override
                            public void onFfmpegHandlerBegin() {
                            }

                            @Override
                            public void onFfmpegHandlerEnd(int code, String msg) {

                                // Success is judged by checking the output file with
                                // isTheAudioNormal rather than by the FFmpeg exit code; if the
                                // check fails, nothing is posted.
                                File file = new File(outPutFilePath);

                                if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                    //1.保存txt文件
                                    String txtFile = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + ".txt";

                                    // The txt path sits beside the mp3 with ".mp3" replaced by
                                    // ".txt", so a/x.mp3 becomes a/x.txt; old_content is written
                                    // there and the path is stored as translateResultPath.
                                    final FileItem fileItem = new FileItem();
                                    fileItem.setFileName(fileName);
                                    fileItem.setExtJson4("语音合成");//此处设置 语音合成 的标识
                                    fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                                    fileItem.setMp3FilePath(outPutFilePath);
                                    fileItem.setCreateTime(createTime);
                                    FileUtils.saveTxt2File(old_content, new File(txtFile));
                                    fileItem.setTranslateResultPath(txtFile);

                                    fileItem.setFileType(FileType.TEXT_TO_VOICE);//文字转语音类型

                                    // insert returns the new row id, and the row is read back so
                                    // observers receive the item as stored.
                                    final long id = DbManager.getInstance().insert(fileItem);

                                    final FileItem item = DbManager.getInstance().getFileItem(id);
                                    if (safeHandler != null) {
                                        safeHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                fileSuccess.setValue(item);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onProgress(int progress, int progressTime) {

                            }
                        });
                    }
                });

            }
        }

    }

    /**
     * Any download failure is reported with the same "配音失败" message that polling uses for a failed
     * save.
     */
    @Override
    public void onFileDownloadFail(String errorMsg) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    failure.setValue("配音失败");
                }
            });
        }
    }


    /**
     * beans is untyped, so only a List is accepted and is cast unchecked to a TemplateCategory
     * list; any other value is ignored.
     */
    @Override
    public void onVoiceColumnCategoryReqSuccess(Object beans) {

        if (beans != null) {
            if (beans instanceof List) {
                final List<TemplateCategory> textTemplateCategories = (List<TemplateCategory>) beans;
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            templateCategoriesData.setValue(textTemplateCategories);
                        }
                    });
                }
            }
        }
    }

    /**
     * Failures are ignored and no LiveData is updated.
     */
    @Override
    public void onVoiceColumnCategoryReqError(String errorMsg) {

    }

    /**
     * Trial and save failures share this LiveData, and the empty string carries no error detail.
     */
    @Override
    public void onTTSCommitReqError(String errorMsg) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryOrSaveMicroError.setValue("");
                }
            });
        }
    }

    /**
     * The parameter fileName is the returned wav path and shadows the field. Type "1" sends that
     * path to tryMicroResultUrl for a trial; any other value starts the mp3 conversion for saving.
     */
    @Override
    public void onTTSCommitReqSuccess(final String fileName, String type) {
        if (type.equals("1")) {//试听
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tryMicroResultUrl.setValue(fileName);
                    }
                });
            }
        } else {//保存
            wavTomp3(fileName);
        }
    }

    /**
     * Runs the same conversion and save pipeline as onFileDownloadSuccess, but takes a wav path
     * from the commit route and posts to tryOrSaveMicroResultUrl. It relies on activity and
     * old_content having been stored by requestMirsoftDoSave.
     */
    public void wavTomp3(final String content) {
        final long createTime = System.currentTimeMillis();
        final String mp3Name = "语音合成" + TimeTool.getSaveFileName() + ".mp3";
        final String outPutFilePath = FileUtils.getImportFilePath(activity, mp3Name);
        if (!TextUtils.isEmpty(content)) {
            if (content.endsWith(".wav")) {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(content, outPutFilePath), new FFmpegCmd.OnCmdListener() {
                            @Override
                            public void onFfmpegHandlerBegin() {
                            }

                            @Override
                            public void onFfmpegHandlerEnd(int code, String msg) {

                                File file = new File(outPutFilePath);
                                // As in the download path, the output file is validated instead of
                                // the FFmpeg code, and a bad file produces no LiveData update.
                                if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                    //1.保存txt文件
                                    String txtFile = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + ".txt";

                                    final FileItem fileItem = new FileItem();
                                    // Here fileName is the field set by requestMirsoftDoSave, not
                                    // the wav path passed in as content.
                                    fileItem.setFileName(fileName);
                                    fileItem.setExtJson4("语音合成");//此处设置 语音合成 的标识
                                    fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                                    fileItem.setMp3FilePath(outPutFilePath);
                                    fileItem.setCreateTime(createTime);
                                    FileUtils.saveTxt2File(old_content, new File(txtFile));
                                    fileItem.setTranslateResultPath(txtFile);

                                    fileItem.setFileType(FileType.TEXT_TO_VOICE);//文字转语音类型

                                    final long id = DbManager.getInstance().insert(fileItem);

                                    final FileItem item = DbManager.getInstance().getFileItem(id);
                                    if (safeHandler != null) {
                                        safeHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                tryOrSaveMicroResultUrl.setValue(item);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onProgress(int progress, int progressTime) {

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Each call releases the previous player, then creates a new one and replaces mWlMedia.
     */
    public void play(String file) {
        release();
        mWlMedia = new WlMedia();
        // Configures the player for 48000 Hz, sound-touch processing and audio-only output before
        // the source is set.
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Starts playback and then jumps to the saved millisecond position converted to
                // seconds; it is 0 until start() stores a time.
                mWlMedia.start();
                mWlMedia.seek((float) currentPlayTime / 1000);
            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                if (commands != null) {
                    // Lets the screen react to completion whatever WlComplete reason the player
                    // reports.
                    commands.onPlayCompleted();
                }
            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onLoad(boolean load) {

            }

            @Override
            public void onTimeInfo(double current, double total) {
                if (commands != null) {
                    // The player reports seconds as a double, which are converted to whole
                    // milliseconds, so 1.234 becomes 1234.
                    commands.onTimePlayed((int) (current * 1000));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onLoopPlay(int loops) {

            }

            @Override
            public byte[] readBuffer(int size) {
                // Both buffer hooks return empty arrays and do not supply audio data.
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] srcBuffer) {
                return new byte[0];
            }

            @Override
            public void onSeekFinish() {

            }
        });
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        mWlMedia.setSource(file);
        // Playback does not begin here; it starts in onPrepared once preparation completes.
        mWlMedia.prepared();
    }

    /**
     * Stops and frees the player but keeps the reference in mWlMedia; play() replaces it on its
     * next call.
     */
    public void release() {
        if (mWlMedia != null) {
            mWlMedia.stop();
            mWlMedia.release();
        }
    }
}
