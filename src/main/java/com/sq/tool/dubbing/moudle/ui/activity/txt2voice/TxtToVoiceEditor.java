/*
 * Drives a text-to-speech screen: it collects text, speaker, background music and voice settings
 * into a Txt2VoiceConfig, asks the TxtToVoiceModel to synthesize a preview or a saved file, and
 * plays the preview with a seek bar. init must run first: it registers this editor as the model's
 * command target, observes the model's LiveData (music list, preview URL, failure, saved file) on
 * the host's lifecycle, and restores speaker and music from Profile. Clicks arrive through the
 * TxtToVoiceCommands methods, and screens they open report back through onActivityResult.
 * isNewRequest, playUrl and currentPlayTime are shared between tryToListen, the observers and the
 * playback callbacks, and they decide whether a tap synthesizes again or resumes the last clip.
 * Saving runs save, then the permission check in onPermissionGrant, then txtToAudio, then the
 * model; the fileSuccess observer ends in toMain.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.callback.OnContentChangedLister;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.moudle.tool.CopyUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.mgchelper.SensitiveWordsUtils;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.InsertStopDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.Txt2VoiceBgmsDialog;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.Txt2VoiceSettingDialog;
import com.sq.tool.dubbing.moudle.ui.activity.insertxy.YxBgVoiceSpeakerActivity;
import com.sq.tool.dubbing.moudle.ui.activity.insertxy.YxBgmSpeaker;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.mgcheck.MgCheckActivity;
import com.sq.tool.dubbing.moudle.ui.activity.polyphonic.PolyphonicActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.GlideUtils;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.dubbing.moudle.ui.util.SoftKeyBoardListener;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.permission.PermissionUtil;

import java.util.List;

/**
 * The text-to-speech editor shared by TxtToVoiceActivity and the home tab (HomeFragment): text
 * input with counters, speaker / background music / voice settings, preview playback with a seek
 * bar, the text tools (templates, polyphones, sensitive words, pauses, sound effects) and saving to
 * the file library. Its host supplies the screen (Host) and the editor's views (Views); it carries
 * out the TxtToVoiceModel's click commands.
 */
public class TxtToVoiceEditor implements
        TxtToVoiceCommands, Txt2VoiceBgmsDialog.OnBgmSelectedListener, InsertStopDialog.OnSureStopListener, OnContentChangedLister, PermissionGrantCallback {

    /**
     * Request codes for host.startActivityForResult; each value is distinct so the switch in
     * onActivityResult can tell which screen answered.
     */
    public static final int REQUEST_TEXT_TEMPLATE = 1;
    public static final int REQUEST_VOICE_SPEAKER = 2;
    public static final int DISPLAY_PINYIN_CONTENT = 3;
    public static final int DISPLAY_MINGANCI_CONTENT = 4;
    public static final int REQUEST_SOUND_EFFECT = 5;

    /**
     * The screen that holds the editor. An Activity or Fragment of this app fits it with its own
     * methods; only onFileSaved is the host's choice.
     */
    public interface Host extends LifecycleOwner {
        Activity getActivity();

        /**
         * Used to post the duration label back to the UI thread from setDuration's worker, and
         * handed to the model and the rename dialog.
         */
        Handler getHandler();

        /**
         * Shown with "合成中" before each synthesis request; every model observer in bindData hides
         * it again.
         */
        void showProgressDialog(String text);

        void hideProgress();

        /** Results come back through {@link TxtToVoiceEditor#onActivityResult}. */
        void startActivityForResult(Intent intent, int requestCode);

        /**
         * Called after a saved file was handed to MainCenterActivity ("txt_to_voice_success"),
         * which opens its detail.
         */
        void onFileSaved(FileItem fileItem);
    }

    /**
     * The editor's views in the host's layout, named as in its binding. buttomLayout and
     * editButtomLayout are hidden while the soft keyboard shows, and keyboardTopLayout shown
     * instead; saveLayoutVip (the VIP banner) and ivHeader (the speaker's portrait) may be null
     * where the layout has none.
     */
    public static class Views {
        public EditText editText;
        public TextView fileNameText;
        public TextView switchAnchorSongs;
        public TextView bgmTextSongs;
        public TextView auditionText;
        /**
         * Its visibility doubles as the play state: tryToListen, selectVoiceSpeaker and
         * selectVoiceBgm read it to decide whether to pause.
         */
        public View imgPause;
        /**
         * Its range is 0..maxProcess, set in bindData.
         */
        public SeekBar seekBar;
        public TextView playTime;
        public TextView duration;
        public TextView numRatioText;
        public TextView tvTextNum;
        public View buttomLayout;
        public View editButtomLayout;
        public View keyboardTopLayout;
        public View saveLayoutVip;
        public ImageView ivHeader;
    }

    /**
     * Storage permissions that save requests and onPermissionGrant checks again before txtToAudio
     * runs.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * True means the next preview tap sends a new synthesis request. It starts true so the first
     * tap synthesizes; tryToListen clears it once a request is sent, and an empty result, a
     * failure or onContentChanged sets it again.
     */
    boolean isNewRequest = true;
    private PermissionDescribeDialog mPermissionDescribeDialog;
    private Txt2VoiceSettingDialog voiceSettingDialog;
    private Txt2VoiceBgmsDialog bgmsDialog;
    private DeleteEditTextDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;
    /**
     * Filled by the voiceBgmData observer after init calls getBgmList; while it is null or empty,
     * selectVoiceBgm opens nothing.
     */
    private List<VoiceBgm> voiceBgms;
    private InsertStopDialog insertStopDialog;
    /**
     * URL of the last synthesized preview; the resume branch of tryToListen needs it when the
     * model is not paused.
     */
    String playUrl;
    /**
     * Assigned only from the speaker picker's result, so it stays null until a speaker is picked
     * in this editor even when Profile holds one.
     */
    VoiceSpeaker currentVoiceSpeaker;
    /**
     * The selected background music, or null for none; assigned only in onBgmSelected and passed
     * to the music dialog as the current choice.
     */
    VoiceBgm voiceBgm;
    /**
     * Built by setConfig. It carries speaker, music and text to the model and is shown by the
     * settings dialog, which can change it; this editor is its content-changed listener.
     */
    private Txt2VoiceConfig config;
    /**
     * Display name of the file to save: generated from the current time in bindData, replaced by a
     * successful rename, and passed to requestDoSave.
     */
    private String fileName;
    /**
     * Playback position in milliseconds, kept by onTimePlayed and by user seeks so a resumed
     * preview starts where it stopped; onPlayCompleted resets it to 0.
     */
    int currentPlayTime;
    /**
     * Mirrors whether the preview plays; setPlayBtn shows the pause icon and label from it.
     */
    private boolean isPlaying = false;

    /**
     * Character index under the last touch down or up in the text field, or -1 when the touch
     * missed the text.
     */
    private int offset = 0;

    private final Host host;
    private final Views views;
    private final TxtToVoiceModel model;

    /**
     * Only stores its collaborators; nothing is wired until init.
     */
    public TxtToVoiceEditor(Host host, Views views, TxtToVoiceModel model) {
        this.host = host;
        this.views = views;
        this.model = model;
    }

    /**
     * Keeps the icon and label in step with isPlaying. Callers must set isPlaying first, because
     * imgPause's visibility is later read as the play state.
     */
    private void setPlayBtn() {
        Log.e("setPlayBtn","is_playing:"+isPlaying);
        if (isPlaying) {
            views.imgPause.setVisibility(View.VISIBLE);
            views.auditionText.setText("暂停播放");
        } else {
            views.imgPause.setVisibility(View.GONE);
            views.auditionText.setText("点击试听");
        }
    }

    /**
     * Wires the views and the model, restores speaker and music from Profile and loads the music
     * list. Call once, after the views exist.
     */
    public void init() {
        // bindData registers the model observers before getBgmList runs, so the loaded list
        // reaches voiceBgms; setConfig needs the views bound to show the restored speaker and
        // music.
        bindData();
        setConfig();
        model.getBgmList();
        // Registered here and unregistered in release. The broadcast refreshes the VIP banner
        // after the member state changes; a layout without the banner (the home tab) needs neither.
        if(views.saveLayoutVip != null){
            LocalBroadcastManager.getInstance(host.getActivity()).registerReceiver(refreshReceiver,new IntentFilter("UPDATE_TXT_VOICE_DATA"));
            if(!ProfileInitApp.getInstance().isVip()){
                views.saveLayoutVip.setVisibility(View.VISIBLE);
            }else{
                views.saveLayoutVip.setVisibility(View.GONE);
            }
        }
        // Returns false so the EditText still handles the touch itself (cursor, focus, scrolling);
        // the listener only records the touched index in offset.
        views.editText.setOnTouchListener(new View.OnTouchListener() {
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
                        offset = getTouchedIndex(widget, event);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Maps a touch to a character index. Touch coordinates are moved into layout space by removing
     * padding and adding scroll; e.g. x 130 with left padding 20 and scrollX 10 becomes 120. The
     * TextView must already be laid out, since its Layout is used directly.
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

            // A point beyond the line's drawn text, such as the blank area after a short last
            // line, yields -1 rather than the nearest character.
            if ((x < layout.getLineLeft(line)) || (x > layout.getLineRight(line)) || (y < layout.getLineTop(line)) || (y > layout.getLineBottom(line))) {
                return -1;
            } else {
                int offset = layout.getOffsetForHorizontal(line, x);
                // An offset that falls in the ellipsized part of the line is not a real character
                // position, so it yields -1.
                if (offset > (textView.getText().length() - layout.getEllipsisCount(line)))
                    return -1;//处理跳转问题。无效字符的位置
                else if (layout.getPrimaryHorizontal(offset) > x) {//处理跳转问题。空格后移
                    // getOffsetForHorizontal returns the nearest character boundary, which can lie
                    // right of the finger. If a glyph spans x 90..110 and the touch is at 102, the
                    // nearest boundary is at 110; its x exceeds 102, so the index steps back to
                    // the glyph starting at 90.
                    offset--;
                }
                return offset;
            }
        }
        return -1;
    }

    /**
     * Call from the host's onDestroy.
     */
    public void release() {
        // Pairs with the receiver registration in init and stops the model's work when the host is
        // destroyed.
        model.release();
        LocalBroadcastManager.getInstance(host.getActivity()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Builds a new config from Profile each time. A speaker or music that is null in Profile
     * leaves that label as the layout set it.
     */
    private void setConfig() {
        Profile profile = Profile.get(host.getActivity());
        config = new Txt2VoiceConfig();
        config.setVoiceSpeaker(profile.getVoiceSpeaker());
        config.setBgm(profile.getVoiceBgm());
        config.setContentChangedLister(this);

        if (profile.getVoiceSpeaker() != null) {
            views.switchAnchorSongs.setText(profile.getVoiceSpeaker().getTitle());
            showHeader(profile.getVoiceSpeaker());
        }
        if (profile.getVoiceBgm() != null) {
            views.bgmTextSongs.setText(profile.getVoiceBgm().getTitle());
        }
    }

    /**
     * Shows the speaker's portrait where the layout has one (the home tab's ivHeader).
     */
    private void showHeader(VoiceSpeaker voiceSpeaker) {
        if (views.ivHeader != null) {
            GlideUtils.loadImage(host.getActivity(), voiceSpeaker.getPortrait(), R.drawable.a2x, views.ivHeader);
        }
    }

    /**
     * Runs on "UPDATE_TXT_VOICE_DATA". init registers it only when saveLayoutVip exists, so the
     * banner is never null here.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!ProfileInitApp.getInstance().isVip()){
                views.saveLayoutVip.setVisibility(View.VISIBLE);
            }else{
                views.saveLayoutVip.setVisibility(View.GONE);
            }
        }
    };



    /**
     * Commands from the model's click handlers call back into this editor through setCommands.
     * Each observer is tied to the host's lifecycle, so it stops delivering when the host is
     * destroyed.
     */
    private void bindData() {

        fileName = TimeTool.getTxt2VoiceFileName(System.currentTimeMillis());
        views.fileNameText.setText(fileName);
        model.setCommands(this);
        model.setSafeHandler(host.getHandler());

        model.voiceBgmData.observe(host, new Observer<List<VoiceBgm>>() {
            @Override
            public void onChanged(List<VoiceBgm> voiceBgms) {
                TxtToVoiceEditor.this.voiceBgms = voiceBgms;
            }
        });
        listenerSoftKeyBoardChange();
        // A non-empty URL starts playback at once and records it for resume; its length is fetched
        // on a worker, so the duration label and the seek mapping only work after setDuration
        // finishes.
        model.tryResultUrl.observe(host, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                host.hideProgress();
                if (!TextUtils.isEmpty(s)) {
                    model.play(s);
                    isPlaying = true;
                    playUrl = s;
                    setPlayBtn();
                    setDuration(playUrl);
                } else {
                    // Nothing to resume, so the next tap asks again.
                    isNewRequest = true;
                    if(NetStatusUtil.isNetworkAvailable()){
                        ToastUtils.showToast(host.getActivity().getApplicationContext(),"试听失败");
                    }else{
                        ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
                    }
                }
            }
        });
        // The synthesis task failed on the server ("试听失败" / "配音失败"); the next tap asks again.
        model.failure.observe(host, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                host.hideProgress();
                isNewRequest = true;
                ToastUtils.showToast(host.getActivity().getApplicationContext(), s);
            }
        });
        model.fileSuccess.observe(host, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                host.hideProgress();
                toMain(fileItem);
            }
        });

        // The seek bar has maxProcess steps, and each step stands for audioDuration / maxProcess
        // milliseconds of the clip.
        views.seekBar.setMax(maxProcess);
        views.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls from onTimePlayed also land here but
                // are ignored, so progress updates never loop back into seeks.
                if (fromUser) {
                    if (audioDuration > 0) {
                        // Seeking is allowed only while the model plays; otherwise the thumb snaps
                        // back to 0.
                        if (!model.isPlaying()) {
                            views.seekBar.setProgress(0);
                            return;
                        }
                        isPlaying = false;
                        // Skips targets under 10 ms. With a 400 ms clip, progress 1 gives 400*1/50
                        // = 8 ms and is ignored; with a 30000 ms clip any progress above 0 gives
                        // at least 600 ms.
                        if (audioDuration * progress / maxProcess < 10)
                            return;
                        // Seek target in seconds: a 30000 ms clip at progress 25 gives 30000*25 /
                        // (50*1000) = 15.0.
                        double newDuration = (double) (audioDuration * progress / (float) (maxProcess * 1000));
                        // isPlaying was just cleared; it goes back to true only when the
                        // played-time label equals the duration label, and that flag is what
                        // playerSeek receives.
                        if (views.playTime.getText().equals(views.duration.getText())) {
                            isPlaying = true;
                        }
                        model.playerSeek(newDuration, isPlaying);
                        // The same target in milliseconds (30000*25/50 = 15000) becomes the resume
                        // position and the played-time label.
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
        views.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so whitespace-only input shows 0; the 10000 is only
                // displayed here, not enforced.
                String content = s.toString().trim();
                int num = 0;
                if (!TextUtils.isEmpty(content)) {
                    num = content.length();
                }
                views.numRatioText.setText(num + "/" + 10000);
                views.tvTextNum.setText(num + "字");
            }
        });
    }

    /*
     * 监听键盘变化
     * */
    private void listenerSoftKeyBoardChange() {
        // While the soft keyboard shows, the bottom bars give way to the bar above the keyboard;
        // hiding the keyboard restores them.
        SoftKeyBoardListener.setListener(host.getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int softKeyHeight) {
                views.buttomLayout.setVisibility(View.GONE);
                views.editButtomLayout.setVisibility(View.GONE);
                views.keyboardTopLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyBoardHide(int softKeyHeight) {
                views.buttomLayout.setVisibility(View.VISIBLE);
                views.editButtomLayout.setVisibility(View.VISIBLE);
                views.keyboardTopLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Seek bar resolution used by both the drag handler and onTimePlayed.
     */
    private int maxProcess = 50;

    /**
     * Clip length in milliseconds; 0 until setDuration's worker sets it, and while it is 0 neither
     * seeking nor progress mapping happens.
     */
    private int audioDuration = 0;

    /**
     * Measures the clip off the main thread and posts the label update through the host's handler,
     * since views may only be touched on the UI thread.
     */
    private void setDuration(String path) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                audioDuration = MediaPlayerFileUtils.getNetAudioLen(path);
                host.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        views.duration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                    }
                });
            }
        });

    }

    /**
     * Sends the saved file to MainCenterActivity as "file_item" with action
     * "txt_to_voice_success".
     */
    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(host.getActivity(), MainCenterActivity.class);
        // CLEAR_TOP returns to an existing MainCenterActivity and closes the activities above it.
        // The host is told then (TxtToVoiceActivity finishes itself).
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", fileItem);
        host.getActivity().startActivity(intent);
        host.onFileSaved(fileItem);
    }

    /**
     * Any earlier dialog is cancelled and dropped so only one is on screen; the new one shows the
     * shared config, so its edits apply directly.
     */
    private void showVoiceSettingDialog() {
        if (voiceSettingDialog != null) {
            if (voiceSettingDialog.isShowing()) {
                voiceSettingDialog.cancel();
            }
            voiceSettingDialog = null;
        }
        voiceSettingDialog = new Txt2VoiceSettingDialog(host.getActivity());
        voiceSettingDialog.show(config);
    }

    @Override
    public void showVoiceSetting() {
        showVoiceSettingDialog();
    }

    @Override
    public void selectTextTemplate() {
        // The template picker opens only with network; its text returns under
        // REQUEST_TEXT_TEMPLATE.
        if(NetStatusUtil.isNetworkAvailable()){
            Intent intent = new Intent(host.getActivity(), VideoTextTemplateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.startActivityForResult(intent, REQUEST_TEXT_TEMPLATE);
        }else{
            ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
        }
    }

    @Override
    public void selectVoiceSpeaker() {
        if(NetStatusUtil.isNetworkAvailable()){
            // A running preview is paused before another screen opens; the pause icon must be
            // visible and the model playing.
            if(views.imgPause.getVisibility() == View.VISIBLE){
                if(model.isPlaying()){
                    model.pause();
                    isPlaying = false;
                    setPlayBtn();
                }
            }
            Intent intent = new Intent(host.getActivity(), AnchorVoiceSpeakerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The current speaker is sent only after one was picked in this editor.
            if(currentVoiceSpeaker != null){
                intent.putExtra("current_speaker",currentVoiceSpeaker);
            }
            host.startActivityForResult(intent, REQUEST_VOICE_SPEAKER);
        }else{
            ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
        }

    }

    /**
     * Shows the loaded list with voiceBgm as the current choice; the pick comes back through
     * onBgmSelected.
     */
    private void showVoiceBgmsDialog(List<VoiceBgm> voiceBgms) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;
        }
        bgmsDialog = new Txt2VoiceBgmsDialog(host.getActivity());
        bgmsDialog.setOnBgmSelectedListener(this);
        bgmsDialog.show(voiceBgms, voiceBgm);
    }

    @Override
    public void selectVoiceBgm() {
        if(NetStatusUtil.isNetworkAvailable()){
            if(views.imgPause.getVisibility() == View.VISIBLE){
                if(model.isPlaying()){
                    model.pause();
                    isPlaying = false;
                    setPlayBtn();
                }
            }
            // Until the music list has loaded, or when it is empty, the tap does nothing and shows
            // no message.
            if (voiceBgms != null && voiceBgms.size() > 0) {
                showVoiceBgmsDialog(voiceBgms);
            }
        }else{
            ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
        }

    }

    @Override
    public void tryToListen() {
        // The same button toggles: with the pause icon visible a tap pauses; otherwise it
        // synthesizes or resumes.
        if(views.imgPause.getVisibility() == View.VISIBLE){
            if(model.isPlaying()){
                model.pause();
                isPlaying = false;
                setPlayBtn();
            }
        }else{
            // content is the trimmed text capped below and biaodian the full trimmed text; for 250
            // characters the config gets the first 100 and the model also receives all 250.
            String content = views.editText.getText().toString().trim();
            String biaodian = views.editText.getText().toString().trim();

            // A preview synthesizes at most the first 100 characters.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            // The config takes the capped text even when the tap only resumes the existing clip.
            config.setContent(content);


            // A new synthesis runs only when isNewRequest is set. onContentChanged sets it, and
            // setConfig registers this editor as the config's listener. Otherwise the existing
            // clip resumes from currentPlayTime.
            if (isNewRequest) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(host.getActivity(), "请输入需要转写的文字");
                    return;
                }
                if (isNewRequest) {
                    model.setToken(Profile.get(host.getActivity()).getAliToken());
                    host.showProgressDialog("合成中");
                    model.requestTextToVoiceForTry(config,biaodian);
                    // Cleared as soon as the request is sent, so a second tap before the result
                    // arrives takes the resume branch instead of sending another request.
                    isNewRequest = false;
                }
            } else {
                // When the model is not paused it restarts only if a clip exists; a paused clip
                // resumes from currentPlayTime, which is 0 after playback completed, so the clip
                // replays from the start.
                if (!model.isPause()) {
                    if (!TextUtils.isEmpty(playUrl)) {
                        model.start(currentPlayTime);
                        isPlaying = true;
                        setPlayBtn();
                    }
                } else {
                    model.start(currentPlayTime);
                    isPlaying = true;
                    setPlayBtn();
                }
            }
        }

    }

    @Override
    public void save(){
        // This editor is the callback; the outcome arrives in onPermissionGrant.
        PermissionOperateManager.getInstance().requestPermission(host.getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Saving needs a logged-in member. Others are sent to the VIP screen once, with a toast when
     * the network is down; a member without network gets only the toast.
     */
    private void txtToAudio() {
        //未登录，不管网络，进开会员弹窗
        if(!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()){
            // This branch does not return. The later checks all need a login, so control reaches
            // the final else, which shows the network toast.
            Intent intent = new Intent(host.getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.getActivity().startActivity(intent);
        }
        //未登录，有网络，进开会员弹窗
        if(!ProfileInitApp.getInstance().isLogin() && NetStatusUtil.isNetworkAvailable()){
            Intent intent = new Intent(host.getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.getActivity().startActivity(intent);
            return;
        }

        //已登录，未开通会员，有网络，有弹窗
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(host.getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.getActivity().startActivity(intent);
            return;
        }

        //已登录，未开通会员，网络异常，有弹窗
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            // This branch does not return either. A logged-in user who is not a member fails the
            // next two checks and reaches the final else and its network toast.
            Intent intent = new Intent(host.getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.getActivity().startActivity(intent);
        }

        //已登录，已开通会员，网络异常，提示网络异常
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
            return;
        }

        ProfileInitApp.getInstance().isVip();
        //已登录，已开通会员，直接保存
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            String content = views.editText.getText().toString().trim();
            String biaodian = views.editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(host.getActivity(), "请输入需要转写的文字");
                return;
            }
            config.setContent(content);
            host.showProgressDialog("合成中");
            // The audio goes to a timestamped ".wav" path, separate from fileName, which is the
            // display name handed to the model.
            String filePath = FileUtils.getImportFilePath(host.getActivity(), "语音合成"+TimeTool.getSaveFileName() + ".wav");
            model.setToken(Profile.get(host.getActivity()).getAliToken());
            // The outcome comes back through the fileSuccess or failure observer set up in
            // bindData.
            model.requestDoSave(fileName,config, biaodian,filePath,host.getActivity());
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
                return;
            }
            Intent intent = new Intent(host.getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.getActivity().startActivity(intent);
        }
    }

    /**
     * Last progress pushed to the seek bar; starting at -1 makes the first tick always set it, and
     * later ticks that map to the same step skip setProgress.
     */
    int lastProgress = -1;
    private int currentProcess = 0;

    /**
     * Callers set currentPlayTime first; the label is formatted from it, not from the progress
     * argument.
     */
    public void onTimeSeek(int time) {
        currentProcess = time;
        views.playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }

    /**
     * Maps play time to a seek step: at 15000 ms of a 30000 ms clip, p = 15000*50/30000 = 25.
     * Nothing moves while audioDuration is still 0.
     */
    @Override
    public void onTimePlayed(int time) {
        currentPlayTime = time;
        views.playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
        if (audioDuration > 0) {
            int p = currentPlayTime * maxProcess / audioDuration;
            if (p == lastProgress) {
                return;
            }
            lastProgress = p;
            views.seekBar.setProgress(p);
        }
    }

    /**
     * Resets position and button but leaves isNewRequest and playUrl, so the next tap replays the
     * same clip without synthesizing.
     */
    @Override
    public void onPlayCompleted() {
        views.playTime.setText("00:00:00");
        views.seekBar.setProgress(0);
        isPlaying = false;
        currentPlayTime = 0;
        setPlayBtn();
    }

    @Override
    public void clearText() {
        // Blank text opens no dialog.
        if (!TextUtils.isEmpty(views.editText.getText().toString().trim())) {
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
        deleteFileDialog = new DeleteEditTextDialog(host.getActivity());
        deleteFileDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Clearing the field also sets the counters to 0 through the text watcher.
                views.editText.setText("");
            }
        });
        deleteFileDialog.show();
        deleteFileDialog.setTitleStr("确定要删除该内容?");
        deleteFileDialog.setPositiveButton("删除");
    }

    /**
     * renameFile passes a null file item; a successful rename only changes fileName and its label,
     * which the next save uses.
     */
    private void showEditFileNameDialog(FileItem fileItem, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(host.getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String newStr) {
                TxtToVoiceEditor.this.fileName = newStr;
                views.fileNameText.setText(TxtToVoiceEditor.this.fileName);
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(fileName, host.getHandler());
    }

    @Override
    public void renameFile() {
        showEditFileNameDialog(null, fileName);
    }

    @Override
    public void copyText() {
        // Empty trimmed text gives a toast and copies nothing.
        String content = views.editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showSingleToast(host.getActivity(), "当前文本信息为空");
            return;
        }
        CopyUtil.onCopyToClip(host.getActivity(), content);
    }

    /**
     * Opens the sound-effect picker; the chosen effect is marked "#@<id>#" at the cursor.
     */
    @Override
    public void cryx() {
        // The result returns under REQUEST_SOUND_EFFECT.
        host.startActivityForResult(new Intent(host.getActivity(), YxBgVoiceSpeakerActivity.class), REQUEST_SOUND_EFFECT);
    }

    @Override
    public void ygsc() {

    }

    @Override
    public void intentStudy() {
        //打开文本转语音教程H5
        if(NetStatusUtil.isNetworkAvailable()){
            // Opens the tutorial page only with network.
            H5UrlActivity.start(host.getActivity(), "新手教程", NetworkConfig.Xinshou());
        }else{
            ToastUtils.showSingleToast(host.getActivity(),"当前网络异常");
        }
    }

    @Override
    public void dyz() {
        // The trimmed text goes to PolyphonicActivity; its edited text comes back as "py_content"
        // and replaces the field.
        if (TextUtils.isEmpty(views.editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(host.getActivity(), "当前文本信息为空");
            return;
        }
        Intent intent = new Intent(host.getActivity(), PolyphonicActivity.class);
        intent.putExtra("content_value", views.editText.getText().toString().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.startActivityForResult(intent, DISPLAY_PINYIN_CONTENT);
    }

    @Override
    public void mgc() {
        if (TextUtils.isEmpty(views.editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(host.getActivity(), "当前文本信息为空");
            return;
        }
        // The check screen opens only when SensitiveWordsUtils finds a match; its edited text
        // returns as "mgc_content".
        if (!SensitiveWordsUtils.contains(views.editText.getText().toString().trim())) {
            ToastUtils.showSingleToast(host.getActivity(), "当前文本不存在敏感词");
            return;
        }
        Intent intent = new Intent(host.getActivity(), MgCheckActivity.class);
        intent.putExtra("content_value", views.editText.getText().toString().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.startActivityForResult(intent, DISPLAY_MINGANCI_CONTENT);
    }

    /**
     * The pause length chosen there comes back through onStopTime.
     */
    private void showInsertStopDialog() {
        if (insertStopDialog != null) {
            if (insertStopDialog.isShowing()) {
                insertStopDialog.cancel();
            }
            insertStopDialog = null;
        }
        insertStopDialog = new InsertStopDialog(host.getActivity());
        insertStopDialog.setOnSureStopListener(this);
        insertStopDialog.show();
    }


    @Override
    public void crtd() {
        showInsertStopDialog();
    }

    /**
     * Results of the screens the editor opened; the host forwards its onActivityResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; on RESULT_OK each case reads extras from data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEXT_TEMPLATE:
                    // An empty template leaves the current text untouched.
                    if (!TextUtils.isEmpty(data.getStringExtra("text"))) {
                        views.editText.setText(data.getStringExtra("text"));
                    }
                    break;
                // The picked speaker goes into the config and Profile, so the next init's
                // setConfig restores it.
                case REQUEST_VOICE_SPEAKER:
                    if (data.getSerializableExtra("voice_speaker") != null) {
                        currentVoiceSpeaker = (VoiceSpeaker) data.getSerializableExtra("voice_speaker");
                        config.setVoiceSpeaker(currentVoiceSpeaker);
                        views.switchAnchorSongs.setText(currentVoiceSpeaker.getTitle());
                        showHeader(currentVoiceSpeaker);
                        Profile.get(host.getActivity()).setVoiceSpeaker(currentVoiceSpeaker);
                    }
                    break;
                case DISPLAY_PINYIN_CONTENT:
                    if (!TextUtils.isEmpty(data.getStringExtra("py_content"))) {
                        views.editText.setText(data.getStringExtra("py_content"));
                    }
                    break;
                case DISPLAY_MINGANCI_CONTENT:
                    if (!TextUtils.isEmpty(data.getStringExtra("mgc_content"))) {
                        views.editText.setText(data.getStringExtra("mgc_content"));
                    }
                    break;
                case REQUEST_SOUND_EFFECT:
                    // The effect comes back under the key "voice_speaker" as a YxBgmSpeaker. Its
                    // marker goes in at the cursor, and a selection start of -1 (no cursor) is
                    // clamped to 0; an effect with id 7 inserts "#@7#".
                    if (data.getSerializableExtra("voice_speaker") != null) {
                        views.editText.getText().insert(Math.max(0, views.editText.getSelectionStart()), "#@" + ((YxBgmSpeaker) data.getSerializableExtra("voice_speaker")).getId() + "#");
                    }
                    break;
            }
        }
    }

    /**
     * A null pick or type -1 means no music; the choice is written to config and Profile so it
     * survives the next init.
     */
    @Override
    public void onBgmSelected(VoiceBgm voiceBgm) {
        if (voiceBgm == null || voiceBgm.getType() == -1) {
            this.voiceBgm = null;
            views.bgmTextSongs.setText("");
        } else {
            this.voiceBgm = voiceBgm;
            views.bgmTextSongs.setText(this.voiceBgm.getTitle());
        }
        config.setBgm(this.voiceBgm);
        Profile.get(host.getActivity()).setVoiceBgm(this.voiceBgm);

    }

    /**
     * Inserts a pause marker: times "0.5" becomes "#!0.5s#". The whole field is rebuilt from the
     * trimmed text, so leading and trailing whitespace is dropped.
     */
    @Override
    public void onStopTime(String times) {
        int cusorIndex = views.editText.getSelectionStart();
        String currentText = views.editText.getText().toString().trim();
        // The cursor index refers to the untrimmed text, so keep it within the trimmed text
        cusorIndex = Math.max(0, Math.min(cusorIndex, currentText.length()));
        StringBuffer addBuffer = new StringBuffer(currentText);
        addBuffer.insert(cusorIndex, "#!" + times + "s#");
        views.editText.setText(addBuffer.toString());
    }

    /**
     * Invalidates the current preview clip, so the next tryToListen sends a new request.
     */
    @Override
    public void onContentChanged() {
        isNewRequest = true;
    }

    /**
     * isGrantAll is not used; the grant state is read again. Full grant proceeds to txtToAudio, a
     * denial that needs the system settings opens the explanation dialog, and any other denial
     * does nothing.
     */
    @Override
    public void onPermissionGrant(boolean isGrantAll) {
        PermissionUtil.getNecessaryPermissionsGrantResult(host.getActivity(), (requestCode, isAllGranted, showSetting) -> {
            if (isAllGranted) {
                txtToAudio();
            } else if (showSetting) {
                showSetPermissionDialog();
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);

    }

    /**
     * The dialog is created once and reused; its confirm button opens the app's permission
     * settings, and cancel only dismisses it.
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(host.getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog.setSingleBtn(false)
                .setRightBtnText(host.getActivity().getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        PermissionUtil.startPermissionSettingActivity(host.getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                })
                .show();

    }

}
