package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.callback.OnContentChangedLister;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.databinding.SqActivityTxtToVoiceBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.mgchelper.SensitiveWordsUtils;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.InsertStopDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.Txt2VoiceBgmsDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.Txt2VoiceSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.mgcheck.MgCheckActivity;
import com.sq.tool.dubbing.moudle.ui.activity.polyphonic.PolyphonicActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.TxtToVoiceExitDialog;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.dubbing.moudle.ui.util.SoftKeyBoardListener;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.permission.PermissionUtil;

import java.util.List;

public class TxtToVoiceActivity extends BaseActivity<SqActivityTxtToVoiceBinding, TxtToVoiceModel> implements
        TxtToVoiceCommands, Txt2VoiceBgmsDialog.OnBgmSelectedListener, InsertStopDialog.OnSureStopListener, OnContentChangedLister, PermissionGrantCallback {

    public static final int REQUEST_TEXT_TEMPLATE = 1;
    public static final int REQUEST_VOICE_SPEAKER = 2;
    public static final int DISPLAY_PINYIN_CONTENT = 3;
    public static final int DISPLAY_MINGANCI_CONTENT = 4;
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    boolean isNewRequest = true;
    private FileItem fileItem;
    private PermissionDescribeDialog mPermissionDescribeDialog;
    private TxtToVoiceExitDialog exitDialog;
    private Txt2VoiceSettingDialog voiceSettingDialog;
    private Txt2VoiceBgmsDialog bgmsDialog;
    private DeleteEditTextDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;
    private List<VoiceBgm> voiceBgms;
    private InsertStopDialog insertStopDialog;
    String playUrl;
    VoiceSpeaker currentVoiceSpeaker;
    VoiceBgm voiceBgm;
    private Txt2VoiceConfig config;
    private String result;
    private String fileName;
    int currentPlayTime;
    private boolean isPlaying = false;

    private int offset = 0;



    /**
     * The pause icon's visibility doubles as the play state. selectVoiceSpeaker, selectVoiceBgm
     * and tryToListen read it.
     */
    private void setPlayBtn() {
        Log.e("setPlayBtn","is_playing:"+isPlaying);
        if (isPlaying) {
            binding().imgPause.setVisibility(View.VISIBLE);
            binding().auditionText.setText("暂停播放");
        } else {
            binding().imgPause.setVisibility(View.GONE);
            binding().auditionText.setText("点击试听");
        }
    }

    /**
     * Extras are read back in initData under "file_item" and "result". Both must be present to
     * prefill the editor.
     */
    public static void start(Context context,FileItem fileItem,String result) {
        Intent intent = new Intent(context,TxtToVoiceActivity.class);
        intent.putExtra("file_item",fileItem);
        intent.putExtra("result",result);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        result = getIntent().getStringExtra("result");
        if(fileItem != null && result != null){
            binding().fileNameText.setText(fileItem.getFileName());
            binding().editText.setText(result);
        }
        WindowUtil.setWindowKeepScreenOn(getWindow());
        bindData();
        setConfig();
        getViewModel().getBgmList();
        // Registered here and unregistered in onDestroy. The broadcast refreshes the VIP banner
        // after the member state changes.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,new IntentFilter("UPDATE_TXT_VOICE_DATA"));
        if(!ProfileInitApp.getInstance().isVip()){
            binding().saveLayoutVip.setVisibility(View.VISIBLE);
        }else{
            binding().saveLayoutVip.setVisibility(View.GONE);
        }
        binding().editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!(v instanceof TextView)) {
                    return false;
                }

                TextView widget = (TextView) v;
                Object text = widget.getText();
                if (text instanceof Spanned) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        // Records the last touched character index on down and up. The listener
                        // always returns false so the EditText still handles the touch itself for
                        // cursor and focus.
                        offset = getTouchedIndex(widget, event);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Maps a touch point to the character offset under it, or -1 when the touch is outside the
     * drawn text. Touch coordinates are view-relative, so padding is subtracted and scroll added
     * to get layout coordinates. For example, x=120 with paddingLeft=16 and scrollX=0 gives layout
     * x=104.
     */
    public static int getTouchedIndex(TextView textView, MotionEvent event) {
        if ((textView != null) && (event != null)) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);

            // Touches left or right of the line's drawn text, or outside its vertical extent,
            // count as no character.
            if ((x < layout.getLineLeft(line)) || (x > layout.getLineRight(line)) || (y < layout.getLineTop(line)) || (y > layout.getLineBottom(line))) {
                return -1;
            } else {
                int offset = layout.getOffsetForHorizontal(line, x);
                // Offsets past the text length minus the ellipsized count fall inside the
                // ellipsis, which has no real character.
                if (offset > (textView.getText().length() - layout.getEllipsisCount(line)))
                    return -1;//处理跳转问题。无效字符的位置
                else if (layout.getPrimaryHorizontal(offset) > x) {//处理跳转问题。空格后移
                    offset--;
                }
                return offset;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model's player when the screen goes away.
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Restores the speaker and background music from Profile into config and the labels only.
     * currentVoiceSpeaker and voiceBgm stay null until a new choice is made here.
     */
    private void setConfig() {
        Profile profile = Profile.get(getActivity());
        config = new Txt2VoiceConfig();
        config.setVoiceSpeaker(profile.getVoiceSpeaker());
        config.setBgm(profile.getVoiceBgm());
        config.setContentChangedLister(this);

        if (profile.getVoiceSpeaker() != null) {
            binding().switchAnchorSongs.setText(profile.getVoiceSpeaker().getTitle());
        }
        if (profile.getVoiceBgm() != null) {
            binding().bgmTextSongs.setText(profile.getVoiceBgm().getTitle());
        }
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!ProfileInitApp.getInstance().isVip()){
                binding().saveLayoutVip.setVisibility(View.VISIBLE);
            }else{
                binding().saveLayoutVip.setVisibility(View.GONE);
            }
        }
    };



    private void bindData() {

        // The default save name comes from the current time. Renaming replaces it.
        fileName = TimeTool.getTxt2VoiceFileName(System.currentTimeMillis());
        binding().fileNameText.setText(fileName);
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        getViewModel().voiceBgmData.observe(this, new Observer<List<VoiceBgm>>() {
            @Override
            public void onChanged(List<VoiceBgm> voiceBgms) {
                TxtToVoiceActivity.this.voiceBgms = voiceBgms;
            }
        });
        listenerSoftKeyBoardChange();
        getViewModel().tryResultUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideProgress();
                // An empty URL means the preview failed. The toast differs depending on whether
                // the network is up.
                if (!TextUtils.isEmpty(s)) {
                    getViewModel().play(s);
                    isPlaying = true;
                    // playUrl is kept so later taps can resume and so setDuration can measure the
                    // clip.
                    playUrl = s;
                    setPlayBtn();
                    setDuration(playUrl);
                } else {
                    if(NetStatusUtil.isNetworkAvailable()){
                        ToastUtils.showToast(getApplicationContext(),"试听失败");
                    }else{
                        ToastUtils.showSingleToast(getActivity(),"当前网络异常");
                    }
                }
            }
        });
        getViewModel().fileSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                toMain(fileItem);
            }
        });

        // The seek bar has 50 steps. Progress and play time convert through audioDuration in
        // milliseconds.
        binding().seekBar.setMax(maxProcess);
        binding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (audioDuration > 0) {
                        // While nothing is playing, a user drag is snapped back to 0 and no seek
                        // happens.
                        if (!getViewModel().isPlaying()) {
                            binding().seekBar.setProgress(0);
                            return;
                        }
                        isPlaying = false;
                        // Skips seeks landing under 10 ms, such as progress 0. With a 400 ms clip,
                        // step 1 gives 400*1/50 = 8 ms and is skipped too.
                        if (audioDuration * progress / maxProcess < 10)
                            return;
                        // The player seek takes seconds. For example, audioDuration 30000 and
                        // progress 25 give 30000*25/(50*1000) = 15.0.
                        double newDuration = (double) (audioDuration * progress / (float) (maxProcess * 1000));
                        // true is passed to playerSeek only when the elapsed label equals the
                        // duration label; otherwise false, set just above.
                        if (binding().playTime.getText().equals(binding().duration.getText())) {
                            isPlaying = true;
                        }
                        getViewModel().playerSeek(newDuration, isPlaying);
                        // Same step in milliseconds: 30000*25/50 = 15000. tryToListen resumes from
                        // this value.
                        currentPlayTime = audioDuration * progress / maxProcess;
                        onTimeSeek(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                int num = 0;
                if (!TextUtils.isEmpty(content)) {
                    num = content.length();
                }
                // Counts the trimmed text against a 10000 limit. Blank input shows 0.
                binding().numRatioText.setText(num + "/" + 10000);
                binding().tvTextNum.setText(num + "字");
            }
        });
    }

    /*
     * 监听键盘变化
     * */
    private void listenerSoftKeyBoardChange() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int softKeyHeight) {
                binding().buttomLayout.setVisibility(View.GONE);
                binding().editButtomLayout.setVisibility(View.GONE);
                binding().keyboardTopLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyBoardHide(int softKeyHeight) {
                binding().buttomLayout.setVisibility(View.VISIBLE);
                binding().editButtomLayout.setVisibility(View.VISIBLE);
                binding().keyboardTopLayout.setVisibility(View.GONE);
            }
        });
    }

    private int maxProcess = 50;

    private int audioDuration = 0;

    /**
     * Measures the clip length off the main thread. Only the label update is posted back, because
     * views must be touched on the UI thread.
     */
    private void setDuration(String path) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                audioDuration = MediaPlayerFileUtils.getNetAudioLen(path);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding().duration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                    }
                });
            }
        });

    }

    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        // CLEAR_TOP returns to an existing MainCenterActivity and closes the activities above it.
        // This screen also finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_txt_to_voice;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Any previous instance is cancelled and dropped, so at most one of these dialogs shows at a
     * time. The other show*Dialog methods follow the same rule.
     */
    private void showVoiceSettingDialog() {
        if (voiceSettingDialog != null) {
            if (voiceSettingDialog.isShowing()) {
                voiceSettingDialog.cancel();
            }
            voiceSettingDialog = null;
        }
        voiceSettingDialog = new Txt2VoiceSettingDialog(getActivity());
        voiceSettingDialog.show(config);
    }

    @Override
    public void showVoiceSetting() {
        showVoiceSettingDialog();
    }

    @Override
    public void selectTextTemplate() {
        if(NetStatusUtil.isNetworkAvailable()){
            Intent intent = new Intent(this, VideoTextTemplateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, REQUEST_TEXT_TEMPLATE);
        }else{
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
        }
    }

    @Override
    public void selectVoiceSpeaker() {
        if(NetStatusUtil.isNetworkAvailable()){
            // Pauses the preview before opening the speaker picker, so audio does not keep playing
            // behind it.
            if(binding().imgPause.getVisibility() == View.VISIBLE){
                if(getViewModel().isPlaying()){
                    getViewModel().pause();
                    isPlaying = false;
                    setPlayBtn();
                }
            }
            Intent intent = new Intent(this, AnchorVoiceSpeakerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(currentVoiceSpeaker != null){
                intent.putExtra("current_speaker",currentVoiceSpeaker);
            }
            startActivityForResult(intent, REQUEST_VOICE_SPEAKER);
        }else{
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
        }

    }

    private void showVoiceBgmsDialog(List<VoiceBgm> voiceBgms) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;
        }
        bgmsDialog = new Txt2VoiceBgmsDialog(this);
        bgmsDialog.setOnBgmSelectedListener(this);
        bgmsDialog.show(voiceBgms, voiceBgm);
    }

    @Override
    public void selectVoiceBgm() {
        if(NetStatusUtil.isNetworkAvailable()){
            if(binding().imgPause.getVisibility() == View.VISIBLE){
                if(getViewModel().isPlaying()){
                    getViewModel().pause();
                    isPlaying = false;
                    setPlayBtn();
                }
            }
            // The picker opens only after the list from getBgmList has arrived and is non-empty.
            // Before that, a tap only pauses.
            if (voiceBgms != null && voiceBgms.size() > 0) {
                showVoiceBgmsDialog(voiceBgms);
            }
        }else{
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
        }

    }

    @Override
    public void tryToListen() {
        if(binding().imgPause.getVisibility() == View.VISIBLE){
            if(getViewModel().isPlaying()){
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        }else{
            String content = binding().editText.getText().toString().trim();
            String biaodian = binding().editText.getText().toString().trim();

            // The preview sends only the first 100 characters of the trimmed text: 250 characters
            // become the first 100. biaodian still carries the full trimmed text.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            config.setContent(content);


            // A new synthesis runs only when isNewRequest is set. onContentChanged sets it, and
            // setConfig registers this activity as the config's listener. Otherwise the existing
            // clip resumes from currentPlayTime.
            if (isNewRequest) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请输入需要转写的文字");
                    return;
                }
                if (isNewRequest) {
                    getViewModel().setToken(Profile.get(this).getAliToken());
                    showProgressDialog("合成中");
                    getViewModel().requestTextToVoiceForTry(config,biaodian);
                    // Cleared once the request starts, so later taps resume the same clip instead
                    // of synthesising again.
                    isNewRequest = false;
                }
            } else {
                // When not paused, playback only restarts if an earlier request produced a URL.
                // When paused, it resumes directly.
                if (!getViewModel().isPause()) {
                    if (!TextUtils.isEmpty(playUrl)) {
                        getViewModel().start(currentPlayTime);
                        isPlaying = true;
                        setPlayBtn();
                    }
                } else {
                    getViewModel().start(currentPlayTime);
                    isPlaying = true;
                    setPlayBtn();
                }
            }
        }

    }

    private void showExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        exitDialog = new TxtToVoiceExitDialog(getActivity());
        exitDialog.setCloseListener(new TxtToVoiceExitDialog.OnCloseListener() {
            @Override
            public void onClick() {
                _exit();
            }
        });
        exitDialog.show();
    }

    @Override
    public void save(){
        // Saving starts with the storage permission request. onPermissionGrant re-checks the
        // result before calling txtToAudio.
        PermissionOperateManager.getInstance().requestPermission(this, this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }
    private void txtToAudio() {
        //未登录，不管网络，进开会员弹窗
        if(!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()){
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //未登录，有网络，进开会员弹窗
        if(!ProfileInitApp.getInstance().isLogin() && NetStatusUtil.isNetworkAvailable()){
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        //已登录，未开通会员，有网络，有弹窗
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        //已登录，未开通会员，网络异常，有弹窗
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        //已登录，已开通会员，网络异常，提示网络异常
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
            return;
        }

        ProfileInitApp.getInstance().isVip();
        //已登录，已开通会员，直接保存
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            String content = binding().editText.getText().toString().trim();
            String biaodian = binding().editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入需要转写的文字");
                return;
            }
            config.setContent(content);
            showProgressDialog("合成中");
            String filePath = FileUtils.getImportFilePath(this, "语音合成"+TimeTool.getSaveFileName() + ".wav");
            getViewModel().setToken(Profile.get(this).getAliToken());
            getViewModel().requestDoSave(fileName,config, biaodian,filePath,getActivity());
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(),"当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    int lastProgress = -1;
    private int currentProcess = 0;

    /**
     * Stores the seek step. The label shows currentPlayTime, which the caller sets first.
     */
    public void onTimeSeek(int time) {
        currentProcess = time;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }

    @Override
    public void onTimePlayed(int time) {
        currentPlayTime = time;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
        // Until setDuration has measured the clip, audioDuration stays at its previous value,
        // initially 0, and the bar is not moved.
        if (audioDuration > 0) {
            // Converts elapsed milliseconds to a seek step, for example 15000*50/30000 = 25. The
            // bar is only updated when the step changes. setProgress from code reports fromUser
            // false, so the seek listener ignores it.
            int p = currentPlayTime * maxProcess / audioDuration;
            if (p == lastProgress) {
                return;
            }
            lastProgress = p;
            binding().seekBar.setProgress(p);
        }
    }

    /**
     * Resets elapsed time to 0, so the next tryToListen starts the clip from the beginning.
     */
    @Override
    public void onPlayCompleted() {
        binding().playTime.setText("00:00:00");
        binding().seekBar.setProgress(0);
        isPlaying = false;
        currentPlayTime = 0;
        setPlayBtn();
    }

    @Override
    public void clearText() {
        // The delete prompt appears only when there is non-blank text.
        if (!TextUtils.isEmpty(binding().editText.getText().toString().trim())) {
            showDeleteDialog();
        }

    }

    private void showDeleteDialog() {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteEditTextDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                binding().editText.setText("");
            }
        });
        deleteFileDialog.show();
        deleteFileDialog.setTitleStr("确定要删除该内容?");
        deleteFileDialog.setPositiveButton("删除");
    }

    private void showEditFileNameDialog(FileItem fileItem, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String newStr) {
                TxtToVoiceActivity.this.fileName = newStr;
                binding().fileNameText.setText(TxtToVoiceActivity.this.fileName);
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(fileName, getHandler());
    }

    @Override
    public void renameFile() {
        // No FileItem exists yet, so the dialog gets null. The callback only updates the name used
        // for saving.
        showEditFileNameDialog(null, fileName);
    }

    @Override
    public void copyText() {

    }

    @Override
    public void cryx() {

    }

    @Override
    public void ygsc() {

    }

    @Override
    public void intentStudy() {
        //打开文本转语音教程H5
        if(NetStatusUtil.isNetworkAvailable()){
            H5UrlActivity.start(this, "新手教程", NetworkConfig.Xinshou());
        }else{
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
        }
    }

    @Override
    public void dyz() {
        if (TextUtils.isEmpty(binding().editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(getActivity(), "当前文本信息为空");
            return;
        }
        Intent intent = new Intent(this, PolyphonicActivity.class);
        intent.putExtra("content_value", binding().editText.getText().toString().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, DISPLAY_PINYIN_CONTENT);
    }

    @Override
    public void mgc() {
        if (TextUtils.isEmpty(binding().editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(getActivity(), "当前文本信息为空");
            return;
        }
        // The checker screen opens only when SensitiveWordsUtils reports a match. Otherwise a
        // toast says none were found.
        if (!SensitiveWordsUtils.contains(binding().editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(getActivity(), "当前文本不存在敏感词");
            return;
        }
        Intent intent = new Intent(this, MgCheckActivity.class);
        intent.putExtra("content_value", binding().editText.getText().toString().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, DISPLAY_MINGANCI_CONTENT);
    }

    private void showInsertStopDialog() {
        if (insertStopDialog != null) {
            if (insertStopDialog.isShowing()) {
                insertStopDialog.cancel();
            }
            insertStopDialog = null;
        }
        insertStopDialog = new InsertStopDialog(getActivity());
        insertStopDialog.setOnSureStopListener(this);
        insertStopDialog.show();
    }


    @Override
    public void crtd() {
        showInsertStopDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read. Each request code uses its own extra key, and empty
        // text leaves the editor unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEXT_TEMPLATE:
                    if (!TextUtils.isEmpty(data.getStringExtra("text"))) {
                        binding().editText.setText(data.getStringExtra("text"));
                    }
                    break;
                case REQUEST_VOICE_SPEAKER:
                    if (data.getSerializableExtra("voice_speaker") != null) {
                        currentVoiceSpeaker = (VoiceSpeaker) data.getSerializableExtra("voice_speaker");
                        config.setVoiceSpeaker(currentVoiceSpeaker);
                        binding().switchAnchorSongs.setText(currentVoiceSpeaker.getTitle());
                        // Persisted so setConfig restores the speaker the next time the screen
                        // opens.
                        Profile.get(this).setVoiceSpeaker(currentVoiceSpeaker);
                    }
                    break;
                case DISPLAY_PINYIN_CONTENT:
                    if (!TextUtils.isEmpty(data.getStringExtra("py_content"))) {
                        binding().editText.setText(data.getStringExtra("py_content"));
                    }
                    break;
                case DISPLAY_MINGANCI_CONTENT:
                    if (!TextUtils.isEmpty(data.getStringExtra("mgc_content"))) {
                        binding().editText.setText(data.getStringExtra("mgc_content"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onBgmSelected(VoiceBgm voiceBgm) {
        // A null pick or type -1 means no background music. The label is cleared and null is
        // stored.
        if (voiceBgm == null || voiceBgm.getType() == -1) {
            this.voiceBgm = null;
            binding().bgmTextSongs.setText("");
        } else {
            this.voiceBgm = voiceBgm;
            binding().bgmTextSongs.setText(this.voiceBgm.getTitle());
        }
        config.setBgm(this.voiceBgm);
        // Persisted so setConfig restores the choice the next time the screen opens.
        Profile.get(this).setVoiceBgm(this.voiceBgm);

    }

    @Override
    public void onStopTime(String times) {
        // Inserts a pause marker "#!<times>s#" at the cursor. For example, times "1.5" with cursor
        // 2 in "你好世界" gives "你好#!1.5s#世界". The whole text is replaced, so surrounding whitespace
        // is lost.
        int cusorIndex = binding().editText.getSelectionStart();
        String currentText = binding().editText.getText().toString().trim();
        // The cursor index refers to the untrimmed text, so keep it within the trimmed text
        cusorIndex = Math.max(0, Math.min(cusorIndex, currentText.length()));
        StringBuffer addBuffer = new StringBuffer(currentText);
        addBuffer.insert(cusorIndex, "#!" + times + "s#");
        binding().editText.setText(addBuffer.toString());
    }

    @Override
    public void onContentChanged() {
        isNewRequest = true;
    }

    @Override
    public void onPermissionGrant(boolean isGrantAll) {
        // Only a full grant proceeds to saving. When the system will no longer ask (showSetting),
        // the user is pointed to settings; otherwise nothing happens.
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, isAllGranted, showSetting) -> {
            if (isAllGranted) {
                txtToAudio();
            } else if (showSetting) {
                showSetPermissionDialog();
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);

    }

    private void showSetPermissionDialog() {
        // Unlike the other dialogs, this one is created once and reused.
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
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
                })
                .show();

    }

}
