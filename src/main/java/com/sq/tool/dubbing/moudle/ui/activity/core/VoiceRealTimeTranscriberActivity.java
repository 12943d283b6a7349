/*
 * Runs a live speech-to-text recording screen. A check box toggles recording, a ticker counts
 * elapsed time and a wave view shows volume and user tags, while RealTimeTranscriberModel does the
 * recognition and saving and reports back through LiveData and the RealTimeTranscriberCommands
 * callbacks. Recording begins only after the storage and audio permissions pass: handleToggle
 * calls start() once and then checks the box, and later pauses and resumes from the box go through
 * onCheckedChanged, which keeps timeStop so the ticker continues where it stopped. Non-VIP users
 * are cut off after one minute of ticker time, and isRecoard blocks resuming until a broadcast
 * clears it. A three-level scene picker, loaded from Profile or the network, chooses the
 * recognition app key and flags the next resume to use it.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.bean.JsonBean;
import com.sq.tool.dubbing.data.bean.Scene;
import com.sq.tool.dubbing.data.bean.SceneChild;
import com.sq.tool.dubbing.data.bean.SceneData;
import com.sq.tool.dubbing.data.bean.XScene;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityAudioRealtimeTranscriberOtherBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.NetStateChangeObserver;
import com.sq.tool.dubbing.moudle.tool.NetStateChangeReceiver;
import com.sq.tool.dubbing.moudle.tool.NetworkType;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.data.TranscriberText;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.SizeSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberCommands;
import com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberModel;
import com.sq.tool.dubbing.moudle.ui.activity.core.tool.TranscriberTextTool;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.TranscriberExitDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.TranscriberNoticeDialog;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;
import com.sq.tool.dubbing.moudle.ui.view.EditTextView;
import com.sq.tool.dubbing.moudle.ui.view.TranscriberTickerText;
import com.sq.tool.dubbing.moudle.ui.view.volume.VoiceLineTwoWaveView;
import com.sq.tool.dubbing.moudle.ui.wheelview.OptionsPickerBuilder;
import com.sq.tool.dubbing.moudle.ui.wheelview.OptionsPickerView;
import com.sq.tool.dubbing.moudle.ui.wheelview.listener.OnOptionsSelectListener;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.alilogin.util.TimeConst;
import com.sq.tool.dubbing.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.dubbing.permission.PermissionMgr;
import com.sq.tool.dubbing.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

/**
 * 实时语音转写Activity
 */
public class VoiceRealTimeTranscriberActivity extends BaseActivity<SqActivityAudioRealtimeTranscriberOtherBinding, RealTimeTranscriberModel> implements RealTimeTranscriberCommands, TranscriberTickerText.OnTickListener, EditTextView.OnKeyBoardHideListener, EditFileNameDialog.RenameFileSuccessListener, GetIdentifyScenesRequest.GetInentifyScenesback, NetStateChangeObserver, PermissionGrantCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key under which the record button's visibility is kept across recreation.
     */
    private static final String RECORD_BTN_VIS_STATE = "record_btn_visible_state";

    private EditFileNameDialog editFileNameDialog;

    private TranscriberExitDialog exitDialog;
    /**
     * Storage read/write and microphone permissions; the same array is requested in
     * onTranscriberClicked and rechecked in onPermissionGrant.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Passed to startAgain so the model knows the scene changed. Each pause from the check box
     * resets it to false, and the picker sets it only after the first start.
     */
    private boolean isUpdateLanguage = false; //场景是否改变
    /**
     * Name used by every resume through startAgain. start() builds it from a second
     * FileConfigManager name, separate from the one handed to the model's start.
     */
    private String pcmAgainPath; //暂停之后开始记录命名
    /**
     * When true, checking the box shows the VIP notice instead of resuming. The one-minute limit
     * and the non-VIP broadcast set it; the recharge broadcast and the VIP broadcast clear it.
     */
    private boolean isRecoard = false; //是否禁止继续录制
    /**
     * Mirrors the check box: true in the checked branch of onCheckedChanged and false in the
     * unchecked one. It decides whether elapsed time is read from the ticker or from timeStop.
     */
    private boolean isStart = false; //是否正在录制
    /**
     * Set once the first recording starts and never cleared; decides whether leaving needs the
     * exit dialog and whether a reconnect may resume recording.
     */
    private boolean isOnclickStart = false;    //判断是不是点击过开始录制

    /**
     * Created on the first selectScene that finds no cached list, and reused by later requests.
     */
    private GetIdentifyScenesRequest getIdentifyScenesRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_realtime_transcriber_other;
    }


    /**
     * The recognizer's asset files are copied before the layout is built. On failure
     * super.onCreate still runs, because Android throws if an activity returns from onCreate
     * without calling it, and finish then closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置屏幕常亮， 保证屏幕一直亮着
        WindowUtil.setWindowKeepScreenOn(getWindow());
        //先初始化语音识别需要的文件
        boolean isSuccess = CommonUtils.copyAssetsData(this);
        if (!isSuccess) {
            super.onCreate(savedInstanceState);
            finish();
            return;  //初始化失败即不执行这一步
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // handleToggle hides this button once recording begins, so its visibility is saved to keep
        // a recreated screen from showing it again.
        outState.putInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current visibility if the key is missing.
        binding().ivRecordBtn.setVisibility(savedInstanceState.getInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility()));
    }

    @Override
    protected void onDestroy() {
        // Releases the model's transcriber and undoes the registrations from initData; the
        // animation started in onResume is stopped if one was found.
        super.onDestroy();
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        NetStateChangeReceiver.unRegisterReceiver(this);
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    /**
     * Listens for UPDATE_RECHARGE_SUCCESS, registered in initData: hides the non-VIP banner and
     * lifts the recording block.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //充值成功
            binding().layoutNoVipTip.setVisibility(View.GONE);
            isRecoard = false;
        }
    };

    /**
     * Listens for UPDATE_TRANSCRIBER_DATA and re-reads VIP status. A non-VIP user gets the banner
     * and is blocked from resuming; a VIP user gets no banner and may resume.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileInitApp.getInstance().isVip()) {
                //非会员状态
                binding().layoutNoVipTip.setVisibility(View.VISIBLE);
                isRecoard = true;  //非会员不能继续录制
            } else {
                //会员状态
                binding().layoutNoVipTip.setVisibility(View.GONE);
                isRecoard = false;
            }

        }
    };

    @Override
    public void onBackPressed() {
        // Back goes through exit(), so recording is paused and a started session asks before
        // leaving.
        exit();
    }

    /**
     * Any previous exit dialog is cancelled and dropped before a new one is built. Confirming
     * releases the model and leaves through _exit. Recording stays paused while the dialog shows,
     * since exit() already unchecked the box.
     */
    private void showExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        exitDialog = new TranscriberExitDialog(getActivity());
        exitDialog.setCloseListener(new TranscriberExitDialog.OnCloseListener() {
            @Override
            public void onClick() {
                getViewModel().release();
                _exit();
            }
        });
        exitDialog.show();
    }

    private TranscriberNoticeDialog transcriberNoticeDialog;

    /**
     * Shown when a blocked user tries to resume. Its button opens the pay screen with the same
     * order code as takeVip; when the network is down it only shows a toast.
     */
    private void showTranscriberDialog() {
        if (transcriberNoticeDialog != null) {
            if (transcriberNoticeDialog.isShowing()) {
                transcriberNoticeDialog.cancel();
            }
            transcriberNoticeDialog = null;
        }
        transcriberNoticeDialog = new TranscriberNoticeDialog(getActivity());
        transcriberNoticeDialog.setCloseListener(new TranscriberNoticeDialog.OnCloseListener() {
            @Override
            public void onClick() {
                //充值
                if (!NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                    return;
                }
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("order_code", "android_recorde_text");
                startActivity(intent);
            }
        });
        transcriberNoticeDialog.show();
    }

    private List<XScene> xScenes;

    private String fileName;
    /**
     * Elapsed recording milliseconds at the last pause. Resuming sets the ticker base to now minus
     * this value, so the count continues. Example: paused at 25,000 ms, the resume gives base =
     * now − 25,000 and the ticker shows 25 s.
     */
    private long timeStop = 0;  //暂停时已录制的时长

    @Override
    public void initData() {
        // Default session name from the current time; it also prefixes every PCM file name.
        fileName = TimeTool.getRecordFileName(System.currentTimeMillis());
        binding().cbRecordBtn.setOnCheckedChangeListener(this);
        binding().titleEdit.setText(fileName);
        // The title stays read-only; renaming goes through EditFileNameDialog.
        binding().titleEdit.setEnabled(false);
        binding().titleEdit.setOnKeyBoardHideListener(this::onKeyHide);
        getViewModel().setCommands(this);
        //获取当前场景信息
        currentScene = Profile.get(getActivity()).getSceneData();
        binding().sceneName.setText(currentScene.getName());
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().transcriberTicker.setOnTickListener(this);   //实时监测时间
        binding().tvNotStartTips.setText(showTextWithImage("点击下方 按钮开始录音\n为了保证识别效果，请靠近手机讲话哦~", R.drawable.record_small_start));
        // A new session starts with the stored end time at zero.
        UserManage.ins().putEndTime(0);
        UserManage.getIns().saveNoNetMark("");
        if (!ProfileInitApp.getInstance().isVip()) {
            binding().layoutNoVipTip.setVisibility(View.VISIBLE);
        } else {
            binding().layoutNoVipTip.setVisibility(View.GONE);
        }
        // Cached scene list saved by GetIdentifyScenesComplete; when it is empty, selectScene
        // fetches it.
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        initSceneData();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_RECHARGE_SUCCESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_TRANSCRIBER_DATA"));
        NetStateChangeReceiver.registerReceiver(this);
        // Final and partial results are rendered the same way. The full text with its highlight
        // words is written into the edit box, which then scrolls to the bottom if the text
        // outgrows the view.
        getViewModel().transcriberResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText transcriberText) {
                TranscriberTextTool.highLight(transcriberText.getTranscriberResult(), transcriberText.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });
        getViewModel().transcriberPartialResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText transcriberText) {
                TranscriberTextTool.highLight(transcriberText.getTranscriberResult(), transcriberText.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });
        // On a successful save the file list is told to refresh, and the saved item goes back to
        // the caller as "file_item" with RESULT_OK before the screen closes.
        getViewModel().saveSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                new CommitDataReq().postRequest("1", "audio_success", UserManage.getIns().getUserId()
                        , DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("file_item", fileItem);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // On failure the progress dialog closes and a toast appears.
        getViewModel().saveFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer returnCode) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "保存失败");
            }
        });
        // A value of 1 shows the low-voice tip and any other value hides it with INVISIBLE; the
        // visibility checks skip updates that would change nothing.
        getViewModel().lowerVoiceResult.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    if (binding().layoutLowVoiceTip.getVisibility() == View.VISIBLE)
                        return;
                    binding().layoutLowVoiceTip.setVisibility(View.VISIBLE);
                } else {
                    if (binding().layoutLowVoiceTip.getVisibility() != View.VISIBLE)
                        return;
                    binding().layoutLowVoiceTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Puts the drawable over the character at index 4, the space in the start tip, drawn at 40 by
     * 40 pixels so the icon appears inline in the sentence.
     */
    private SpannableString showTextWithImage(String st, int image) {
        SpannableString spannable;
        spannable = new SpannableString(st);
        Drawable drawable = this.getResources().getDrawable(image);
        drawable.setBounds(0, 0, 40, 40);
        ImageSpan span1 = new ImageSpan(drawable);
        spannable.setSpan(span1, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Sent by GetIdentifyScenesComplete once the list is loaded; safeHandleMessage then opens the
     * picker through the handler.
     */
    private final int MSG_LOAD_SUCCESS = 0;

    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MSG_LOAD_SUCCESS) {
            showScenes();
        }
    }

    /**
     * Runs only after the permissions are granted; double taps within ClickUtil's window are
     * dropped. start() opens the first recording. Checking the box then runs the resume branch of
     * onCheckedChanged if the box was unchecked, which shows the VIP notice instead when isRecoard
     * is set. The ticker base is set again from timeStop, which is 0 before any pause.
     */
    private void handleToggle() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        binding().tvTipsStartRecord.setVisibility(View.GONE);
        isOnclickStart = true;
        start();
        binding().saveBtn.setVisibility(View.VISIBLE);
        binding().btnAddTag.setVisibility(View.VISIBLE);
        binding().ivRecordBtn.setVisibility(View.GONE);
        binding().cbRecordBtn.setChecked(true);
        binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime() - (timeStop));
        binding().transcriberTicker.start();
        // From here the non-VIP hint reads as a countdown, which onTick fills in.
        binding().noVipHintTxt1.setText("非会员转写体验中，剩余");
    }

    @Override
    public void onTranscriberClicked() {
        new CommitDataReq().postRequest("1", "audio", UserManage.getIns().getUserId()
                , DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void showSizeSetting() {
        showSizeSettingDialog();
    }

    @Override
    public void save() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        showProgressDialog("保存中");
        getViewModel().save(binding().volumeView.getTags());
    }

    @Override
    public void exit() {
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        String result = binding().transcriberEdit.getText().toString().trim();
        //当前是点击过开始录制按钮的
        if (isOnclickStart) {
            showExitDialog();
        } else {
            _exit();
        }
    }

    /**
     * Replaces any open rename dialog; a successful rename comes back in renameFileSuccess.
     */
    private void showEditFileNameDialog(String originName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(this);
        editFileNameDialog.show(originName, getHandler());
    }


    @Override
    public void editFileName() {
        showEditFileNameDialog(binding().titleEdit.getText().toString().trim());
    }

    @Override
    public void selectScene() {
        // If no scene list was loaded, it is requested. GetIdentifyScenesComplete stores the
        // result in Profile under "scenes" and opens the picker through MSG_LOAD_SUCCESS.
        if (xScenes == null || xScenes.isEmpty()) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }
    }

    @Override
    public void onVolumeChanged(double val) {
        //时间监听
        int time = (int) TimeConst.millionSecondToSecond(SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding().volumeView.setAudioAllTime(time);
                binding().volumeView.onVolumeChange(val);
            }
        });
    }

    @Override
    public void takeVip() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order_code", "android_recorde_text");
        startActivity(intent);
    }

    @Override
    public void addTagMark() {
        if (isStart) {
            long time = binding().transcriberTicker.getBase();
            binding().volumeView.addTag(SystemClock.elapsedRealtime() - time);
            binding().volumeView.setShowTag(true);
        } else {
            //使用当前暂停的时间
            binding().volumeView.addTag(timeStop);
            binding().volumeView.setShowTag(true);
        }
    }

    /**
     * Selected scene with its three picker indices and app key, kept in step with Profile.
     */
    SceneData currentScene;

    /**
     * Before opening the picker, the stored indices are followed through xScenes. If they are out
     * of range, the list is missing or the app key there differs, the stored scene is cleared and
     * read back from Profile. This keeps setSelectOptions from pointing at a removed or changed
     * entry.
     */
    private void showScenes() {
        try {
            SceneChild child = xScenes.get(currentScene.getOption1()).getChildList().get(currentScene.getOption2()).getChildList().get(currentScene.getOption3());
            String app_key = child.getApp_key();
            if (!currentScene.getAppKey().equals(app_key)) {
                //清除当前的选择
                Profile.get(getActivity()).setSceneData(null);
                currentScene = Profile.get(getActivity()).getSceneData();
            }
        } catch (Exception e) {
            //清除当前的选择
            Profile.get(getActivity()).setSceneData(null);
            currentScene = Profile.get(getActivity()).getSceneData();
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionCancle() {

            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the new scene name from the first-level title, " | " and the third-level
                // title, and stores it in Profile.
                SceneChild item = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3);
                String appKey = item.getApp_key();
                String tx = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();
                SceneData data = new SceneData();
                data.setName(tx);
                data.setAppKey(appKey);
                data.setOption1(options1);
                data.setOption2(options2);
                data.setOption3(options3);
                binding().sceneName.setText(tx);
                currentScene = data;
                Profile.get(getApplicationContext()).setSceneData(data);
                // Captured before the uncheck below, which sets isStart to false.
                boolean wasRecording = isStart;
                // If the box was already unchecked, no listener runs; the explicit pause and wave
                // stop below still halt the model and the view.
                binding().cbRecordBtn.setChecked(false);
                //暂停录制
                getViewModel().pause();
                binding().volumeView.stop();
                if (wasRecording) {
                    // Elapsed time is saved only when recording was live; a paused session already
                    // holds it.
                    timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
                    UserManage.ins().putEndTime(timeStop);
                }
                // This must stay after the setChecked(false) above. That call runs the pause
                // branch of onCheckedChanged, which sets isUpdateLanguage to false. Setting it
                // here makes the next startAgain resume with the new scene. Before the first
                // start there is no transcriber to replace: start() builds it with the new scene.
                isUpdateLanguage = isOnclickStart;
            }
        }).setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF"))
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The three lists come from initSceneData and are indexed the same way as xScenes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Picker data: the first level is the scene list itself, the second holds each entry's
     * children and the third each child's children, all indexed in parallel.
     */
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    /**
     * Creates the root folder, sets the ticker base to now, and starts the model with the session
     * name and a new PCM name. pcmAgainPath gets its own new name, used by every later startAgain.
     * The wave view restarts in record-and-translate mode from offset 0.
     */
    private void start() {
        FileUtils.createRootDir(getActivity());
        binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime());
        getViewModel().start(this, fileName, fileName + "_" + FileConfigManager.createNewFileName() + ".pcm");
        pcmAgainPath = fileName + "_" + FileConfigManager.createNewFileName() + ".pcm";
        binding().volumeView.setVoiceType(VoiceLineTwoWaveView.EnVoiceType.RECORD_AND_TRANSLATE);
        binding().volumeView.start();
        binding().volumeView.setMoveOffset(0);
    }

    /**
     * Turns the scene tree into the picker's parallel lists. options1Items becomes the same list
     * object as xScenes. For first-level entry i, options2Items gets its children, and
     * options3Items gets a copy of each child's children. Example: an entry with two children
     * holding 3 and 5 items adds a 2-item list to options2Items and lists of sizes 3 and 5 to
     * options3Items.
     */
    private void initSceneData() {
        String JsonData = FileUtils.getJson(this, "province.json");//获取assets目录下的json文件数据
        parseData(JsonData);
        options1Items = xScenes;
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级场景
            List<Scene> cityChildList = new ArrayList<>();
            List<List<SceneChild>> proChildChildList = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getChildList().size(); c++) {//遍历该场景下的二级场景
                cityChildList.add(options1Items.get(i).getChildList().get(c));
                List<SceneChild> proList = new ArrayList<>();
                proList.addAll(options1Items.get(i).getChildList().get(c).getChildList());
                proChildChildList.add(proList);
            }
            //添加二级场景数据
            options2Items.add(cityChildList);
            //添加三级场景数据
            options3Items.add(proChildChildList);
        }
        Log.e("check_init_data", "init");
    }

    /**
     * Reads a JSON array and maps each object to JsonBean with Gson. On a parse error the stack
     * trace is printed and the beans read so far are returned, or an empty list if none were read.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * 滚动到scrollview底部
     */
    public static void scroll2Bottom(final ScrollView scrollView, EditText editText) {
        if (scrollView == null) {
            return;
        }
        if (editText == null) {
            return;
        }
        int scrollHeight = 0;
        // Scrolls only when the text is taller than the scroll view, using the heights from the
        // last measure pass.
        scrollHeight = editText.getMeasuredHeight() - scrollView.getMeasuredHeight();
        if (scrollHeight <= 0) {
            return;
        }
        // Posted so the scroll runs after pending layout has placed the new text.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Free trial length for non-VIP users: 60,000 ms.
     */
    private final static int TIME_MINUTE = 1 * 60 * 1000;

    @Override
    public void onTick(TranscriberTickerText chronometer) {
        long time = TIME_MINUTE - (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase());
        binding().noVipHintTxt2.setText(time / 1000 + "S");
        boolean timeUp = (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase()) > TIME_MINUTE; //超过1分钟
        if (!ProfileInitApp.getInstance().isVip() && timeUp) {
            //非会员到一分钟就强制弹出充会员
            binding().noVipHintTxt1.setTextColor(Color.parseColor("#1675FE"));
            binding().noVipHintTxt1.setText("非会员转写体验1分钟已结束");
            binding().noVipHintTxt2.setVisibility(View.GONE);
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            takeVip();
            binding().cbRecordBtn.setChecked(false);
            isRecoard = true;
        }
    }

    private SizeSettingDialog sizeSettingDialog;
    /**
     * Current font step, from 1 to 3, passed to the dialog as its starting choice; the default 2
     * matches 15 sp.
     */
    private int sizeFont = 2;

    private void showSizeSettingDialog() {
        if (sizeSettingDialog != null && sizeSettingDialog.isShowing()) {
            sizeSettingDialog.cancel();
            sizeSettingDialog = null;
        }
        sizeSettingDialog = new SizeSettingDialog(this);
        sizeSettingDialog.setFontSizeChangedListener(new SizeSettingDialog.OnFontSizeChangedListener() {
            @Override
            public void onFontSizeChanged(int size) {
                setFontSize(size);
            }
        });
        sizeSettingDialog.show(sizeFont);
    }

    /**
     * Maps the steps to 12, 15 and 20 sp; any other value is stored but leaves the size unchanged.
     * It scrolls to the bottom afterwards because the text height may have changed.
     */
    private void setFontSize(int size) {
        sizeFont = size;
        if (size == 1) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (size == 2) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (size == 3) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
    }

    @Override
    public void onKeyHide(int keyCode, KeyEvent event) {
        binding().titleEdit.setEnabled(false);
        binding().editTitle.setVisibility(View.VISIBLE);
    }

    private AnimationDrawable animationDrawable;

    @Override
    public void renameFileSuccess(FileItem fileItem, String name) {
        fileName = name;
        binding().titleEdit.setText(fileName);
        getViewModel().updateFileName(this, fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                handlePermissions(grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the outcome to the shared PermissionMgr responder with code 1, then clears the
     * responder so it gets each result at most once.
     */
    private void handlePermissions(int[] grantResults) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(1);
            }
        } else {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(1);
            }
        }
        PermissionMgr.responder = null;
    }

    @Override
    public void GetIdentifyScenesComplete(List<XScene> scenes) {
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", scenes);
        xScenes = scenes;
        initSceneData();
        getHandler().sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    public void GetIdentifyScenesFail(String message) {

    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
        // While recording, the elapsed time is saved on disconnect, but the ticker and recording
        // are not stopped here.
        if (isStart) {
            timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            UserManage.ins().putEndTime(timeStop);
        }
        boolean wasStarted = isOnclickStart;
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Recording resumes on reconnect only if the user has pressed start at least once and
        // recording is not paused.
        if (isOnclickStart && isStart) {
            // Passes "2" as the last argument where the check-box resume passes "1", along with
            // the same pcmAgainPath and scene flag.
            getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "2");
            binding().volumeView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        try {
            animationDrawable = (AnimationDrawable) binding().ivRecordBtn.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPermissionGrant(boolean isStart) {
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, allGranted, showSetting) -> {
            if (allGranted) {
                handleToggle();
            } else if (showSetting) {
                showSetPermissionDialog();
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * One dialog instance is reused. Its right button opens the app's permission settings, and its
     * cancel callback does nothing here.
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(this);
        }
        mPermissionDescribeDialog.setIsVisible("1");
        mPermissionDescribeDialog.setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                }).show();

    }

    /**
     * 状态改变时触发
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked: recording resumes unless blocked. When blocked, the VIP notice shows and the
        // box is unchecked again, which runs the pause branch. A resume sets the base from
        // timeStop and calls startAgain with pcmAgainPath and the scene flag.
        if (b) {
            isStart = true;
            //正在开始,判断是不是允许录制
            if (isRecoard) {
                showTranscriberDialog();
                binding().cbRecordBtn.setChecked(false);
            } else {
                //继续
                binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime() - (timeStop));
                binding().transcriberTicker.start();
                getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "1");
                binding().volumeView.start();
            }
        } else {
            // Unchecked: stops the ticker, model and wave, then records the elapsed time in
            // timeStop and through UserManage. It also clears the scene flag, which the picker
            // sets again after this branch when the scene changes.
            isStart = false;
            //暂停
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            UserManage.ins().putEndTime(timeStop);
            isUpdateLanguage = false;
        }
    }
}
