/*
 * Drives a live recording-and-transcription screen: an SqAudioTranscriber calls back into this
 * model with finished sentences, partial sentences, voice-level and status events, and the model
 * builds the running transcript and publishes it through LiveData. Finished text gathers in
 * transcriberCache and the sentences list, and in-progress text in transcriberPartialCache; one
 * TranscriberText object carries both to the UI. Clicks from data binding become operation codes
 * that are handed to a RealTimeTranscriberCommands object. Saving stops the transcriber, converts
 * its PCM file to MP3 with FFmpeg, writes the transcript, sentence and tag files, and inserts a
 * FileItem into the database. setSafeHandler must be called before start, and gson is created only
 * by the three-argument start, so that call must come before a save with tags.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.callback.RealTimeTranscriberReceiver;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.bean.XjSentence;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.core.audio.SqAudioTranscriber;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.data.TranscriberText;
import com.sq.tool.dubbing.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeTranscriberModel extends BaseViewModel implements RealTimeTranscriberReceiver {

    /**
     * Operation codes sent through clickedManager; dispatchClick maps each of the eight codes to
     * one commands method.
     */
    public static final int OPERATION_TRANSCRIBER_CLICKED = 1;
    public static final int OPERATION_SHOW_SETTING_DIALOG = 2;
    public static final int OPERATION_SAVE = 3;
    public static final int OPERATION_EXIT = 4;
    public static final int OPERATION_EDIT_FILE_NAME = 5;
    public static final int OPERATION_SELECT_SCENE = 6;

    public static final int OPERATION_TAKE_VIP =7;
    public static final int OPERATION_ADD_TAG =8;
    /**
     * Replaced by a new instance in startAgain when its has flag is true.
     */
    SqAudioTranscriber audioTranscriber = new SqAudioTranscriber();
    /**
     * Handed to the audio SDK and used to post the low-voice, volume and save-success updates.
     */
    private Handler safeHandler;
    private RealTimeTranscriberCommands commands;
    private Gson gson;
    /**
     * Time of the last report that the voice was not low, reset on every start; the low-voice
     * warning is measured from here.
     */
    private long mLatestLowTime;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Values arrive through onRecordStatusChanged; low-voice reports are acted on only in
     * STATUS_STATED.
     */
    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_STATED = 1;
    public static final int STATUS_PAUSE = 2;

    /**
     * All finished sentences joined together, with their paragraph breaks; this is the text
     * written to the .txt file on save.
     */
    private volatile String transcriberCache = "";
    private volatile String transcriberPartialCache = "";
    private final String LINE_BREAK = "\n\n";
    /**
     * Text gathered since the last paragraph break, used for the 100-character rule.
     */
    private volatile String tempLineBreakWords = "";

    /**
     * Stays 0 until the first sentence ends, so the pause rule cannot fire for the first sentence.
     */
    private volatile long lastEndSentenceTime = 0;

    /**
     * One shared instance is changed and set again on both result LiveData, so observers of either
     * always see its latest contents.
     */
    private volatile TranscriberText transcriberText = new TranscriberText();

    public void setCommands(RealTimeTranscriberCommands commands) {
        this.commands = commands;
    }

    private int recorderStatus = STATUS_INITIAL;

    public volatile MutableLiveData<TranscriberText> transcriberResult = new MutableLiveData<>();

    public volatile MutableLiveData<TranscriberText> transcriberPartialResult = new MutableLiveData<>();

    public volatile MutableLiveData<Integer> lowerVoiceResult = new MutableLiveData<>();

    public MutableLiveData<FileItem> saveSuccess = new MutableLiveData<>();

    public MutableLiveData<Integer> saveFailed = new MutableLiveData<>();

    public MutableLiveData<Integer> statusChanged = new MutableLiveData<>();

    /**
     * Serialized as JSON into the _sentence.txt file on save.
     */
    private volatile List<XjSentence> sentences = new ArrayList<>();

    @Override
    public void onReceiveTranscriberSentenceEnd(final XjSentence sentence) {


        // Start a new paragraph after more than 100 characters or a pause of 10 seconds
        tempLineBreakWords += sentence.getSentence();
        // Example: 90 buffered characters plus a 15-character sentence make 105, so this sentence
        // gets the break prefix. The buffer is then emptied, so this sentence does not count
        // toward the next paragraph.
        if (tempLineBreakWords.length() > 100) {
            sentence.setSentence(LINE_BREAK + sentence.getSentence());

            tempLineBreakWords = "";
        } else if (lastEndSentenceTime > 0 && (System.currentTimeMillis() - lastEndSentenceTime) >= 10 * 1000) {

            // A gap of 10 seconds or more since the previous sentence ended also starts a
            // paragraph, whatever the buffer length.
            sentence.setSentence(LINE_BREAK + sentence.getSentence());
            tempLineBreakWords = "";
        }

        // The appended text and the highlight words both include any break prefix added above.
        transcriberCache += sentence.getSentence();
        transcriberText.setTranscriberResult(transcriberCache);
        transcriberText.setHighlightWords(sentence.getSentence());
        // The in-progress text is now final, so it is dropped to avoid showing it twice.
        transcriberPartialCache = "";
        // LiveData.setValue must run on the main thread, unlike postValue.
        transcriberResult.setValue(transcriberText);
        lastEndSentenceTime = System.currentTimeMillis();
        // Membership is decided by XjSentence.equals, so the same sentence delivered twice is
        // stored once.
        if (!sentences.contains(sentence))
            sentences.add(sentence);


    }

    @Override
    public void onReceiveTranscriberSentencePartial(XjSentence sentence) {

        // Each partial replaces the one before rather than adding to it; the shown text is the
        // finished text plus only the newest partial.
        transcriberPartialCache = sentence.getSentence();
        Log.e("check_sentence_partial","sentence:"+sentence.getSentence());
        transcriberText.setTranscriberResult(transcriberCache + transcriberPartialCache);
        transcriberText.setHighlightWords(transcriberPartialCache);
        transcriberPartialResult.setValue(transcriberText);
    }

    @Override
    public void onRecordStatusChanged(int status) {

        recorderStatus = status;

        statusChanged.setValue(recorderStatus);
    }

    @Override
    public void onReceiveLowerVoice(boolean isLower) {

        // Voice-level reports are ignored unless recording is in progress.
        if (recorderStatus != STATUS_STATED) {

            return;
        }
        long time = System.currentTimeMillis() - mLatestLowTime;
        Log.e("check_lower", "isLower:" + isLower + ",time:" + time);
        if (isLower) {
            // Example: with the last normal-voice report 6 seconds ago, a low report posts 1; at 3
            // seconds nothing is posted. After 5 seconds, every further low report posts 1 again.
            if (time > 5 * 1000) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lowerVoiceResult.setValue(1);
                    }
                });
            }
        } else {
            // Any normal-voice report restarts the timer and clears the warning by posting 0.
            mLatestLowTime = System.currentTimeMillis();
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    lowerVoiceResult.setValue(0);
                }
            });
        }
    }

    @Override
    public void onAudioRMSChanged(final double val) {
        // Forwarded through safeHandler so onVolumeChanged runs on the handler's thread; dropped
        // when no commands are set.
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (commands != null)
                    commands.onVolumeChanged(val);
            }
        });

    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {

        @Override
        public void call(Integer operation) {
            dispatchClick(operation);
        }
    });

    /**
     * Codes outside the eight constants do nothing, and each case does nothing while commands is
     * null.
     */
    private void dispatchClick(int operation) {

        switch (operation) {
            case OPERATION_SHOW_SETTING_DIALOG:
                if (commands != null) {
                    commands.showSizeSetting();
                }
                break;
            case OPERATION_TRANSCRIBER_CLICKED:
                if (commands != null) {
                    commands.onTranscriberClicked();
                }
                break;
            case OPERATION_SAVE:
                if (commands != null) {
                    commands.save();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_EDIT_FILE_NAME:
                if (commands != null) {
                    commands.editFileName();
                }
                break;
            case OPERATION_SELECT_SCENE:
                if (commands != null) {
                    commands.selectScene();
                }
                break;
            case OPERATION_TAKE_VIP:
                if (commands != null) {
                    commands.takeVip();
                }
                break;
            case OPERATION_ADD_TAG:
                if (commands != null) {
                    commands.addTagMark();
                }
                break;
        }
    }


    /**
     * Acts only while the status is still STATUS_INITIAL, so later calls are ignored; resuming
     * goes through start() or startAgain.
     */
    public void start(Context context, String pcmName, String path) {
        if (recorderStatus == STATUS_INITIAL) {
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.setPcmName(context, pcmName, path);
            audioTranscriber.initAudioSdk(context, safeHandler);
            audioTranscriber.addTranscriberReceiver(this);
            audioTranscriber.startTranscriber();
            gson = new Gson();
        }

    }

    public void updateFileName(Context context, String name) {

        if (audioTranscriber != null) {
            audioTranscriber.updateFileName(name);
        }
    }

    /**
     * Stops transcription; when NetStatusUtil.isNetworkAvailable2 returns 1, not_net_type is also
     * called.
     */
    public void pause() {

        if (audioTranscriber != null) {
            audioTranscriber.stopTranscriber();
            if (NetStatusUtil.isNetworkAvailable2() == 1) {
                audioTranscriber.not_net_type();
            }
        }
    }

    public void start_no_net_recoard() {

        if (audioTranscriber != null) {

            audioTranscriber.no_net_recoard();
        }
    }

    /**
     * Resumes the existing transcriber without setting it up again.
     */
    public void start() {

        if (audioTranscriber != null) {
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.startTranscriber();

        }
    }


    /**
     * With has true, a new transcriber is built for the given PCM name and path and registers this
     * model as receiver; otherwise the current one resumes. The caches and sentences list are not
     * cleared, so the transcript keeps growing.
     */
    public void startAgain(Context context, String pcmName, String path, boolean has, String netType) {

        if (audioTranscriber != null) {
            mLatestLowTime = System.currentTimeMillis();
            if (netType.equals("2")) {

                audioTranscriber.not_net_type();
            }
            if (has) {
                audioTranscriber = new SqAudioTranscriber();
                audioTranscriber.setPcmName(context, pcmName, path);
                audioTranscriber.initAudioSdk(context, safeHandler);
                audioTranscriber.addTranscriberReceiver(this);
                audioTranscriber.startTranscriber();
            } else {
                audioTranscriber.startTranscriber();
            }
        }
    }

    /**
     * Stops and releases the transcriber before reading its PCM path. Nothing more happens unless
     * that path ends in .pcm.
     */
    public void save(List<HashMap<String, String>> tagList) {

        if (audioTranscriber != null) {

            audioTranscriber.stopTranscriber();
            audioTranscriber.release();
            final String pcmPath = audioTranscriber.getPcmPath();
            if (!TextUtils.isEmpty(pcmPath) && pcmPath.endsWith(".pcm")) {

                // Example: /a/rec.pcm gives /a/rec.mp3, /a/rec.txt, /a/rec_sentence.txt and
                // /a/rec_tag.txt; lastIndexOf removes only the final .pcm.
                final String destFilePath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".mp3";

                final String transcriberPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".txt";

                final String sentencePath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_sentence.txt";

                final String tagPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_tag.txt";

                // Conversion and saving are started through ThreadManager.executeOnUiThread.
                ThreadManager.getInstance().executeOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pcmToMp3(pcmPath, destFilePath, transcriberPath, sentencePath, tagPath, tagList);
                    }
                });
            }
        }
    }

    public void release() {

        audioTranscriber.release();
    }

    /**
     * Runs after a successful MP3 conversion, so the recorded file size is that of the finished
     * MP3. The tag file and ExtJson2 are written only when tagList is non-null and tagPath is
     * non-empty.
     */
    private void doSave(String fileName, String destFilePath, String transcriberResult, List<XjSentence> transcriberSentences, String transcriberPath, String sentencePath, String tagPath, List<HashMap<String, String>> tagList) {


        FileItem item = new FileItem();
        File mp3File = new File(destFilePath);
        item.setFileName(fileName);
        item.setMp3FilePath(destFilePath);
        item.setExtJson4("录音实时转写");
        item.setFileSize(FileUtils.getFormatFilesLongSize(mp3File));
        item.setCreateTime(System.currentTimeMillis());
        FileUtils.saveTxt2File(transcriberResult, new File(transcriberPath));
        FileUtils.saveTxt2File(new Gson().toJson(transcriberSentences), new File(sentencePath));
        item.setTranslateResultPath(transcriberPath);
        item.setSentencesPath(sentencePath);
        if (tagList != null && !TextUtils.isEmpty(tagPath)) {
            FileRWExtUtil.saveText(gson.toJson(tagList), tagPath);
            item.setExtJson2(tagPath);
        }
        item.setFileType(FileType.RECORD_AND_TRANSLATING);

        // The value returned by insert is used to read the stored item back, and that item is what
        // saveSuccess observers receive.
        long ret = DbManager.getInstance().insert(item);
        final FileItem fileItem = DbManager.getInstance().getFileItem(ret);
        Log.e("check_file_item", "file_item:" + fileItem);

        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                saveSuccess.setValue(fileItem);
            }
        });

    }

    /**
     * Builds the merge command with FFmpegExUtil and runs it; only the end callback affects the
     * result, and the other two only log.
     */
    private void pcmToMp3(final String pcmPath, final String destFilePath, final String transcriberPath, final String sentencePath, final String tagPath, final List<HashMap<String, String>> tagList) {

        FFmpegCmdUtil.runCmd(FFmpegExUtil.mergePcmToMp3(pcmPath, destFilePath), new FFmpegCmd.OnCmdListener() {


            @Override
            public void onFfmpegHandlerBegin() {

                Log.e("check_merge", "onFfmpegHandlerBegin");
            }

            @Override
            public void onProgress(int progress, int duration) {

                Log.e("check_merge", "onProgress:" + progress);
            }

            @Override
            public void onFfmpegHandlerEnd(int returnCode, String outMessage) {
                Log.e("check_merge", "onFfmpegHandlerEnd");
                // Runs only when conversion succeeds, using the transcript and sentences as they
                // stand when conversion ends; otherwise saveFailed is posted.
                if (returnCode == 0) {
                    doSave(audioTranscriber.getFileName(), destFilePath, transcriberCache, sentences, transcriberPath, sentencePath, tagPath, tagList);
                } else {
                    // postValue lets the failure code reach observers from whatever thread this
                    // callback runs on.
                    saveFailed.postValue(returnCode);
                }

            }
        });
    }
}
