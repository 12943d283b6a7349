/*
 * Shows one saved audio file and lets the user work with it: play it with seeking, 10-second
 * skips, speed and loop settings; view its speech-to-text result and translate it; manage time
 * tags; and share the audio or the text. The activity is the view side of FileItemDetailModel.
 * bindData registers it as the model's command handler and observes the model's LiveData for
 * transcription and translation results and failures, while user actions arrive through the
 * FileItemDetailCommands methods. initData must run bindData before getFileItem, because
 * getFileItem reads the cached scene list and may start a transcription whose result the observers
 * handle. Paid features depend on ProfileInitApp login and VIP state, and network work reports
 * back through the request callback interfaces this class implements.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.Utils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.bean.LanguageItem;
import com.sq.tool.dubbing.data.bean.Scene;
import com.sq.tool.dubbing.data.bean.SceneChild;
import com.sq.tool.dubbing.data.bean.SceneData;
import com.sq.tool.dubbing.data.bean.XScene;
import com.sq.tool.dubbing.data.bean.XjFileTranscriberResult;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityFileItemDetailBinding;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.core.audio.SqAudioFileTranslator;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.CopyUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.XjAudioManager;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.ScanFileBeanComparator;
import com.sq.tool.dubbing.moudle.tool.scan.util.SafeCollections;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.AddTagDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.PlaySpeedSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.tool.TranscriberTextTool;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.CopySelectDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.EditorSingleFileDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.FileShareDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.NetTextDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.NoTxtDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.NoTxtShareDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.TranslateSelectDialog;
import com.sq.tool.dubbing.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.share.RecognizeFileContentSharer;
import com.sq.tool.dubbing.moudle.ui.share.ShareFunctionModel;
import com.sq.tool.dubbing.moudle.ui.share.ShareUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;
import com.sq.tool.dubbing.moudle.ui.view.VerticalSeekBar;
import com.sq.tool.dubbing.moudle.ui.wheelview.OptionsPickerBuilder;
import com.sq.tool.dubbing.moudle.ui.wheelview.OptionsPickerView;
import com.sq.tool.dubbing.moudle.ui.wheelview.listener.OnOptionsSelectListener;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.download.FileDownloadMgr;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.manager.LoginModel;
import com.sq.tool.dubbing.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.dubbing.network.req.data.TagBgm;
import com.sq.tool.dubbing.network.req.data.TranslateParams;
import com.sq.tool.dubbing.network.req.share.SharePdfReq;
import com.sq.tool.dubbing.network.req.share.ShareTokenReq;
import com.sq.tool.dubbing.network.req.share.ShareUrlReq;
import com.sq.tool.dubbing.network.req.share.ShareWordReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 文件详情界面
 */
public class FileDetailActivity extends BaseActivity<SqActivityFileItemDetailBinding, FileItemDetailModel>
        implements FileItemDetailCommands, PlaySpeedSettingDialog.OnPlaySpeedChangedListener
        , TranslateSelectDialog.OnLanguageSelectedListener, ShareUrlReq.ShareUrlReqCallback
        , FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, SharePdfReq.SharePdfCallback
        , FileDownloadMgr.FileDownloadCallback, GetIdentifyScenesRequest.GetInentifyScenesback
        , ShareTokenReq.ShareTokenReqCallback, AddTagDialog.OnBgmSelectedListener {

    /**
     * Share requests, dialogs and the downloader are created lazily and then kept for reuse by
     * later share actions.
     */
    private ShareWordReq shareWordReq;
    private SharePdfReq sharePdfReq;
    private ShareUrlReq shareUrlReq;
    private FileShareDialog shareDialog;
    private PlaySpeedSettingDialog speedSettingDialog;
    private EditFileNameDialog editFileNameDialog;
    private EditorSingleFileDialog deleteFileDialog;
    private NoTxtDialog noTxtDialog;
    private NoTxtShareDialog noTxtShareDialog;
    private CopySelectDialog copySelectDialog;
    private FileDownloadMgr fileDownloadMgr;
    /**
     * Replaced with a freshly initialized instance each time a scene is picked in showScenes, so a
     * later transcription uses the newest one.
     */
    SqAudioFileTranslator fileTranslator;
    private ShareTokenReq shareTokenReq;
    private OptionsPickerView pvOptions;
    /**
     * Speech-recognition scene tree read from Profile under the key "scenes"; null or empty means
     * GetIdentifyScenesRequest must be sent before the picker can be shown.
     */
    private List<XScene> xScenes;
    private UploadManager uploadManager;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    private AddTagDialog bgmsDialog;
    /**
     * Saved picker selection: three indexes into xScenes plus the app key that was valid when it
     * was chosen.
     */
    SceneData currentScene;
    private FileItem fileItem;
    private ShareFunctionModel mShareFunctionModel;
    /**
     * Audio length in milliseconds; the seek bar, the skip buttons and the time labels all scale
     * against it.
     */
    private long mDuration;
    private NetTextDialog deleteEditTextDialog;
    /**
     * Latest transcription text from the model; editorText and highLightSentence read it.
     */
    private String result;
    private Animation mAnimationIn;
    private Animation mAnimationOut;
    private XjAudioManager xjAudioManager;
    /**
     * Play state that toggle and highPlayClick flip; it sets the play/pause icon and decides
     * whether a tap pauses or starts.
     */
    public boolean isPlay = false;
    /**
     * These flags come from the launching intent in getFileItem; each defaults to false when the
     * extra is absent.
     */
    boolean autoFileTranscriber = false;
    boolean home_or_file_import = false;
    boolean translator_save = false;
    boolean item_onclick = false;
    boolean isEdiotr = false;
    /**
     * When true, the next play starts from the mark time stored in Profile instead of
     * currentPlayTime, and is then reset to false.
     */
    boolean isOnClickContent = false;
    /**
     * Tag entries loaded from the file at getExtJson2 for recorded-and-translated files; a
     * non-empty list only turns on the isNew badge.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();
    private SafeCollections<TagBgm> mCollections = new SafeCollections<>();
    private LoginModel loginModel = null;

    /**
     * Gates translate() and copy() for VIP users: true only once a non-empty transcript exists,
     * set from the saved result file or from a new transcription.
     */
    private boolean isOkTran = false;
    private boolean isOkCopy = false;
    /**
     * Passed to playerSeek; cleared on a manual seek and set when the shown total and elapsed
     * labels match.
     */
    private boolean isPlayIng = false;
    /**
     * Loop setting shown in the speed dialog; it starts true to match setLoopPlay(true) in
     * getFileItem.
     */
    private boolean isAgainSong = true;

    /**
     * Parallel lists for the three-level picker, filled by initSceneData: options2Items.get(i)
     * holds scene i's children and options3Items.get(i).get(j) holds child j's own children.
     */
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();
    /**
     * Playback position in milliseconds, shared by seeking, skipping, tagging and resuming after a
     * pause.
     */
    private int currentPlayTime = 0;
    private boolean isHeadSetMode = false;

    /**
     * Only file_item and auto_file_transcriber are put here, so home_or_file_import,
     * translator_save and item_onclick read as false when launched this way.
     */
    public static void start(Context context, FileItem item, boolean autoFileTranscriber) {
        Intent intent = new Intent(context, FileDetailActivity.class);
        intent.putExtra("file_item", item);

        intent.putExtra("auto_file_transcriber", autoFileTranscriber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_file_item_detail;
    }

    /**
     * Order matters: the translator must exist and bindData must install the observers and the
     * scene list before getFileItem, which may start a transcription. Resetting the mark time to 0
     * makes a content-click play start from the beginning until something sets a new mark. Later
     * steps dereference fileItem, so the intent must carry file_item.
     */
    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        xjAudioManager = new XjAudioManager(getApplicationContext());
        fileTranslator = new SqAudioFileTranslator();
        fileTranslator.initAudioSdk(getActivity(), getHandler());
        loginModel = new LoginModel(this);
        bindData();
        Profile.get(getActivity()).putMarkTime(0);
        getFileItem();

        binding().translateResultEdit.setEnabled(false);
        // Draws the tag marks for this file on the tag bar; refreshReceiver3 repeats this when
        // tags change.
        binding().seekBarTag.display(fileItem);

        if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING)) {
            // The tag file is read only when the screen was not opened from a list item click; any
            // tags found light the isNew badge.
            if (!item_onclick) {

                //录音直接转文字保留  标记
                String path = fileItem.getExtJson2();
                if (path != null) {
                    String record = FileRWExtUtil.readFileOnLine(path);
                    tagList = FileRWExtUtil.loadAudioTrackTxt(record);
                    if (tagList.size() > 0) {
                        binding().isNew.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            binding().btnToConvert.setVisibility(View.VISIBLE);
        } else {
            binding().btnToConvert.setVisibility(View.GONE);
        }


        // The three receivers are registered here and unregistered in onDestroy, so they are
        // active only while the activity lives.
        LocalBroadcastManager.getInstance(this).registerReceiver((refreshReceiver),
                new IntentFilter("UPDATE_FILE_ITEM_DETAIL"));

        LocalBroadcastManager.getInstance(this).registerReceiver((refreshReceiver2),
                new IntentFilter("UPDATE_FILE_ITEM_DETAIL_DATA"));

        LocalBroadcastManager.getInstance(this).registerReceiver((refreshReceiver3),
                new IntentFilter("UPDATE_TAG_LIST_MARK"));
    }

    /**
     * Redraws the tag marks when UPDATE_TAG_LIST_MARK is broadcast.
     */
    BroadcastReceiver refreshReceiver3 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            binding().seekBarTag.display(fileItem);
        }
    };

    /**
     * On UPDATE_FILE_ITEM_DETAIL, shows the plain transcribe entry and hides the VIP prompt,
     * whatever the VIP state.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
            binding().audioVipTranscriberLayout.setVisibility(View.GONE);
        }
    };

    /**
     * On UPDATE_FILE_ITEM_DETAIL_DATA, picks the layout by current VIP state. For a VIP it hides
     * the upsell rows and clears isOkCopy and isOkTran, so copy and translate stay off until a new
     * transcript arrives.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileInitApp.getInstance().isVip()) {
                binding().audioTranscriberLayout.setVisibility(View.GONE);
                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                binding().fyLayout.setVisibility(View.GONE);
                binding().fzLayout.setVisibility(View.GONE);
                isOkCopy = false;
                isOkTran = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys adjust the music stream with the system UI. The event is consumed here
            // and not passed to super.
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Connects the view model to this activity, loads the cached scene list and the saved scene,
     * prepares the translate panel animations, and registers the observers that drive the
     * transcript and translation UI.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        setSpeedView();

        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        currentScene = Profile.get(getActivity()).getToTxtData();
        initSceneData();
        mAnimationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        mAnimationIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        // A new transcript hides both transcribe prompts, fills the text view read-only, enables
        // copy and translate, and shows the character count of the trimmed text.
        getViewModel().result.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                FileDetailActivity.this.result = result;
                binding().audioTranscriberLayout.setVisibility(View.GONE);
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                binding().transcriberEdit.setText(result);
                isOkCopy = true;
                isOkTran = true;
                binding().transcriberEdit.setFocusable(false);
                binding().txtValueSize.setText(binding().transcriberEdit.getText().toString().trim().length() + "字");
            }
        });

        getViewModel().translateResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onTranslateSuccess(result);
            }
        });

        getViewModel().translateResultFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onTranslateFail(result);
            }
        });

        // Reports two success events, stores the new result and sentence paths on fileItem, and
        // reparses it so the observers show the text. The list refresh broadcast and database
        // update are delayed 1000 ms.
        getViewModel().fileTranscriberResult.observe(this, new Observer<XjFileTranscriberResult>() {
            @Override
            public void onChanged(XjFileTranscriberResult result) {
                new CommitDataReq().postRequest("1", "video_text_success"
                        , UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity())
                        , "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");

                new CommitDataReq().postRequest("1", "video_voice_success"
                        , UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity())
                        , "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
                fileItem.setTranslateResultPath(result.getFileResultPath());
                fileItem.setSentencesPath(result.getSentencesPath());
                getViewModel().parserFileItem(fileItem);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                        DbManager.getInstance().update(fileItem);
                    }
                }, 1000);
            }
        });
        // Reports a failure event. A network-status result of 1 only hides the progress dialog;
        // any other result also tells the user no text was recognized.
        getViewModel().fileTranscriberResultFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {

                new CommitDataReq().postRequest("1", "voice_fail"
                        , UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity())
                        , "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                //网络异常
                if (NetStatusUtil.isNetworkAvailable2() == 1) {
                    hideProgress();
                } else {
                    hideProgress();
                    showDeleteDialog();
                }

            }
        });
    }

    /**
     * Like the other show*Dialog helpers, any existing instance is cancelled and dropped first, so
     * at most one copy of each dialog is open.
     */
    private void showDeleteDialog() {
        if (noTxtDialog != null) {
            if (noTxtDialog.isShowing()) {
                noTxtDialog.cancel();
            }
            noTxtDialog = null;
        }
        noTxtDialog = new NoTxtDialog(getActivity());
        noTxtDialog.setDeleteListener(new NoTxtDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                hideProgress();
            }

        });
        noTxtDialog.show();
        noTxtDialog.setTitleStr("未识别到文字");
        noTxtDialog.setPositiveButton("确定");
    }

    /**
     * Clears isTranslating so onLanguageSelected accepts a new request, hides the status row and
     * shows the translated text.
     */
    private void onTranslateSuccess(String translate) {
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.GONE);
        binding().translateStatusTxt.setText("");
        binding().translateResultEdit.setText(translate);
    }

    /**
     * Releases the player and the audio manager and unregisters the three receivers registered in
     * initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getViewModel().release();
        xjAudioManager.onRelease();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver3);
    }

    /**
     * Clears isTranslating so the user can retry, and leaves the status row visible with the error
     * text in place of the "translating" message.
     */
    private void onTranslateFail(String error) {
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusTxt.setText(error);
    }

    /**
     * Reads the launch extras, loads fileItem's transcript or starts a new transcription, sets up
     * the player and seek bar, then chooses which transcribe, VIP and upsell views are visible
     * from login, VIP and file type.
     */
    private void getFileItem() {

        autoFileTranscriber = getIntent().getBooleanExtra("auto_file_transcriber", false);
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import", false);
        translator_save = getIntent().getBooleanExtra("translator_save", false);
        item_onclick = getIntent().getBooleanExtra("item_onclick", false);
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        if (fileItem != null) {

            // translator_save: with a bad network, the user is asked to transcribe again later.
            // Otherwise the file is transcribed again only if the "noNet" mark is stored; if not,
            // the saved result is parsed.
            if (translator_save) {

                //网络异常
                if (NetStatusUtil.isNetworkAvailable2() == 1) {
                    showAgainDialog(fileItem);
                } else {
                    if (UserManage.getIns().getNoNetMark().equals("noNet")) {
                        showProgressDialog("解析文件中");
                        getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
                    } else {
                        getViewModel().parserFileItem(fileItem);
                    }
                }


            } else {
                getViewModel().parserFileItem(fileItem);
            }
            // The seek bar runs from 0 to maxProcess, which is 100, so progress is a percentage of
            // mDuration.
            mDuration = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
            setDuration(mDuration);
            if (mDuration >= 60 * 1000) {
                maxProcess = 100;
            }
            binding().seekBar.setMax(maxProcess);
            binding().detailTitle.setText(fileItem.getFileName());
            getViewModel().initAudioPlayer(fileItem);
            getViewModel().mWlMedia.setLoopPlay(true);
            // A drag on the seek bar is treated as a user seek: isPlayIng is cleared before
            // onTimeSeek maps the percentage to a time.
            binding().seekBar.setOnVerticalProgressChanged(new VerticalSeekBar.OnVerticalProgressChanged() {
                @Override
                public void onVerticalProgress(int progress) {
                    isPlayIng = false;
                    onTimeSeek(progress);
                }
            });
            binding().createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
        }


        // For a logged-in VIP, the upsell rows are hidden. An auto-transcribe launch from import
        // opens the scene picker right away, unless the file is text-to-voice.
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {

            binding().fyLayout.setVisibility(View.GONE);
            binding().fzLayout.setVisibility(View.GONE);

            if (autoFileTranscriber) {
                if (!fileItem.getFileType().equals(FileType.TEXT_TO_VOICE) && home_or_file_import) {

                    // With no cached scene list the request is sent, and
                    // GetIdentifyScenesComplete shows the picker once the list arrives.
                    if (xScenes == null || xScenes.isEmpty()) {
                        if (getIdentifyScenesRequest == null) {
                            getIdentifyScenesRequest = new GetIdentifyScenesRequest();
                        }
                        getIdentifyScenesRequest.postRequest(this);
                    } else {
                        showScenes();
                    }
                } else {
                    if (!home_or_file_import) {
                        binding().audioTranscriberLayout.setVisibility(View.VISIBLE);

                    }
                }
            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
            }

            // Copy and translate are enabled only when the saved result file already has text.
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
                isOkTran = false;
                isOkCopy = false;
            } else {
                isOkTran = true;
                isOkCopy = true;
            }

        } else {
            // Without VIP, recorded files show the VIP prompt only when they have no text.
            // Video-to-audio and video-to-text files get the free transcribe entry while their
            // stored try count is below 2, and the VIP prompt after that.
            if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING)) {
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
                    binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                }
            } else if (fileItem.getFileType().equals(FileType.VIDEO_TO_AUDIO)) {

                int threeType = ProfileInitApp.getInstance().getTryCountThree();
                if (threeType < 2) {
                    ProfileInitApp.getInstance().putTryCountThree(threeType);
                    binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                    binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().fyLayout.setVisibility(View.VISIBLE);
                    binding().fzLayout.setVisibility(View.VISIBLE);
                } else {
                    binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().audioTranscriberLayout.setVisibility(View.GONE);
                    binding().fyLayout.setVisibility(View.VISIBLE);
                    binding().fzLayout.setVisibility(View.VISIBLE);
                }
            } else if (fileItem.getFileType().equals(FileType.VIDEO_TO_TEXT)) {

                int fourType = ProfileInitApp.getInstance().getTryCountFour();
                if (fourType < 2) {
                    ProfileInitApp.getInstance().putTryCountFour(fourType);
                    binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                    binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().fyLayout.setVisibility(View.VISIBLE);
                    binding().fzLayout.setVisibility(View.VISIBLE);
                } else {
                    binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().audioTranscriberLayout.setVisibility(View.GONE);
                    binding().fyLayout.setVisibility(View.VISIBLE);
                    binding().fzLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                binding().fyLayout.setVisibility(View.VISIBLE);
                binding().fzLayout.setVisibility(View.VISIBLE);
            }
        }

        // Loads languageItems, which showTranslateDialog passes to the language dialog.
        getViewModel().initLanguageList();
    }

    //网络不佳导致识别不完整时，提示重新转写
    private void showAgainDialog(FileItem fileItem) {
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }

        deleteEditTextDialog = new NetTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new NetTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {

                //网络异常
                if (NetStatusUtil.isNetworkAvailable2() == 1) {
                    ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
                    getViewModel().parserFileItem(fileItem);
                } else {
                    showProgressDialog("解析文件中");
                    getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
                }
            }

            @Override
            public void onCancel() {
                getViewModel().parserFileItem(fileItem);
            }
        });
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("文字识别不完整，待恢复网络后，\n请重新转文字1次");
        deleteEditTextDialog.setPositiveButton("重新转写");

    }

    /**
     * Does nothing while xScenes is null. Example: two top-level scenes where the first has three
     * children gives options2Items.get(0).size() == 3, and options3Items.get(0).get(k) holds child
     * k's own child list.
     */
    private void initSceneData() {
        if (xScenes == null) {
            return;
        }
        options1Items = xScenes;
        for (int i = 0; i < options1Items.size(); i++) {
            List<Scene> options2Item = new ArrayList<>();
            List<List<SceneChild>> childChildItem = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getChildList().size(); j++) {
                options2Item.add(options1Items.get(i).getChildList().get(j));
                List<SceneChild> childItem = new ArrayList<>();
                childItem.addAll(options1Items.get(i).getChildList().get(j).getChildList());
                childChildItem.add(childItem);
            }
            options2Items.add(options2Item);
            options3Items.add(childChildItem);
        }
    }

    /**
     * Opens the three-level scene picker preselected at currentScene. Picking a scene saves it,
     * re-initializes the translator and transcribes the file; cancelling shows the transcribe
     * entry again only if there is still no text.
     */
    private void showScenes() {
        try {//解决 识别场景有了 但APPKEY有修改
            // Checks the saved indexes against the current tree. If the app key at that position
            // differs, or the indexes no longer resolve and throw, the saved scene is cleared and
            // the default is reloaded from Profile.
            String key = xScenes.get(currentScene.getOption1())
                    .getChildList().get(currentScene.getOption2()).getChildList().get(currentScene.getOption3()).getApp_key();

            if (!currentScene.getAppKey().equals(key)) {
                Profile.get(getActivity()).setToTxtData(null);
                currentScene = Profile.get(getActivity()).getToTxtData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setToTxtData(null);
            currentScene = Profile.get(getActivity()).getToTxtData();
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String appkey = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getApp_key();
                // The display name joins the top-level title and the third-level title with " | ";
                // the middle level is not part of the name.
                String name = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();
                SceneData sceneData = new SceneData();
                sceneData.setName(name);
                sceneData.setAppKey(appkey);
                sceneData.setOption1(options1);
                sceneData.setOption2(options2);
                sceneData.setOption3(options3);

                currentScene = sceneData;
                Profile.get(getApplicationContext()).setToTxtData(sceneData);

                fileTranslator = new SqAudioFileTranslator();
                fileTranslator.initAudioSdk(getActivity(), getHandler());
                showProgressDialog("解析文件中");
                getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
            }

            @Override
            public void onOptionCancle() {
                if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {

                    binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                } else {
                    binding().audioTranscriberLayout.setVisibility(View.GONE);
                }

            }
        })
                .setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF"))
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5F)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void setDuration(long duration) {
        String durationStr = TimeTool.formatDurationMillionSecond2(duration);
        binding().duration.setText(durationStr);
    }

    private int maxProcess = 100;

    /**
     * Maps a seek-bar percentage to a time. Example: mDuration 120000 and progress 50 give
     * playPosition 120000*50/100000 = 60.0 seconds for playerSeek, and a label and currentPlayTime
     * of 60000 ms.
     */
    @Override
    public void onTimeSeek(int progress) {
        double playPosition = mDuration * progress / (maxProcess * 1000F);

        // When the total and elapsed labels show the same text, the seek counts as a playing seek
        // for playerSeek.
        if (binding().duration.getText().equals(binding().duration2.getText())) {
            isPlayIng = true;
        }
        getViewModel().playerSeek(playPosition, isPlayIng);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(mDuration * progress / maxProcess));
        currentPlayTime = (int) (mDuration * progress / maxProcess);
    }

    /**
     * Moves 10 s ahead and clamps to mDuration. Example: mDuration 95000 and currentPlayTime 90000
     * give 100000, clamped to 95000; the seek goes to 95.0 s and progress to 95000*100/95000 =
     * 100.
     */
    @Override
    public void tenSecondsFast() {
        currentPlayTime = currentPlayTime + 10 * 1000;
        if (currentPlayTime >= mDuration) {
            currentPlayTime = (int) mDuration;
        }

        getViewModel().playerSeek((float) currentPlayTime / 1000, isPlayIng);


        int progress = (int) (currentPlayTime * maxProcess / mDuration);
        binding().seekBar.setProgress(progress);

        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));
    }

    /**
     * Moves 10 s back and clamps at 0. Example: 4000 ms becomes -6000, then 0; the seek goes to
     * 0.0 s and progress to 0.
     */
    @Override
    public void tenSecondsBack() {
        currentPlayTime = currentPlayTime - 10 * 1000;
        if (currentPlayTime <= 0) {
            currentPlayTime = 0;
        }

        getViewModel().playerSeek((float) currentPlayTime / 1000, isPlayIng);


        int progress = (int) (currentPlayTime * maxProcess / mDuration);
        binding().seekBar.setProgress(progress);

        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));
    }

    TranslateSelectDialog translateSelectDialog;

    private void showTranslateDialog() {
        if (translateSelectDialog != null) {
            if (translateSelectDialog.isShowing()) {
                translateSelectDialog.cancel();
            }
            translateSelectDialog = null;
        }
        translateSelectDialog = new TranslateSelectDialog(getActivity());
        translateSelectDialog.setLanguageSelectedListener(this);
        translateSelectDialog.show(getViewModel().languageItems);
    }

    /**
     * VIP users get the language dialog only after a transcript exists; other users go to the
     * purchase screen when online, or see a network toast.
     */
    @Override
    public void translate() {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (isOkTran) {
                showTranslateDialog();
            }
        } else {

            if (NetStatusUtil.isNetworkAvailable()) {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            }


        }
    }

    /**
     * Pauses playback first so the cut screen does not open while this screen keeps playing, then
     * passes the duration, path and name.
     */
    @Override
    public void cutAudio() {
        if (getViewModel().isPlaying()) {
            getViewModel().pause();
            isPlay = false;
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play);
        }

        Intent intent = new Intent(getActivity(), AudioCutActivity.class);
        intent.putExtra("duration", mDuration);
        intent.putExtra("mp3_path", fileItem.getMp3FilePath());
        intent.putExtra("file_name", fileItem.getFileName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showShareDialog(FileItem fileItem) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(fileItem);
    }

    @Override
    public void share() {
        showShareDialog(fileItem);
    }

    @Override
    public void closeTranslate() {
        doCloseTranslate();
    }

    /**
     * While the translation panel is hidden, the trimmed transcript is copied directly, and empty
     * text is refused. Once a translation is shown, the user picks what to copy.
     */
    @Override
    public void copy() {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {

            if (isOkCopy) {
                if (binding().translateResult.getVisibility() != View.VISIBLE) {
                    String content = binding().transcriberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                        return;
                    }
                    CopyUtil.onCopyToClip(getActivity(), content);
                } else {
                    showCopySelectDialog();
                }
            }
        } else {
            if (NetStatusUtil.isNetworkAvailable()) {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            }


        }

    }

    private void showCopySelectDialog() {
        if (copySelectDialog != null) {
            if (copySelectDialog.isShowing()) {
                copySelectDialog.cancel();
            }
            copySelectDialog = null;
        }
        copySelectDialog = new CopySelectDialog(getActivity());
        // Type 1 copies the transcript, 2 the translation, and 3 both joined by a separator line;
        // any other type leaves the content empty, which the empty check rejects.
        copySelectDialog.setOnCopySelected(new CopySelectDialog.OnCopySelectedListener() {
            @Override
            public void onCopySelected(int type) {
                String content = "";
                if (type == 1) {
                    content = binding().transcriberEdit.getText().toString().trim();
                } else if (type == 2) {
                    content = binding().translateResultEdit.getText().toString().trim();
                } else if (type == 3) {
                    content = binding().transcriberEdit.getText().toString().trim() + "\n------------翻译---------\n";
                    content += binding().translateResultEdit.getText().toString().trim();

                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                    return;
                }
                CopyUtil.onCopyToClip(getActivity(), content);
            }
        });
        copySelectDialog.show();
    }

    float speed = 1F;

    private void showSpeedDialog() {
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) {
                speedSettingDialog.cancel();
            }
            speedSettingDialog = null;
        }
        speedSettingDialog = new PlaySpeedSettingDialog(getActivity());
        speedSettingDialog.setPlaySpeedChangedListener(this);
        speedSettingDialog.show(speed, isAgainSong);
    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    /**
     * Clears the isNew badge. The tag file at getExtJson2 is parsed as a JSON array of TagBgm; a
     * non-empty list opens the dialog with those tags, and anything else opens it empty.
     */
    @Override
    public void manageTag() {
        binding().isNew.setVisibility(View.GONE);

        String path = fileItem.getExtJson2();
        if (path != null) {
            String record = FileRWExtUtil.readFileOnLine(path);
            List<TagBgm> tagBgm = JSONArray.parseArray(record, TagBgm.class);
            if (tagBgm != null && tagBgm.size() != 0) {
                showVoiceBgmsDialog(tagBgm);
            } else {
                showVoiceBgmsDialog();
            }
        } else {
            showVoiceBgmsDialog();
        }

    }

    /**
     * Sorts the tags with the time-descending comparator before showing them, and registers this
     * activity so a picked tag lands in onBgmSelected.
     */
    private void showVoiceBgmsDialog(List<TagBgm> tagList) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;
        }
        bgmsDialog = new AddTagDialog(this, fileItem, getHandler());
        bgmsDialog.setOnBgmSelectedListener(this);

        mCollections.sort(tagList, new ScanFileBeanComparator.CreateBgmListTimeDescComparator());
        bgmsDialog.show(tagList);
    }

    private void showVoiceBgmsDialog() {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;
        }
        bgmsDialog = new AddTagDialog(this, fileItem, getHandler());
        bgmsDialog.show();
    }


    @Override
    public void audioTranscriber() {


        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            if (xScenes == null || xScenes.isEmpty()) {
                if (getIdentifyScenesRequest == null) {
                    getIdentifyScenesRequest = new GetIdentifyScenesRequest();
                }
                getIdentifyScenesRequest.postRequest(this);
            } else {
                showScenes();
            }
        }

    }

    private void showEditFileNameDialog(FileItem fileItem, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        // On success, the name is saved to fileItem and the database, the title is updated, and
        // the file list is told to refresh.
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String fileName) {
                fileItem.setFileName(fileName);
                DbManager.getInstance().update(fileItem);
                binding().detailTitle.setText(fileName);
                ToastUtils.showSingleToast(getActivity(), "操作成功");

                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(fileName, getHandler());
    }

    @Override
    public void rename() {
        showEditFileNameDialog(fileItem, fileItem.getFileName());
    }

    /**
     * Tags the purchase screen with an order code chosen by file type; other file types open it
     * without one.
     */
    @Override
    public void takeVip() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            FileItem item = fileItem;

            if (item != null) {
                if (item.getFileType().equals(FileType.VIDEO_TO_AUDIO)) {
                    intent.putExtra("order_code", "android_video_voice");
                } else if (item.getFileType().equals(FileType.VIDEO_TO_TEXT)) {
                    intent.putExtra("order_code", "android_video_text");
                } else if (item.getFileType().equals(FileType.AUDIO_SPLIT)) {
                    intent.putExtra("order_code", "android_audio_division");
                } else if (item.getFileType().equals(FileType.AUDIO_CUT)) {
                    intent.putExtra("order_code", "android_audio_cut");
                } else if (item.getFileType().equals(FileType.AUDIO_MERGE)) {
                    intent.putExtra("order_code", "android_audio_merge");
                } else if (item.getFileType().equals(FileType.AUDIO_CONVERSION)) {
                    intent.putExtra("order_code", "android_format_conversion");
                }
            }
            startActivity(intent);
        }

    }

    /**
     * Does nothing until a transcript exists. Otherwise the text is stored in Profile for the home
     * editor, which is notified by broadcast and brought forward with action home_update, and this
     * screen finishes.
     */
    @Override
    public void editorText() {
        if (result != null) {
            Profile.get(this).putContent(result);
            BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_HOME_EDITTEXT_CONTENT");
            Intent intent = new Intent(this, MainCenterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("action", "home_update");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Shows a fixed notice with a re-edit button for a synthesized voice file.
     */
    private void showNoEditorDialog(FileItem fileItem) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }

        deleteFileDialog = new EditorSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new EditorSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {

            }
        });

        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("已合成的语音不支持修改，如需修改，请重新编辑合成语音");
        deleteFileDialog.setPositiveButton("重新编辑");
    }

    @Override
    public void editorPlay() {
        highPlayClick();
    }

    @Override
    public void editorLeftNext() {
        moveToLeft();
    }

    @Override
    public void editorRightNext() {
        moveToRight();
    }

    int lastProgress = -1;

    /**
     * Scrolls the transcript back to the top.
     */
    @Override
    public void xunhuan(int percent) {
        binding().scrollViewRecord.scrollTo(0, 0);
    }

    /**
     * Tagging needs a transcript. The tag is placed at currentPlayTime, in milliseconds, and the
     * isNew badge shows that tags changed.
     */
    @Override
    public void addTags() {

        if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
            ToastUtils.showSingleToast(getActivity(), "没有文字时无法使用标记功能");
            return;
        }

        binding().seekBarTag.addTag(currentPlayTime);
        binding().isNew.setVisibility(View.VISIBLE);
    }

    private void moveToLeft() {
    }

    private void moveToRight() {
    }

    private int lastSelectedSentence = -1;

    /**
     * Skips repeated calls for the sentence already highlighted. Index -1 restores the plain
     * transcript; otherwise the sentence is highlighted, with a flag for the last sentence, and
     * the view scrolls to the line holding the offset text.length().
     */
    private void highLightSentence(int currentSentence, String text, int allSentenceSize) {
        if (currentSentence == lastSelectedSentence) {
            return;
        }
        if (currentSentence == -1) {
            binding().transcriberEdit.setText(result);
            lastSelectedSentence = currentSentence;
            return;
        }
        lastSelectedSentence = currentSentence;
        TranscriberTextTool.highLight(result, binding().transcriberEdit, currentSentence, currentSentence == allSentenceSize - 1);
        followScroll(text.length());
    }

    /**
     * getLayout is null before the text view's first layout pass, and then no scroll happens.
     */
    private void followScroll(int index) {
        Layout layout = binding().transcriberEdit.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(index);
            binding().scrollViewRecord.scrollTo(0, layout.getLineTop(line));
        }
    }


    /**
     * Updates the elapsed label on every tick but moves the seek bar only when the percentage
     * changes. Example: mDuration 200000 and playedTime 3000 give progress 3000*100/200000 = 1. A
     * negative playedTime never moves the bar.
     */
    @Override
    public void onTimePlayed(int playedTime) {
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(playedTime));
        currentPlayTime = playedTime;

        int progress = (int) (maxProcess * playedTime / mDuration);
        if (progress == lastProgress) {
            return;
        }
        if (playedTime > 0 && currentPlayTime > 0) {
            binding().seekBar.setProgress(progress);
        }
        if (playedTime == 0) {
            binding().seekBar.setProgress(progress);
        }
        lastProgress = progress;
    }

    /**
     * Pauses, or starts from currentPlayTime. After a tap on the text, the player is released and
     * restarted 100 ms later from the mark time in Profile.
     */
    @Override
    public void toggle() {
        if (isPlay) {
            isPlay = false;
            binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
            getViewModel().pause();
        } else {

            if (isOnClickContent) { //点击文字区域
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        getViewModel().start(Profile.get(getActivity()).getMarkTime());
                        binding().seekBar.setProgress((int) (currentPlayTime * maxProcess / mDuration));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                        isOnClickContent = false;
                    }
                }, 100);

            } else {
                isPlay = true;
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress((int) (currentPlayTime * maxProcess / mDuration));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                isOnClickContent = false;
            }
        }
    }

    /**
     * Same flow as toggle, and also switches the replay button between its play and pause labels.
     */
    private void highPlayClick() {
        if (isPlay) {
            isPlay = false;
            binding().btnReplay.setText("播放");
            getViewModel().pause();
            binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
        } else {
            if (isOnClickContent) { //点击文字区域
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        binding().btnReplay.setText("暂停");
                        getViewModel().start(Profile.get(getActivity()).getMarkTime());
                        binding().seekBar.setProgress((int) (currentPlayTime * maxProcess / mDuration));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                        isOnClickContent = false;
                    }
                }, 100);
            } else {
                isPlay = true;
                binding().btnReplay.setText("暂停");
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress((int) (currentPlayTime * maxProcess / mDuration));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                isOnClickContent = false;
            }

        }
    }


    /**
     * Resets the position to 0 so the next start plays from the beginning.
     */
    @Override
    public void onPlayCompleted() {
        binding().duration2.setText("00:00");
        isPlay = false;
        binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
        currentPlayTime = 0;
    }


    /**
     * Releases the player whenever the screen leaves the foreground. currentPlayTime is kept, so
     * the next play resumes from there.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getViewModel().release();
        isPlay = false;
        binding().btnReplay.setText("播放");
        binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
    }

    @Override
    public void exit() {
        _exit();
    }

    private boolean isTranslating = false;

    /**
     * Slides the panel in only if it is hidden, then shows the "translating" status and clears any
     * earlier translation.
     */
    private void openTranslate() {
        if (binding().translateResult.getVisibility() != View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationIn);
            binding().translateResult.setVisibility(View.VISIBLE);
        }

        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusTxt.setText("翻译中");
        binding().translateResultEdit.setText("");

        binding().progressLocation.setVisibility(View.VISIBLE);

        binding().progressLocationTag.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the panel is already hidden; otherwise it slides out and the translation
     * text is cleared.
     */
    private void doCloseTranslate() {
        if (binding().translateResult.getVisibility() == View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationOut);
            binding().translateResult.setVisibility(View.GONE);
            binding().translateResultEdit.setText("");

            binding().progressLocation.setVisibility(View.GONE);
            binding().progressLocationTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpeedChanged(float speed) {
        this.speed = speed;
        getViewModel().setSpeed(speed);
        setSpeedView();
    }

    @Override
    public void onAgain(boolean again) {
        if (again) {
            getViewModel().mWlMedia.setLoopPlay(true);
        } else {
            getViewModel().mWlMedia.setLoopPlay(false);
        }
        isAgainSong = again;
    }

    /**
     * Exact float matches for the six speeds 0.5, 0.75, 1, 1.25, 1.5 and 2; any other value leaves
     * the current icon unchanged.
     */
    private void setSpeedView() {
        if (speed == 0.5F) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1_other_a);
        } else if (speed == 0.75F) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2_other_a);
        } else if (speed == 1) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3_other_a);
        } else if (speed == 1.25F) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4_other_a);
        } else if (speed == 1.5F) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5_other_a);
        } else if (speed == 2F) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6_other_a);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * isTranslating lets only one translation run at a time; onTranslateSuccess or onTranslateFail
     * clears it. The language id must be a numeric string, or parseInt throws.
     */
    @Override
    public void onLanguageSelected(LanguageItem languageItem) {
        if (isTranslating) {
            return;
        }
        isTranslating = true;
        String result = binding().transcriberEdit.getText().toString().trim();
        openTranslate();
        getViewModel().doTranslate(new TranslateParams(result, Integer.parseInt(languageItem.getId())));
    }

    /**
     * Called for both Word and PDF downloads. The progress dialog was already hidden when the
     * download URL arrived.
     */
    @Override
    public void onFileDownloadSuccess(String url, String savePath) {
        ShareUtil.sharePdf(getActivity(), new File(savePath), "分享识别内容");
    }

    @Override
    public void onFileDownloadFail(String error) {
        hideProgress();
    }

    /**
     * Last step of the link-share chain: the share type passed along since the token request
     * chooses QQ, WeChat or the system sheet. Unknown types only hide the progress dialog.
     */
    @Override
    public void onGetShareUrlComplete(String url, String shareType, FileItem fileItem) {
        if (mShareFunctionModel == null) {
            mShareFunctionModel = new ShareFunctionModel();
        }
        hideProgress();
        if (shareType.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (shareType.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (shareType.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetShareUrlFail(String error) {
        hideProgress();
    }

    /**
     * Downloads the generated .docx into the Word cache, named from the current time, and
     * continues in onFileDownloadSuccess.
     */
    @Override
    public void onGetWordUrlComplete(String wordUrl) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String cacheDestFilePath = FileConfigManager.getWordCacheFilePath()
                .concat(File.separator).concat(fileName).concat(".docx");
        fileDownloadMgr.downLoad(wordUrl, cacheDestFilePath);
    }

    @Override
    public void onGetWordRulFail(String error) {
        hideProgress();
    }

    /**
     * Same as the Word path, but into the PDF cache with a .pdf extension.
     */
    @Override
    public void onGetPdfUrlComplete(String pdfUrl) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String cacheDestFilePath = FileConfigManager.getPdfCacheFilePath()
                .concat(File.separator).concat(fileName).concat(".pdf");
        fileDownloadMgr.downLoad(pdfUrl, cacheDestFilePath);
    }

    @Override
    public void onGetPdfRulFail(String error) {
        hideProgress();
    }

    /**
     * Link sharing needs the network and a login. It then runs token request, upload of the audio,
     * share URL request and onGetShareUrlComplete, and the progress dialog shown here is hidden on
     * success or at any failing step.
     */
    @Override
    public void onShareSelectDialogWeChat(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            if (!ProfileInitApp.getInstance().isLogin()) {
                gotoLoginActivity();
            } else {
                showProgressDialog("正在生成链接，请不要\n关闭APP");
                if (shareTokenReq == null) {
                    shareTokenReq = new ShareTokenReq();
                }
                shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "wx", fileItem, this);
            }
        }

    }

    @Override
    public void onGetTokenShareUrlComplete(String token, String shareType, FileItem fileItem) {
        upload(token, shareType, fileItem);
    }

    @Override
    public void onGetTokenShareUrlFail(String error) {
        hideProgress();
    }

    /**
     * Uploads the file's audio with the Qiniu SDK under the key "guid_" plus the current
     * millisecond time; on success the key is exchanged for a share URL. A custom upload host from
     * NetworkConfig turns HTTPS off; without one, the fixed zone is used over HTTPS. The manager
     * is built once from the first config and reused.
     */
    private void upload(String token, final String shareType, final FileItem fileItem) {
        Zone zone2 = NetworkConfig.uploadHost() == null ? FixedZone.zone2 : new FixedZone(new String[]{NetworkConfig.uploadHost()});

        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .zone(zone2)        // 设置七牛云上传Zone
                .useHttps(NetworkConfig.uploadHost() == null)
                .responseTimeout(60)          // 服务器响应超时
                .build();

        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        final UploadOptions opt1 = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        }, null);

        long time = new Date().getTime();
        File uploadFile = new File(fileItem.getMp3FilePath());
        String uploadKey = "guid_" + time;
        uploadManager.put(uploadFile, uploadKey, token, new UpCompletionHandler() {

            public void complete(String key, final ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    if (shareUrlReq == null) {
                        shareUrlReq = new ShareUrlReq();
                    }
                    shareUrlReq.postRequest(key, shareType, fileItem, FileDetailActivity.this);
                } else {
                    hideProgress();
                    ToastUtils.showSingleToast(getActivity(), "分享失败");
                }
            }
        }, opt1);
    }


    /**
     * Login here is the Aliyun one-key login; nothing happens if loginModel was not created.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {
            loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void onShareSelectDialogQQ(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            if (!ProfileInitApp.getInstance().isLogin()) {
                gotoLoginActivity();
            } else {
                showProgressDialog("正在生成链接，请不要\n关闭APP");
                if (shareTokenReq == null) {
                    shareTokenReq = new ShareTokenReq();
                }
                shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "qq", fileItem, this);
            }
        }
    }

    /**
     * Uses the numeric network check, where 1 means no network, unlike the WeChat and QQ paths;
     * the rest of the flow is the same.
     */
    @Override
    public void onShareSelectDialogMore(FileItem fileItem) {
        //网络异常
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            if (!ProfileInitApp.getInstance().isLogin()) {
                gotoLoginActivity();
            } else {
                showProgressDialog("正在生成链接，请不要\n关闭APP");
                if (shareTokenReq == null) {
                    shareTokenReq = new ShareTokenReq();
                }
                shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "more", fileItem, this);
            }
        }
    }

    @Override
    public void onShareSelectDialogShareFile(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {
            ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), fileItem.getMp3FilePath());
        }

    }

    /**
     * The text check reads this activity's fileItem, while the shared file comes from the item
     * passed in. Without text, the user is offered a transcription first.
     */
    @Override
    public void onShareSelectDialogRecognizeText(FileItem fileItem) {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath()))) {
                showNoTxtShare(fileItem);

            } else {
                RecognizeFileContentSharer sharer = new RecognizeFileContentSharer();
                sharer.onShare(getActivity(), new File(fileItem.getTranslateResultPath()), getString(R.string.share_recognize_content));

            }
        } else {
            if (NetStatusUtil.isNetworkAvailable()) {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            }
        }
    }

    @Override
    public void onShareSelectDialogRecognizeWord(FileItem fileItem) {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {

            if (TextUtils.isEmpty(FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath()))) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }

                // Ends in onGetWordUrlComplete, then a .docx download, then onFileDownloadSuccess.
                shareWordReq.postRequest(new File(fileItem.getTranslateResultPath()), this);
            }
        } else {
            if (NetStatusUtil.isNetworkAvailable()) {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            }
        }
    }

    /**
     * Ends in onGetPdfUrlComplete, then a .pdf download, then onFileDownloadSuccess.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem fileItem) {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {

            if (TextUtils.isEmpty(FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath()))) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (sharePdfReq == null) {
                    sharePdfReq = new SharePdfReq();
                }

                sharePdfReq.postRequest(new File(fileItem.getTranslateResultPath()), this);
            }
        } else {
            if (NetStatusUtil.isNetworkAvailable()) {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            }
        }
    }

    /**
     * The positive button runs audioTranscriber, so the user can create the text the export needs.
     */
    private void showNoTxtShare(FileItem fileItem) {

        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }

        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                audioTranscriber();
            }

        });
        noTxtShareDialog.show(fileItem);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    @Override
    public void GetIdentifyScenesComplete(List<XScene> xScenes) {
        // Persists the list, builds the picker lists from it and shows the picker.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", xScenes);
        this.xScenes = xScenes;
        initSceneData();
        showScenes();
    }

    @Override
    public void GetIdentifyScenesFail(String error) {

    }

    /**
     * tag_time is parsed as milliseconds for start and must be numeric. If audio is playing, the
     * player is released and restarted at the tag after 500 ms; otherwise it starts at once.
     */
    @Override
    public void onBgmSelected(TagBgm voiceBgm) {

        if (getViewModel().isPlaying()) {
            getViewModel().release();

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().start(Integer.parseInt(voiceBgm.getTag_time()));
                    binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                    isPlay = true;
                }
            }, 500);

        } else {
            getViewModel().start(Integer.parseInt(voiceBgm.getTag_time()));
            isPlay = true;
        }
        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
