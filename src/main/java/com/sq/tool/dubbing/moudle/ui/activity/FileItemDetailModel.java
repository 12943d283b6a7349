/*
 * Backs the file detail screen. It maps click codes to FileItemDetailCommands calls, drives an
 * audio-only WlMedia player, loads saved translation text, runs text translation with a one-entry
 * cache, and starts audio-to-text transcription. Results reach the UI through the MutableLiveData
 * fields, and work that finishes off the main thread is posted through safeHandler. So
 * setSafeHandler must be called before parserFileItem runs, or transcription results are dropped.
 * initAudioPlayer must create the player before isPlaying, isPause, playerSeek, start, pause or
 * release are used, and setCommands supplies the receiver for clicks and player events.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.data.bean.LanguageItem;
import com.sq.tool.dubbing.data.bean.XjFileTranscriberResult;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.core.audio.SqAudioFileTranslator;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.network.req.data.TranslateParams;
import com.sq.tool.dubbing.network.req.data.TranslateResult;
import com.sq.tool.dubbing.network.req.translate.LanguageListRequest;
import com.sq.tool.dubbing.network.req.translate.TxtTranslateRequest;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.ArrayList;
import java.util.List;

public class FileItemDetailModel extends BaseViewModel implements TxtTranslateRequest.TxtTranslateReqCallback,
        SqAudioFileTranslator.FileTranscriberResultListener, LanguageListRequest.LanguageListReqCallback {

    /**
     * Click codes that clickManager's consumer matches against the Integer it is given; each value
     * from 1 to 21 is distinct.
     */
    public static final int OPERATION_TOGGLE = 1;
    public static final int OPERATION_EXIT = 2;
    public static final int OPERATION_TEN_FAST = 3;
    public static final int OPERATION_TEN_BACK = 4;
    public static final int OPERATION_TRANSLATE = 5;
    public static final int OPERATION_CUT = 6;
    public static final int OPERATION_SHARE = 7;
    public static final int OPERATION_CLOSE_TRANSLATE = 8;
    public static final int OPERATION_COPY = 9;
    public static final int OPERATION_SELECT_PLAY_SPEED = 10;
    public static final int OPERATION_ADD_TAGS = 11;
    public static final int OPERATION_AUDIO_TRANSCRIBER = 12;
    public static final int OPERATION_RENAME = 13;
    public static final int OPERATION_TAKE_VIP = 14;
    public static final int OPERATION_EDITOR_TEXT = 15;
    public static final int OPERATION_EDITOR_PLAY = 16;
    public static final int OPERATION_EDITOR_LEFT_NEXT = 17;
    public static final int OPERATION_EDITOR_RIGHT_NEXT = 18;
    public static final int OPERATION_EDITOR_OK = 19;
    public static final int OPERATION_EDITOR_CHEXIAO = 20;
    public static final int OPERATION_TAG_MANAGE = 21;
    /**
     * Receiver for forwarded clicks and player events; it may be null, and each forward checks for
     * that first.
     */
    private FileItemDetailCommands commands;

    /**
     * Position in milliseconds to resume from. start stores it and onPrepared seeks to it divided
     * by 1000, so 12500 becomes 12.5 seconds.
     */
    private int currentPlayTime;

    /**
     * Text of the last successful translation, reused by doTranslate when equal params are
     * requested again; it is cleared whenever a new request starts.
     */
    private String translateResultCache = "";
    private String mFilePath = "";
    /**
     * Handler that moves background and callback results onto the thread that sets LiveData
     * values. LiveData.setValue requires the main thread, so this handler is expected to post
     * there.
     */
    private Handler safeHandler;

    /**
     * Saved translation text, filled by parserFileItem only when the file read gives non-empty
     * text.
     */
    public MutableLiveData<String> result = new MutableLiveData<>();
    public MutableLiveData<String> sentences = new MutableLiveData<>();
    public MutableLiveData<String> translateResult = new MutableLiveData<>();
    public MutableLiveData<String> translateResultFail = new MutableLiveData<>();

    public MutableLiveData<XjFileTranscriberResult> fileTranscriberResult = new MutableLiveData<>();
    public MutableLiveData<String> fileTranscriberResultFail = new MutableLiveData<>();

    public void setCommands(FileItemDetailCommands commands) {
        this.commands = commands;
    }

    /**
     * Dispatches a click code to the matching command, and codes with no branch fall through and
     * do nothing. EXIT is the one code that also acts on the model, releasing the player before
     * asking the screen to exit.
     */
    public BindingCommand clickManager = new BindingCommand(new BindingConsumer<Integer>() {

        @Override
        public void call(Integer type) {
            if (type == OPERATION_TOGGLE) {//播放暂停
                if (commands != null) {
                    commands.toggle();
                }
            } else if (type == OPERATION_EXIT) {//退出
                // The player is stopped and released first, so playback ends before the screen is
                // told to close.
                release();
                if (commands != null) {
                    commands.exit();
                }
            } else if (type == OPERATION_TEN_FAST) {//快进
                if (commands != null) {
                    commands.tenSecondsFast();
                }
            } else if (type == OPERATION_TEN_BACK) {//快退
                if (commands != null) {
                    commands.tenSecondsBack();
                }
            } else if (type == OPERATION_TRANSLATE) {//文本翻译
                if (commands != null) {
                    commands.translate();
                }
            } else if (type == OPERATION_CUT) {//剪切
                if (commands != null) {
                    commands.cutAudio();
                }
            } else if (type == OPERATION_SHARE) {//分享
                if (commands != null) {
                    commands.share();
                }
            } else if (type == OPERATION_CLOSE_TRANSLATE) {//关闭文本翻译
                if (commands != null) {
                    commands.closeTranslate();
                }
            } else if (type == OPERATION_COPY) {//复制
                if (commands != null) {
                    commands.copy();
                }
            } else if (type == OPERATION_SELECT_PLAY_SPEED) {//选择播放倍速
                if (commands != null) {
                    commands.selectPlaySpeed();
                }
            } else if (type == OPERATION_ADD_TAGS) {//添加标签
                if (commands != null) {
                    commands.addTags();
                }
            } else if (type == OPERATION_AUDIO_TRANSCRIBER) {//音频转文字
                if (commands != null) {
                    commands.audioTranscriber();
                }
            } else if (type == OPERATION_RENAME) {//重命名
                if (commands != null) {
                    commands.rename();
                }
            } else if (type == OPERATION_TAKE_VIP) {//去VIP
                if (commands != null) {
                    commands.takeVip();
                }
            } else if (type == OPERATION_EDITOR_TEXT) {//编辑文字
                if (commands != null) {
                    commands.editorText();
                }
            } else if (type == OPERATION_EDITOR_PLAY) {//播放编辑后的文字
                if (commands != null) {
                    commands.editorPlay();
                }
            } else if (type == OPERATION_EDITOR_LEFT_NEXT) {//编辑后的左一个
                if (commands != null) {
                    commands.editorLeftNext();
                }
            } else if (type == OPERATION_EDITOR_RIGHT_NEXT) {//编辑后的右一个
                if (commands != null) {
                    commands.editorRightNext();
                }
            } else if (type == OPERATION_TAG_MANAGE) {
                if (commands != null) {
                    commands.manageTag();
                }
            }
        }
    });

    public void initAudioPlayer(FileItem fileItem) {
        initSmallFilePlayer(fileItem);
    }

    WlMedia mWlMedia;

    /**
     * Builds a new player on each call, with 48 kHz output, SoundTouch processing enabled,
     * audio-only mode, and a listener that forwards events to commands. Setting the source does
     * not start playback: prepared or start must follow, and onPrepared then starts and seeks.
     */
    private void initSmallFilePlayer(FileItem fileItem) {
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Playback starts only once preparation finishes, then jumps to the saved position
                // converted from milliseconds to seconds, so 30000 becomes 30.0.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime / 1000.f);
            }

            @Override
            public void onLoad(boolean load) {

            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onComplete(WlComplete complete, String message) {
                if (commands != null) {
                    commands.onPlayCompleted();
                }
            }

            @Override
            public void onTimeInfo(double time, double total) {
                if (commands != null) {
                    // The player reports seconds and the screen receives milliseconds: 3.25 s
                    // becomes 3250, and the int cast truncates any fraction of a millisecond.
                    commands.onTimePlayed((int) (time * 1000.0f));
                }
            }

            @Override
            public void onLoopPlay(int loopNum) {
                if (commands != null) {
                    commands.xunhuan(loopNum);
                }
            }

            @Override
            public byte[] readBuffer(int bufferSize) {
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] bytes) {
                return new byte[0];
            }
        });
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        // The player reads the item's MP3 file path.
        mWlMedia.setSource(fileItem.getMp3FilePath());
    }

    public boolean isPlaying() {
        return mWlMedia.isPlaying();
    }

    public boolean isPause() {
        return mWlMedia.isPause();
    }

    public void prepared() {
        if (mWlMedia != null) {
            mWlMedia.prepared();
        }
    }

    /**
     * Time is in seconds. Only programmatic seeks reach the player here; a call with fromUser true
     * does nothing in this method.
     */
    public void playerSeek(double time, boolean fromUser) {
        if (!fromUser) {
            mWlMedia.seek(time);
        }
    }

    /**
     * Stores the resume position, then either prepares a player that is not playing, so onPrepared
     * will start it and seek, or resumes one that is paused. A player that is playing and not
     * paused is left as it is.
     */
    public void start(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else {
            if (mWlMedia.isPause()) {
                mWlMedia.resume();
            }
        }
    }

    public void pause() {
        mWlMedia.pause();
    }

    /**
     * Stops playback before releasing the player's resources; the EXIT click calls this.
     */
    public void release() {
        mWlMedia.stop();
        mWlMedia.release();
    }

    public void setSpeed(float speed) {
        if (mWlMedia != null) {
            mWlMedia.setSpeed(speed);
        }
    }

    /**
     * Requests the language list; the answer arrives in onLanguageListReqSuccess or
     * onLanguageListReqError.
     */
    public void initLanguageList() {
        new LanguageListRequest(this).requestLanguageList();
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Reads the translation result file on a ThreadManager worker and posts the text to result
     * only if it is non-empty. TextUtils.isEmpty also treats null as empty, so a null read leaves
     * result unchanged too.
     */
    public void parserFileItem(FileItem fileItem) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String _result = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (!TextUtils.isEmpty(_result)) {
                    // LiveData.setValue must run on the main thread, so the value is posted
                    // through safeHandler rather than set from the worker.
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setValue(_result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Params of the most recent translation request, compared with equals to decide whether the
     * cached text can be reused.
     */
    TranslateParams lastTranslateParams;

    @Override
    public void onTranslateReqError(String errorMsg) {
        // Unlike the transcription callbacks, the translation callbacks call setValue directly, so
        // they have to be delivered on the main thread.
        translateResultFail.setValue(errorMsg);
    }

    @Override
    public void onTranslateReqSuccess(TranslateResult data) {
        if (data != null) {
            translateResultCache = data.getTranslated();
            translateResult.setValue(data.getTranslated());
        } else {
            // A null result counts as a failure and reports a fixed Chinese failure message.
            translateResultFail.setValue("翻译失败");
        }
    }

    /**
     * Reuses the cached text when the params equal the last ones and a non-empty result is cached.
     * Otherwise it records the params, clears the cache and sends a request: language 1 asks for
     * zh to en and language 2 for zh to zh. Any other language value sends nothing, but the params
     * are still stored and the cache still cleared.
     */
    public void doTranslate(TranslateParams translateParams) {
        // A second call with equal params while the first request is still pending finds an empty
        // cache, so it sends another request.
        if (lastTranslateParams != null && lastTranslateParams.equals(translateParams) && !TextUtils.isEmpty(translateResultCache)) {
            translateResult.setValue(translateResultCache);
        } else {
            lastTranslateParams = translateParams;
            translateResultCache = "";
            TxtTranslateRequest txtTranslateRequest = new TxtTranslateRequest(this);
            if (translateParams.getLanguage() == 1) {// zh 英语en
                txtTranslateRequest.requestTranslate(translateParams.getContent(), "zh", "en");
            } else if (translateParams.getLanguage() == 2) {// zh 汉语 zh
                txtTranslateRequest.requestTranslate(translateParams.getContent(), "zh", "zh");
            }
        }
    }

    /**
     * Starts transcription and then registers this model as the listener; the outcome comes back
     * through fileTranscriberSuccess or fileTranscriberFailed.
     */
    public void fileTranscriber(SqAudioFileTranslator sqAudioFileTranslator, String extraInfo) {
        sqAudioFileTranslator.startFileTranscriber(extraInfo);
        sqAudioFileTranslator.setTranscriberResultListener(this);
    }

    @Override
    public void fileTranscriberSuccess(final XjFileTranscriberResult xjFileTranscriberResult) {
        // Without a handler the result cannot be moved to the main thread for setValue, so it is
        // dropped.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileTranscriberResult.setValue(xjFileTranscriberResult);
                }
            });
        }
    }

    @Override
    public void fileTranscriberFailed() {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileTranscriberResultFail.setValue("转换文字失败");
                }
            });
        }
    }

    /**
     * Language list from the last successful non-empty response; a failed or empty response keeps
     * the previous contents.
     */
    public List<LanguageItem> languageItems = new ArrayList<>();

    /**
     * Errors are ignored, which leaves languageItems as it was.
     */
    @Override
    public void onLanguageListReqError(String errorMsg) {

    }

    @Override
    public void onLanguageListReqSuccess(List<LanguageItem> data) {
        if (data != null && data.size() > 0) {
            languageItems.clear();
            languageItems.addAll(data);
        }
    }

}
