/*
 * Screen that plays an audio file and lets the user pick a start and end range on a clip view,
 * then asks the view model to cut that range into a new file. Range handles arrive as fractions
 * and are kept both as fractions (for button state) and as milliseconds (for seeking and the cut).
 * Playback is limited to the range by a handler runnable that polls the player, seeks forward when
 * playback is before the start and stops at the end. Command methods come from the layout's bound
 * model, and player events arrive through XjMediaPlayerCallback.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cut;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityAudioCutBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.core.player.XjExoPlayer;
import com.sq.tool.dubbing.moudle.core.player.XjMediaPlayerCallback;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.XjAudioManager;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.CutPlaySpeedSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.view.cut.ClipsFrameLayout;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.permission.PermissionMgr;

import java.io.File;

/**
 * Acts as the clip view's listener, the speed dialog's listener, the command target for the view
 * model and the player callback, so every UI and player event lands in this class.
 */
public class AudioCutActivity extends BaseActivity<SqActivityAudioCutBinding, CutAudioViewModel> implements ClipsFrameLayout.AudioSelectListener,
        CutPlaySpeedSettingDialog.OnCutPlaySpeedChangedListener, CutAudioCommands, XjMediaPlayerCallback {

    /**
     * A single instance is posted and removed, so removeCallbacks can cancel any pending progress
     * poll.
     */
    private final Runnable mHandlerRunnable = new HandlerRunnable();
    /**
     * MediaPlayer的一般管理变量
     */
    private XjExoPlayer mMediaPlayer;
    /**
     * 音频的时长
     */
    private long mDuration;
    /**
     * 音频文件路径
     */
    private String mp3Path;
    //音频文件名称
    private String fileName;
    //当前选择的开始时间
    private float mSelectStartTime = 0.0f;

    /**
     * Selection end in milliseconds; initPlayer sets it to the full duration, and onSelectEndTime
     * rescales it.
     */
    private float mSelectEndTime = 0.0f;

    /**
     * Handle positions as fractions of the duration; 0 and 1 mean no trim, which setButtonState
     * uses to disable cut and cancel.
     */
    private float mStartProgress = 0.0f;
    private float mEndProgress = 1.0f;

    //音频播放模式切换，默认扬声器播放
    private boolean isHeadSetMode = false;
    private XjAudioManager xjAudioManager;

    /**
     * 音频播放速度选择dialog
     */
    private CutPlaySpeedSettingDialog speedSettingDialog;
    /**
     * Last speed chosen in the dialog, passed back to the dialog so it shows the current choice.
     */
    float speed = 1.0f;

    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // Duration in milliseconds from the launching intent, 0 if the extra is absent; every time
        // conversion below scales by it.
        mDuration = getIntent().getLongExtra("duration", 0);
        mp3Path = getIntent().getStringExtra("mp3_path");
        fileName = getIntent().getStringExtra("file_name");
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond(mDuration));
        getViewModel().setCommands(this);
        // Gives the view model this activity's handler.
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().clipsFrame.setAudioSelectListener(this);
        initPlayer();
        // Cut stays disabled until a handle moves away from its default position.
        binding().cutBtn.setEnabled(false);
        binding().startPauseBtn.setPlayingImg(R.mipmap.icon_pause_transcriber_other);
        binding().startPauseBtn.setPauseImg(R.mipmap.cut_play_bg);

        //音频播放模式切换，默认扬声器播放
        xjAudioManager = new XjAudioManager(getApplicationContext());

        // Success reports an event, closes the progress dialog and returns to the main screen with
        // the new file item.
        getViewModel().cutSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem s) {
                new CommitDataReq().postRequest("1", "audio_cut_success", UserManage.getIns().getUserId(), DeviceUtil.getImei(AudioCutActivity.this.getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
                toMain(s);
            }
        });

        // Failure reports an event and only closes the progress dialog, so the user stays on this
        // screen with the selection intact.
        getViewModel().cutFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new CommitDataReq().postRequest("1", "audio_cut_fail",UserManage.getIns().getUserId(), DeviceUtil.getImei(AudioCutActivity.this.getActivity()), "1005", "","", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
            }
        });

    }

    private void initPlayer() {
        // Must run after mDuration is read, or the default end range would be 0.
        mSelectEndTime = mDuration;
        mMediaPlayer = new XjExoPlayer(this, this);
        mMediaPlayer.setAudioUrl(mp3Path);
    }


    private void toMain(FileItem s) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        // CLEAR_TOP removes any activities above an existing MainCenterActivity, and finish() then
        // closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "cut_success");
        intent.putExtra("file_item", s);
        startActivity(intent);
        finish();
    }

    //单击播放 剪辑结束前暂停
    private void playOrPause() {
        // The button's playing flag is the source of truth for the toggle and also keeps the poll
        // loop running.
        if (binding().startPauseBtn.isPlaying()) {
            // 暂停播放
            mMediaPlayer.pause();
            binding().startPauseBtn.setPlaying(false);
            invalidPlayerPosition();
            getHandler().removeCallbacks(mHandlerRunnable);

        } else {
            // 开始播放
            binding().startPauseBtn.setPlaying(true);
            // Inside the range, playback resumes where it is; at or past the end, the source is
            // reloaded and rewound to the selection start.
            if (mMediaPlayer.getCurrentPosition() < mSelectEndTime) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.setAudioUrl(mp3Path);
                mMediaPlayer.seek((long) mSelectStartTime);
                mMediaPlayer.start();
            }
            invalidPlayerPosition();
            // The first poll runs after 100 ms; HandlerRunnable then reschedules itself every 200
            // ms.
            getHandler().postDelayed(mHandlerRunnable, 100);
        }
    }

    /**
     * 更新播放进度
     */
    private synchronized void invalidPlayerPosition() {
        long currentPosition = mMediaPlayer.getCurrentPosition();
        // Progress is a fraction of the duration; e.g. 30000 ms of 60000 ms sets 0.5.
        binding().clipsFrame.setPlayingProgress((float) currentPosition / mDuration);
    }

    @Override
    public void onSelectStartTime(float startTime) {
        mStartProgress = startTime;
        // startTime is a fraction; e.g. 0.25 of 60000 ms gives 15000 ms, shown as the start label.
        mSelectStartTime = mDuration * startTime;
        binding().startTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) mSelectStartTime));
        binding().clipsFrame.setPlayingProgress(startTime);
        // Moving the start handle also moves the playhead to it, so playback resumes from the new
        // start.
        mMediaPlayer.seek((int) mSelectStartTime);
        setButtonState();
    }

    @Override
    public void onSelectEndTime(float endTime) {
        mEndProgress = endTime;
        mSelectEndTime = endTime * mDuration;
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) mSelectEndTime));
        setButtonState();
    }

    private void setButtonState() {
        // Exact float comparison: only handles sitting exactly on 0 and 1 count as untrimmed and
        // disable both buttons.
        if (mStartProgress == 0.0f && mEndProgress == 1.0f) {
            binding().cancelBtn.setEnabled(false);
            binding().cutBtn.setEnabled(false);
            binding().cutBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_default);
            binding().cancelBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_default);
            binding().cutBtn.setTextColor(Color.parseColor("#757575"));
            binding().cancelBtn.setTextColor(Color.parseColor("#757575"));
        } else {
            binding().cancelBtn.setEnabled(true);
            binding().cutBtn.setEnabled(true);
            binding().cutBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_press);
            binding().cancelBtn.setBackgroundResource(R.drawable.sq_bg_aea_cancel_btn_press);
            binding().cutBtn.setTextColor(Color.parseColor("#ffffff"));
            binding().cancelBtn.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void cancelCut() {
        //按钮不可用时不处理
        if (!binding().cancelBtn.isEnabled()) return;
        // The clip view resets its handles, which then come back through onSelectStartTime and
        // onSelectEndTime if the view reports them.
        binding().clipsFrame.cancelChanges();
    }

    @Override
    public void doCut() {
        // The event is posted before the enabled check, so it is sent even when the cut button is
        // disabled.
        new CommitDataReq().postRequest("1", "audio_cut",UserManage.getIns().getUserId(), DeviceUtil.getImei(AudioCutActivity.this.getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
        //按钮不可用时不处理
        if (!binding().cutBtn.isEnabled()) return;
        File mp3 = new File(mp3Path);
        if (!mp3.exists()) return;
        showProgressDialog("裁剪中");
        //剪辑后的文件名称
        String cutFileName = TimeTool.getCutFileName(System.currentTimeMillis());

        // Only .mp3 and .wav names get an output path; for other names it stays empty when passed
        // to the view model.
        String mp3PathCut = "";
        if (mp3.getName().endsWith(".mp3")) {
            // e.g. "/a/song.mp3" becomes "/a/song" plus TimeTool.getSaveFileName() plus ".mp3",
            // next to the source file.
            mp3PathCut = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3")) + TimeTool.getSaveFileName() + ".mp3";
        } else if (mp3.getName().endsWith(".wav")) {
            mp3PathCut = mp3Path.substring(0, mp3Path.lastIndexOf(".wav")) + TimeTool.getSaveFileName() + ".wav";
        }
        // Times are cut to whole milliseconds; the result comes back through the cutSuccess or
        // cutFailed observers.
        getViewModel().doCut(this, mp3Path, mp3PathCut, cutFileName, (long) mSelectStartTime, (long) mSelectEndTime);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void toggle() {
        playOrPause();
    }

    @Override
    public void onBackPressed() {
        // super runs first and may finish the activity; the player is paused and the button reset
        // afterwards.
        super.onBackPressed();
        mMediaPlayer.pause();
        binding().startPauseBtn.setPlaying(false);
        _exit();
    }

    @Override
    public void changeAudioSetting() {
        //动态判断权限
        if (!PermissionMgr.hasPermissionModifyAudioSettings(this)) {
            //权限处理
            PermissionMgr.setRequestPermissionModifyAudioSettings(this, new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int requestCode) {
                    switchVoiceMode();
                }

                @Override
                public void permissionGranted(int requestCode) {
                    //授权成功
                    switchVoiceMode();
                }

                @Override
                public void permissionDeny(int requestCode) {

                }
            });
        } else {
            switchVoiceMode();
        }
    }


    private void switchVoiceMode() {
        // The mode is flipped before switchVoiceWay, so each call toggles between earpiece and
        // speaker.
        isHeadSetMode = !isHeadSetMode;
        //切换耳机 或扬声器
        switchVoiceWay(isHeadSetMode, true);
    }

    /**
     * 切换扬声器 或 耳机 播放模式
     *
     * @param isHeadset 切换扬声器 或 耳机
     * @param isClick   是否点击切换模式
     */
    private void switchVoiceWay(boolean isHeadset, boolean isClick) {
        if (isHeadset) {
            xjAudioManager.changeToHeadset();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1);
            // The toast shows only for user clicks, so switchVoiceWay can also set a mode without
            // a message.
            if (isClick) ToastUtils.showToast(this, "已切换听筒播放", 500);
        } else {
            xjAudioManager.changeToSpeaker();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1_b);
            if (isClick) ToastUtils.showToast(this, "已切换扬声器播放", 500);
        }
    }

    @Override
    public void tenSecondsBack() {
        //判断快退是否错过了选择开始时间
        if ((mMediaPlayer.getCurrentPosition() - 10000) <= mSelectStartTime) {
            mMediaPlayer.seek((long) mSelectStartTime);
        } else {
            mMediaPlayer.seekPre(10000);
        }
        invalidPlayerPosition();
    }

    @Override
    public void tenSecondsFast() {
        //判断快进是否错过了选择结束时间
        if ((mMediaPlayer.getCurrentPosition() + 10000) >= mSelectEndTime) {
            mMediaPlayer.seek((long) mSelectEndTime);
        } else {
            mMediaPlayer.seekNext(10000);
        }
        invalidPlayerPosition();
    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    /**
     * 显示音频播放速度选择dialog
     */
    private void showSpeedDialog() {
        // Any old dialog is dismissed and dropped, so only one speed dialog is shown at a time.
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) {
                speedSettingDialog.cancel();
            }
            speedSettingDialog = null;
        }
        speedSettingDialog = new CutPlaySpeedSettingDialog(this);
        speedSettingDialog.setPlaySpeedChangedListener(this::onSpeedChanged);
        //dialog实时状态恢复，根据当前播放速度选择播放按键
        speedSettingDialog.show(speed);
    }

    /**
     * dialog 选择速度点击回调
     *
     * @param speed dialog 返回的速度
     */
    @Override
    public void onSpeedChanged(float speed) {
        this.speed = speed;
        // Each of the six dialog speeds maps to an integer code for setSpeed; any other value is
        // stored in this.speed but leaves the player unchanged. These values are exact in binary,
        // so comparing a float with a double literal matches.
        if (speed == 0.5) {
            mMediaPlayer.setSpeed(4);
        } else if (speed == 0.75) {
            mMediaPlayer.setSpeed(5);
        } else if (speed == (float) 1.0) {
            mMediaPlayer.setSpeed(0);
        } else if (speed == 1.25) {
            mMediaPlayer.setSpeed(1);
        } else if (speed == 1.5) {
            mMediaPlayer.setSpeed(2);
        } else if (speed == (float) 2.0) {
            mMediaPlayer.setSpeed(3);
        }
        setSpeedView(speed);
    }

    /**
     * 播放速度展示选择状态
     *
     * @param speed 当前的播放速度
     */
    private void setSpeedView(float speed) {
        // Only the six dialog speeds change the icon; any other value keeps the current icon.
        if (speed == (float) 0.5) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1_other_a);
        } else if (speed == (float) 0.75) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2_other_a);
        } else if (speed == (float) 1.0) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3_other_a);
        } else if (speed == (float) 1.25) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4_other_a);
        } else if (speed == (float) 1.5) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5_other_a);
        } else if (speed == (float) 2.0) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6_other_a);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the audio manager and the player are released here, and neither is used afterwards.
        xjAudioManager.onRelease();
        mMediaPlayer.onRelease();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_cut;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {

    }

    @Override
    public void onMediaPlayerStart() {
        binding().startPauseBtn.setPlaying(true);
        invalidPlayerPosition();
    }

    @Override
    public void onMediaPlayerError(String error) {
        // After an error, the playhead goes back to the selection start and polling stops.
        mMediaPlayer.seek((int) mSelectStartTime);
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public void onMediaPlayerPause() {

    }

    @Override
    public void onMediaPlayerCompletion() {
        //播放结束
        mMediaPlayer.seek((int) mSelectStartTime);
        mMediaPlayer.pause();
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public void onSeekAudio(float seekTime) {

    }

    /**
     * 设定物理按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys drive the music stream with the system volume UI. The event is consumed
            // here and not passed to super.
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

    //播放进度更新
    private class HandlerRunnable implements Runnable {
        @Override
        public void run() {
            // The UI is refreshed before the range checks, so the bar can show a position just
            // past the end for one tick.
            invalidPlayerPosition();
            final float currentPosition = mMediaPlayer.getCurrentPosition();
            //如果播放位置在选中开始时间之前，则跳转到选中开始时间
            if (currentPosition < mSelectStartTime) {
                mMediaPlayer.seek((int) mSelectStartTime);
            }
            boolean isRemove = currentPosition > mSelectEndTime;
            boolean isPlaying = mMediaPlayer.isPlaying();
            // Only an active player past the end is stopped, so a paused player sitting at the end
            // is left alone.
            if (isRemove && isPlaying) {
                binding().startPauseBtn.setPlaying(false);
                mMediaPlayer.pause();
                onMediaPlayerCompletion();
            }
            // The loop continues only while the button shows playing; once the flag clears, the
            // poll is not rescheduled.
            if (binding().startPauseBtn.isPlaying()) {
                //每200毫秒更新一次进度
                getHandler().postDelayed(mHandlerRunnable, 200);
            } else {
                // The final pause covers the case where the button was reset but the player was
                // still running.
                mMediaPlayer.pause();
            }
        }
    }
}
