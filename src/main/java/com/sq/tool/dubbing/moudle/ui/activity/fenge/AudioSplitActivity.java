/*
 * Plays an audio file passed in the intent, lets the user pick a split point on a clip selector,
 * and asks the view model to cut the file into two new files. Player callbacks and a polling
 * runnable feed invalidPlayerPosition, which redraws the selector progress and the time label.
 * Selector callbacks set mCurrentPosition, which doCut later takes as the split point. initData
 * must run before anything else, because the duration and path it reads from the intent feed the
 * player, the progress maths and the cut. The view model reports results through its cutSuccess
 * and cutFailed observers, which close the progress dialog; on success they also go back to the
 * main screen.
 */
package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.ActivityAudioSplitBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.XjAudioManager;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.CutPlaySpeedSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.time.AudioTimeFormatUtil;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.permission.PermissionMgr;

import java.io.File;

public class AudioSplitActivity extends BaseActivity<ActivityAudioSplitBinding, FenGeViewModel> implements FengeCommands, ClipsSplitLayout.AudioSelectListener, HdMediaPlayerA.HdMediaPlayerAListener {
    /**
     * Skip step in milliseconds. The skip methods also hard-code 10000 in their bound checks, so
     * both values must change together.
     */
    public static final int DEFAULT_SEEK_DISTANCE = 10000;

    private HdExoPlayer mMediaPlayer;
    /**
     * Total length in ms from the "duration" extra, or 0 if it is missing. Every progress fraction
     * in this class is multiplied by or divided by this value.
     */
    private long mAudioDuration = 0;
    /**
     * Playback window in ms. The start stays 0 in this class and the end is set to the full
     * duration in initData. The polling runnable and the skip buttons clamp playback to this
     * window.
     */
    private long mSelectStartTime = 0;
    private long mSelectEndTime = 0;
    private float mEndProgress = 1F;
    /**
     * Last position in ms derived from selector callbacks. doCut uses this value rather than the
     * player's own position as the split point.
     */
    private long mCurrentPosition = 0;
    private long mCenterCutPoint = 0;
    /**
     * Current speed factor. It is handed to the speed dialog so the dialog can show the active
     * choice.
     */
    float speed = 1.0f;

    private String mp3Path, fileName;
    /**
     * False means speaker output. switchVoiceMode flips it before applying the route.
     */
    private boolean isHeadSetMode = false;
    private CutPlaySpeedSettingDialog speedSettingDialog;
    private XjAudioManager xjAudioManager;
    /**
     * Built during activity construction on the main thread, so posted runnables may touch views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_split;
    }

    @Override
    public void initData() {
        // 2.其他设置
        WindowUtil.setWindowKeepScreenOn(getWindow());
        mAudioDuration = getIntent().getLongExtra("duration", 0);
        // The selection starts out covering the whole file.
        mSelectEndTime = mAudioDuration;
        mp3Path = getIntent().getStringExtra("mp3_path");
        fileName = getIntent().getStringExtra("file_name");
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond(mAudioDuration));
        binding().tvFileName.setText(fileName);
        // 4.加载viewModel
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // 5.音频选择器初始化
        binding().clipsFrame.setAudioSelectListener(this);
        // 6.播放器初始化
        initAudioPlayer();
        xjAudioManager = new XjAudioManager(getApplicationContext());

        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        getViewModel().cutSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                new CommitDataReq().postRequest("1", "audio_split_success", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");

                // 分割成功后返回主页
                hideProgress();
                // toMain finishes this activity, so nothing runs here after a successful cut.
                toMain(fileItem);

            }
        });

        getViewModel().cutFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new CommitDataReq().postRequest("1", "audio_split_fail", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");

                hideProgress();
            }
        });
    }


    private void initAudioPlayer() {

        // The activity is passed both as context and as the HdMediaPlayerA listener that receives
        // the start, pause, error and completion callbacks.
        mMediaPlayer = new HdExoPlayer(this, this);
        mMediaPlayer.setAudioUrl(mp3Path);
    }

    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        // If MainCenterActivity is already in the task, the activities above it are cleared. The
        // extras tell it that a split finished and which file was produced.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "fg_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    @Override
    public void onHdMediaPlayerAStart() {
        binding().btnPlay.setImageResource(R.drawable.ico_zanting);
        invalidPlayerPosition();
    }

    @Override
    public void onHdMediaPlayerAError(String message) {
        // 回到起始位置
        mMediaPlayer.seek((int) mSelectStartTime);
        invalidPlayerPosition();

        binding().btnPlay.setImageResource(R.drawable.ico_kaishi);
        mHandler.removeCallbacks(mHandlerRunnable);

    }

    @Override
    public void onHdMediaPlayerAPause() {

        binding().btnPlay.setImageResource(R.drawable.ico_kaishi);

        invalidPlayerPosition();

    }

    @Override
    public void onHdMediaPlayerACompletion() {
        // The source is reloaded and then rewound to the window start, so the next toggle replays
        // from the start of the window. Polling also stops here.
        mMediaPlayer.setAudioUrl(mp3Path);
        mMediaPlayer.seek((int) mSelectStartTime);
        invalidPlayerPosition();
        binding().btnPlay.setImageResource(R.drawable.ico_kaishi);
        mHandler.removeCallbacks(mHandlerRunnable);
    }

    private Runnable mHandlerRunnable = new HandlerRunnable();

    /**
     * Each run refreshes the UI, clamps playback into the selection window and then reposts itself
     * 200 ms later. It keeps going until removeCallbacks cancels the pending post.
     */
    private class HandlerRunnable implements Runnable {
        @Override
        public void run() {
            invalidPlayerPosition();
            float position = mMediaPlayer.getCurrentPosition();
            // For example, with a start of 5000 and playback at 3000, the player jumps to 5000.
            if (position < mSelectStartTime) {
                mMediaPlayer.seek((int) mSelectStartTime);
            }
            // Passing the window end pauses playback and reuses the completion handling to reset
            // to the window start.
            if (position > mSelectEndTime) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    onHdMediaPlayerACompletion();
                }
            }
            mHandler.postDelayed(mHandlerRunnable, 200);
        }
    }

    @Override
    public void onSoundFileLoadComplete() {

    }


    @Override
    public void onHdMediaPlayerLoadChanged(boolean isLoading) {

    }

    @Override
    public void cancelCut() {
        binding().clipsFrame.cancelChanges();
        binding().clipsFrame.setPlayingProgress(0);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void tenSecondsBack() {
        // Example with start 0: at 12000, the target 2000 is above 0, so seekPre moves back 10000.
        // At 8000, the target -2000 is not above 0, so it seeks straight to 0 instead.
        long millseconds = mMediaPlayer.getCurrentPosition() - 10000;
        if (millseconds <= mSelectStartTime) {
            mMediaPlayer.seek(mSelectStartTime);
        } else {
            mMediaPlayer.seekPre(DEFAULT_SEEK_DISTANCE);
        }
        invalidPlayerPosition();
    }

    @Override
    public void tenSecondsFast() {
        // Example with end 60000: at 55000, the target 65000 reaches the end, so it seeks to
        // 60000. At 30000, seekNext moves ahead 10000.
        long fast = mMediaPlayer.getCurrentPosition() + 10000;
        if (fast >= mSelectEndTime) {
            mMediaPlayer.seek(mSelectEndTime);
        } else {
            mMediaPlayer.seekNext(DEFAULT_SEEK_DISTANCE);
        }
        invalidPlayerPosition();
    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    private void showSpeedDialog() {
        // Any earlier dialog is cancelled and dropped, so only one speed dialog exists at a time.
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) {
                speedSettingDialog.cancel();
            }
            speedSettingDialog = null;
        }
        speedSettingDialog = new CutPlaySpeedSettingDialog(this);
        speedSettingDialog.setPlaySpeedChangedListener(this::onSpeedChanged);

        speedSettingDialog.show(speed);
    }

    /**
     * Maps the chosen factor to an integer code for the player and updates the icon. A factor
     * outside the six listed is stored but leaves the player speed and icon unchanged. Comparing
     * float to double literals works here because 0.5, 0.75, 1.25, 1.5 and 2 are exact in binary.
     */
    public void onSpeedChanged(float speed) {
        this.speed = speed;

        if (speed == 0.5) {
            mMediaPlayer.setSpeed(4);
        } else if (speed == 0.75) {
            mMediaPlayer.setSpeed(5);
        } else if (speed == 1) {
            mMediaPlayer.setSpeed(0);
        } else if (speed == 1.25) {
            mMediaPlayer.setSpeed(1);
        } else if (speed == 1.5) {
            mMediaPlayer.setSpeed(2);
        } else if (speed == 2) {
            mMediaPlayer.setSpeed(3);
        }
        setSpeedView(speed);
    }

    private void setSpeedView(float speed) {
        if (speed == 0.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1_other_a);
        } else if (speed == 0.75f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2_other_a);
        } else if (speed == 1f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3_other_a);
        } else if (speed == 1.25f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4_other_a);
        } else if (speed == 1.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5_other_a);
        } else if (speed == 2f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6_other_a);
        }
    }

    @Override
    public void changeAudioSetting() {
        // With permission, the mode switches at once. Otherwise the switch runs from the
        // hasPermission or permissionGranted callback. A denial leaves the mode as it was.
        if (PermissionMgr.hasPermissionModifyAudioSettings(this)) {
            switchVoiceMode();
        } else {
            PermissionMgr.setRequestPermissionModifyAudioSettings(this, new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int code) {
                    switchVoiceMode();
                }

                @Override
                public void permissionGranted(int code) {
                    switchVoiceMode();

                }

                @Override
                public void permissionDeny(int code) {


                }
            });
        }

    }

    private void switchVoiceMode() {
        isHeadSetMode = !isHeadSetMode;
        switchVoiceWay(isHeadSetMode, true);
    }

    /**
     * The parameter shadows the field. Callers pass the already-flipped value, and showToast
     * controls only the toast.
     */
    private void switchVoiceWay(boolean isHeadSetMode, boolean showToast) {
        if (isHeadSetMode) {
            xjAudioManager.changeToHeadset();
            binding().songsIcon.setImageResource(R.mipmap.detail_operation_1);
            if (showToast) {
                ToastUtils.showToast(this, "\u5df2\u5207\u6362\u542c\u7b52\u64ad\u653e", 500);
            }
        } else {
            xjAudioManager.changeToSpeaker();
            binding().songsIcon.setImageResource(R.mipmap.detail_operation_1_b);
            if (showToast) {
                ToastUtils.showToast(this, "\u5df2\u5207\u6362\u626c\u58f0\u5668\u64ad\u653e", 500);
            }
        }
    }

    @Override
    public void toggle() {
        // Pausing stops polling. Playing sets the pause icon right away and starts polling after
        // 100 ms; after that the runnable repeats every 200 ms.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            invalidPlayerPosition();
            mHandler.removeCallbacks(mHandlerRunnable);
        } else {
            binding().btnPlay.setImageResource(R.drawable.ico_zanting);
            if (mMediaPlayer.getCurrentPosition() < mSelectStartTime) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.start();
            }
            invalidPlayerPosition();
            mHandler.postDelayed(mHandlerRunnable, 100);
        }
    }

    @Override
    public void doCut() {

        // The event is posted before any check, so it is reported even when the button is disabled
        // or the cut is rejected.
        new CommitDataReq().postRequest("1", "audio_split", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");

        // invalidCancelBtn sets the enabled state on every seek or progress callback.
        if (!binding().btnCut.isEnabled()) {
            // 无效按钮
            return;
        }
        mCenterCutPoint = mCurrentPosition;
        // Playback pauses before validation, so a rejected cut still leaves the player paused.
        mMediaPlayer.pause();

        // Both pieces must be at least 1000 ms. With an end of 60000, a cut at 800 or at 59500 is
        // refused with a toast.
        if (mCenterCutPoint < 1000
                || (mSelectEndTime - mCenterCutPoint < 1000)) {
            ToastUtils.showSingleToast(this, R.string.error_split_audio_distance_too_short);
            return;
        }

        File file = new File(mp3Path);
        // A missing source returns without a message.
        if (!file.exists()) {
            return;
        }

        showProgressDialog("\u5206\u5272\u4e2d");
        String newAudioName1 = "", newAudioName2 = "";
        String splitName1 = "", splitName2 = "";

        String noated = TimeTool.getFenFileName(System.currentTimeMillis());
        String noated_r = TimeTool.getFenFileName(System.currentTimeMillis());

        // Output paths sit beside the source: the extension is stripped, then
        // TimeTool.getSaveFileName() and 01 or 02 are appended, and the extension is added back.
        // For /a/song.mp3 that gives /a/song<name>01.mp3 and /a/song<name>02.mp3. Any other
        // extension leaves both names empty.
        if (file.getName().endsWith(".mp3")) {
            newAudioName1 = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3")) + TimeTool.getSaveFileName() + "01.mp3";
            newAudioName2 = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3")) + TimeTool.getSaveFileName() + "02.mp3";
        } else if (file.getName().endsWith(".wav")) {
            newAudioName1 = mp3Path.substring(0, mp3Path.lastIndexOf(".wav")) + TimeTool.getSaveFileName() + "01.wav";
            newAudioName2 = mp3Path.substring(0, mp3Path.lastIndexOf(".wav")) + TimeTool.getSaveFileName() + "02.wav";
        }
        splitName1 = newAudioName1;
        splitName2 = newAudioName2;

        // The cut runs from the split point to the window end. The outcome arrives through the
        // cutSuccess or cutFailed observers registered in initData.
        getViewModel().doCut(mp3Path, splitName1, splitName2, noated, noated_r, mCenterCutPoint, mSelectEndTime);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // The player is paused after the default back handling has run.
        mMediaPlayer.pause();
        _exit();
    }

    @Override
    public void exit() {
        // Runs the back handling, then finishes with a custom exit animation.
        onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }

    @Override
    public void onSeekAudio(float progress) {
        // Progress is a fraction of the whole file. For example, 0.25 of 80000 gives 20000 ms; the
        // player seeks there and the label and buttons refresh.
        mCurrentPosition = (long) (mAudioDuration * progress);
        mMediaPlayer.seek(mCurrentPosition);
        binding().startTimeTxt.setText(AudioTimeFormatUtil.formatDurationMillionSecond(mCurrentPosition));
        invalidCancelBtn();
    }

    @Override
    public void onAudioPlayProgress(float progress) {
        // This uses the same fraction-to-ms conversion as onSeekAudio but does not seek the
        // player.
        mCurrentPosition = (long) (progress * mAudioDuration);
        binding().startTimeTxt.setText(AudioTimeFormatUtil.formatDurationMillionSecond(mCurrentPosition));
        invalidCancelBtn();
    }

    /**
     * Redraws the selector from the player's position, for example 30000 / 120000 = 0.25. The
     * label shows mCurrentPosition rather than the player position.
     */
    private synchronized void invalidPlayerPosition() {
        float duration = mMediaPlayer.getCurrentPosition();
        float showProgress = duration / mAudioDuration;
        binding().clipsFrame.setPlayingProgress(showProgress);
        binding().startTimeTxt.setText(AudioTimeFormatUtil.formatDurationMillionSecond(mCurrentPosition));
    }

    /**
     * Cancel is enabled only when the player is away from 0. Cut is disabled when the position is
     * exactly 0 or exactly the player's duration.
     */
    private void invalidCancelBtn() {
        if (mMediaPlayer.getCurrentPosition() == 0) {
            binding().btnCancel.setEnabled(false);
            binding().btnCancel.setBackgroundResource(R.drawable.bg_aea_text_button);
            binding().btnCancel.setTextColor(Color.parseColor("#ff999999"));
        } else {
            binding().btnCancel.setEnabled(true);
            binding().btnCancel.setBackgroundResource(R.drawable.bg_aea_text_blue_fr_button);
            binding().btnCancel.setTextColor(Color.parseColor("#1675FE"));
        }

        long currentPosition = mMediaPlayer.getCurrentPosition();
        boolean isStart = currentPosition == 0;
        //在开始和结尾的时候，进入无效状态
        boolean isEnd = currentPosition == mMediaPlayer.getDuration();
        if (isEnd || isStart) {
            binding().btnCut.setEnabled(false);
        } else {
            binding().btnCut.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Polling stops before the player is released, so the runnable does not query a released
        // player.
        mHandler.removeCallbacks(mHandlerRunnable);
        mMediaPlayer.onRelease();

        xjAudioManager.onRelease();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys drive the music stream with the system volume UI. The event is consumed
        // here and not passed to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            return true;
        }
        // Keys other than the volume keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

}
