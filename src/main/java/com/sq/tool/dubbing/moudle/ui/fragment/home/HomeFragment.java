/*
 * Hands the binding's views and the shared view model to a TxtToVoiceEditor, which does the
 * editing and preview work. The fragment forwards activity results, tab visibility and destruction
 * to it. init() builds the editor, then binds the model and registers one local receiver for both
 * actions. onDestroy unregisters that receiver and releases the editor.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.databinding.FragmentHomeHcTwoBinding;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceEditor;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

/**
 * Home tab of MainCenterActivity: the text-to-speech editor (TxtToVoiceEditor, shared with
 * TxtToVoiceActivity). Besides the editor it takes text sent by other screens
 * ("UPDATE_HOME_EDITTEXT_CONTENT", text in Profile content) and a speaker picked on the anchor tab
 * ("UPDATE_ANCHOR_CHOICE", speaker in Profile).
 */
public class HomeFragment extends BaseFragment<FragmentHomeHcTwoBinding, TxtToVoiceModel>
        implements TxtToVoiceEditor.Host {

    private TxtToVoiceEditor editor;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hc_two;
    }

    @Override
    public void init() {
        // The holder is filled field by field from the binding before the editor is built, since
        // the constructor receives it.
        TxtToVoiceEditor.Views views = new TxtToVoiceEditor.Views();
        views.editText = binding().editText;
        views.fileNameText = binding().fileNameText;
        views.switchAnchorSongs = binding().switchAnchorSongs;
        views.bgmTextSongs = binding().bgmTextSongs;
        views.auditionText = binding().auditionText;
        views.imgPause = binding().imgPause;
        views.seekBar = binding().seekBar;
        views.playTime = binding().playTime;
        views.duration = binding().duration;
        views.numRatioText = binding().numRatioText;
        views.tvTextNum = binding().tvTextNum;
        views.buttomLayout = binding().llBottom;
        views.editButtomLayout = binding().editButtomLayout;
        views.keyboardTopLayout = binding().keyboardTopLayout;
        views.ivHeader = binding().ivHeader;
        // The fragment is passed as the editor's Host, and the same view model is then set on the
        // binding.
        editor = new TxtToVoiceEditor(this, views, getViewModel());
        editor.init();
        binding().setModel(getViewModel());

        // One filter covers both actions; onReceive tells them apart by action.
        IntentFilter filter = new IntentFilter("UPDATE_HOME_EDITTEXT_CONTENT");
        filter.addAction("UPDATE_ANCHOR_CHOICE");
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(homeReceiver, filter);
    }

    /**
     * Created with the fragment, so it already exists when init() registers it.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Profile profile = Profile.get(context);
            // The text comes from Profile, not from intent extras; an empty or null value leaves
            // the editor's text as it is.
            if ("UPDATE_HOME_EDITTEXT_CONTENT".equals(intent.getAction())) {
                String content = profile.getContent();
                if (!TextUtils.isEmpty(content)) {
                    binding().editText.setText(content);
                }
            } else {
                VoiceSpeaker speaker = profile.getVoiceSpeaker();
                // No stored speaker means nothing to apply.
                if (speaker != null) {
                    // Taken as the speaker picker's result is.
                    editor.onActivityResult(TxtToVoiceEditor.REQUEST_VOICE_SPEAKER, Activity.RESULT_OK,
                            new Intent().putExtra("voice_speaker", speaker));
                }
            }
        }
    };

    /**
     * MainCenterActivity opens the saved file's detail; the tab stays as it is.
     */
    @Override
    public void onFileSaved(FileItem fileItem) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager keeps every tab alive, so the preview is paused when another tab is shown,
        // as the audition button does while its pause icon shows.
        if (!isVisibleToUser && editor != null && binding().imgPause.getVisibility() == View.VISIBLE) {
            editor.tryToListen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editor is null until init() runs, so earlier results are passed only to super.
        if (editor != null) {
            editor.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver and the editor are both set up in init(), so a non-null editor means there
        // is something to undo.
        if (editor != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(homeReceiver);
            editor.release();
        }
        super.onDestroy();
    }

    /**
     * This screen handles no handler messages.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }
}
