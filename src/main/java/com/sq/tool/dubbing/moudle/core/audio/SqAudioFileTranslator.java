/*
 * Transcribes an audio file to text through the NativeNui engine and saves the transcript and
 * per-sentence JSON beside the source file. initAudioSdk must run first: it initializes the engine
 * with credentials from Profile, registers this object as the callback and stores the handler that
 * startFileTranscriber and cancel post their work to. Started task ids are shared in task_list,
 * which both posted jobs touch only while synchronized on it. Results arrive in
 * onFileTransEventCallback, which parses them, writes the files and reports to the listener.
 */
package com.sq.tool.dubbing.moudle.core.audio;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.sq.tool.dubbing.data.bean.FIleSentence;
import com.sq.tool.dubbing.data.bean.FIleTranscriberResult;
import com.sq.tool.dubbing.data.bean.FileFlashResult;
import com.sq.tool.dubbing.data.bean.SceneData;
import com.sq.tool.dubbing.data.bean.XjFileTranscriberResult;
import com.sq.tool.dubbing.data.bean.XjSentence;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.moudle.tool.FileTool;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.scan.util.SafeCollections;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.FileModeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SqAudioFileTranslator implements INativeFileTransCallback {

    /**
     * Put in front of a sentence's text to start a new paragraph in the saved transcript.
     */
    private String LINE_BREAK = "\n\n";
    private AudioRecord audioRecord; // 声明 AudioRecord 对象
    NativeNui nui = new NativeNui();
    private FileTranscriberResultListener transcriberResultListener;
    private Handler safeHandler;
    private SafeCollections<XjSentence> mCollections = new SafeCollections<>();
    /**
     * Only STATUS_NO_READY lets initAudioSdk run, and only a zero return from initialize moves it
     * to STATUS_READY.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;
    /**
     * Holds the ids of the tasks from the latest start, so cancel knows which tasks to stop.
     */
    private List<String> task_list = new ArrayList<>();
    private int MAX_TASKS = 1;
    /**
     * Set by startFileTranscriber and read by parseResult to derive the output paths, so it always
     * names the most recently started file.
     */
    private String mFilePath = "";
    /**
     * Running text since the last paragraph break; as a field, its length carries over between
     * parseResult calls.
     */
    String tempLineBreakWords = "";
    /**
     * When positive and at least 10 seconds in the past, parseResult clears the running text.
     */
    long lastEndSentenceTime = 0;

    public void setTranscriberResultListener(FileTranscriberResultListener transcriberResultListener) {
        this.transcriberResultListener = transcriberResultListener;
    }

    public interface FileTranscriberResultListener {
        void fileTranscriberFailed();

        void fileTranscriberSuccess(XjFileTranscriberResult result);
    }

    /**
     * Builds the per-task JSON with the file path and an audio format; wav and aac pass through,
     * and any other suffix is sent as mp3. On JSONException the empty string is returned.
     */
    private String genDialogParams(String filePath) {
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            dialog_param.put("file_path", filePath);
            JSONObject nls_config = new JSONObject();
            String suffix = FileModeUtil.getFileNameSuffix(filePath);
            nls_config.put("format", "wav".equals(suffix) || "aac".equals(suffix) ? suffix : "mp3");
            dialog_param.put("nls_config", nls_config);
            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Returns at once unless still uninitialized; if initialize fails the status stays unchanged,
     * so a later call tries again.
     */
    public void initAudioSdk(Context context, final Handler handler) {
        if (status != RecordStatus.STATUS_NO_READY) {
            return;
        }
        this.safeHandler = handler;
        // 全局仅需初始化一次
        int ret = nui.initialize(this, genInitParams(context), Constants.LogLevel.LOG_LEVEL_VERBOSE);
        if (ret == 0) {
            // 初始化成功，之后可以设置参数和开始识别
            status = RecordStatus.STATUS_READY;
            // 设置参数
            nui.setParams(genParams());
        }
    }

    public void startFileTranscriber(final String filePath) {
        mFilePath = filePath;
        // Process file
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list) {
                    // Ids from an earlier start are dropped here, so a later cancel reaches only
                    // the tasks started by this call.
                    task_list.clear();
                    for (int i = 0; i < MAX_TASKS; i++) {
                        // The engine fills this 32-byte buffer with the task id, and the whole
                        // buffer becomes the stored string.
                        byte[] task_id_bytes = new byte[32];
                        nui.startFileTranscriber(genDialogParams(filePath), task_id_bytes);
                        String task_id = new String(task_id_bytes);
                        task_list.add(task_id);
                    }
                }
            }
        });


    }

    public void cancel() {
        // Posted to the same handler as starts, so it runs after any start posted earlier and
        // cancels exactly the ids that start recorded.
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list) {
                    int task_num = task_list.size();
                    for (int i = 0; i < task_num; i++) {
                        final String task_id = task_list.get(i);
                        nui.cancelFileTranscriber(task_id);
                    }
                    task_list.clear();
                }
            }
        });
    }

    /**
     * Engine-wide settings applied once after initialization: only the first channel is
     * recognized, timestamps are aligned and inverse text normalization is on.
     */
    private String genParams() {
        String params = "";
        try {

            JSONObject nls_config = new JSONObject();
            nls_config.put("first_channel_only", true);
            nls_config.put("enable_timestamp_alignment", true);
            nls_config.put("enable_inverse_text_normalization", true);

            JSONObject parameters = new JSONObject();
            parameters.put("nls_config", nls_config);
            params = parameters.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Combines the app key from the scene data with the stored token, and makes a new timestamped
     * debug directory under the external cache on each call.
     */
    private String genInitParams(Context context) {
        String str = "";
        SceneData dataBean = Profile.get(context).getToTxtData();
        String token = Profile.get(context).getAliToken();
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", dataBean.getAppKey());
            object.put("token", token);
            object.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer");
            object.put("device_id", Build.SERIAL);

            object.put("workspace", CommonUtils.getModelPath(context));

            String debugPath = context.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
            FileTool.createDir(debugPath);
            object.put("debug_path", debugPath);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Status is left unchanged, so after a successful init a later initAudioSdk call returns
     * without initializing again.
     */
    public void release() {
        if (nui != null) {
            nui.release();
        }
    }

    public SqAudioFileTranslator() {

    }


    @Override
    public void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i1, AsrResult asrResult, String taskId) {
        Log.e("onFileTransEventCallback", "nuiEvent:" + nuiEvent + "resultCode " + (asrResult != null ? asrResult.resultCode : "") + " taskid " + taskId);
        switch (nuiEvent) {
            case EVENT_FILE_TRANS_RESULT:
                // A null result counts as failure. A non-null result with empty text reports an
                // empty result.
                if (asrResult != null) {
                    if (!TextUtils.isEmpty(asrResult.asrResult)) {
                        if (transcriberResultListener != null) {
                            // parseResult writes both output files before the listener hears of
                            // success.
                            XjFileTranscriberResult result = parseResult(asrResult.asrResult);
                            transcriberResultListener.fileTranscriberSuccess(result);
                        }

                    } else if (transcriberResultListener != null) {
                        transcriberResultListener.fileTranscriberSuccess(new XjFileTranscriberResult());
                    }
                } else {
                    if (transcriberResultListener != null) {
                        transcriberResultListener.fileTranscriberFailed();
                    }
                }
                break;

            case EVENT_ASR_ERROR:
                if (transcriberResultListener != null) {
                    transcriberResultListener.fileTranscriberFailed();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps the engine's JSON, read with Gson, into sentences, each with its own random UUID, and
     * joins their text into the full transcript. If flash_result is missing or has no sentences,
     * nothing is written and an empty result without paths is returned.
     */
    private XjFileTranscriberResult parseResult(String result) {
        List<XjSentence> xjSentences = new ArrayList<>();
        XjFileTranscriberResult fileTranscriberResult = new XjFileTranscriberResult();
        FIleTranscriberResult fIleTranscriberResult = new Gson().fromJson(result, FIleTranscriberResult.class);
        FileFlashResult fileFlashResult = fIleTranscriberResult.getFlash_result();
        if (fileFlashResult != null && fileFlashResult.getSentences() != null && fileFlashResult.getSentences().size() > 0) {
            String fullText = "";
            for (FIleSentence fIleSentence : fileFlashResult.getSentences()) {
                XjSentence xjSentence = new XjSentence();
                // Example: with 90 characters pending and a 20-character sentence the total is
                // 110, over 100, so the count resets and this sentence itself gets the break in
                // front.
                tempLineBreakWords = tempLineBreakWords + fIleSentence.getText();
                // 累计超过 100 字时插入换行分段
                if (tempLineBreakWords.length() > 100) {
                    tempLineBreakWords = "";
                    fIleSentence.setText(LINE_BREAK + fIleSentence.getText());
                } else {
                    // Checked only when no break was added; it compares against the wall clock,
                    // not against the sentence timestamps.
                    if (lastEndSentenceTime > 0) {
                        if ((System.currentTimeMillis() - lastEndSentenceTime) >= 10_000) {
                            tempLineBreakWords = "";
                        }
                    }
                }

                // Begin and end times are copied unchanged from the engine's sentence.
                xjSentence.setStartTime(fIleSentence.getBegin_time());
                xjSentence.setEndTime(fIleSentence.getEnd_time());
                xjSentence.setSentence(fIleSentence.getText());
                xjSentence.setSentenceId(UUID.randomUUID().toString());
                xjSentences.add(xjSentence);
                // Sentences are joined with no separator, so the only breaks are the paragraph
                // breaks added above.
                fullText = fullText + xjSentence.getSentence();
            }
            String resultPath = "";
            String sentencesPath = "";
            // Each path swaps the extension for a new suffix, for example /x/rec.wav becomes
            // /x/rec.txt and /x/rec_sentences.txt; for any suffix other than the three handled,
            // both paths stay empty.
            String suffix = FileModeUtil.getFileNameSuffix(mFilePath);
            if (suffix.equals("mp3")) {
                resultPath = mFilePath.substring(0, mFilePath.lastIndexOf(".mp3")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".mp3")) + "_sentences" + ".txt";
            } else if (suffix.equals("wav")) {
                resultPath = mFilePath.substring(0, mFilePath.lastIndexOf(".wav")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".wav")) + "_sentences" + ".txt";
            } else if (suffix.equals("aac")) {
                resultPath = mFilePath.substring(0, mFilePath.lastIndexOf(".aac")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".aac")) + "_sentences" + ".txt";
            }
            // The full transcript goes to the first file and the sentence list as JSON to the
            // second, and the returned result carries both paths.
            FileUtils.saveTxt2File(fullText, new File(resultPath));
            FileUtils.saveTxt2File(new Gson().toJson(xjSentences), new File(sentencesPath));
            fileTranscriberResult.setFileResultPath(resultPath);
            fileTranscriberResult.setSentencesPath(sentencesPath);
        }
        return fileTranscriberResult;
    }

}
