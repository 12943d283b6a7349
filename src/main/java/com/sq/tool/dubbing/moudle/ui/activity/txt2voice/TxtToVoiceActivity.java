/*
 * A standalone text-to-speech editing screen, opened through start with an optional file item and
 * text. initData fills in the file name and text when both are supplied, keeps the screen on, and
 * passes the binding's widgets to a TxtToVoiceEditor, which does the editing and playback. The
 * activity forwards its destroy and activity-result events to that editor, and it closes once the
 * editor reports a saved file.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.SqActivityTxtToVoiceBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.dialog.TxtToVoiceExitDialog;

/**
 * Text-to-speech editor as a screen of its own. The editor itself (TxtToVoiceEditor) is shared
 * with the home tab; this screen adds the optional prefill and leaves after a save.
 */
public class TxtToVoiceActivity extends BaseActivity<SqActivityTxtToVoiceBinding, TxtToVoiceModel> implements
        TxtToVoiceEditor.Host {

    /**
     * Holds the exit dialog that is showing, if any; each showExitDialog call creates a new one.
     */
    private TxtToVoiceExitDialog exitDialog;
    private TxtToVoiceEditor editor;

    /**
     * Either extra may be null; initData only fills in the screen when both a file item and a
     * result string arrive.
     */
    public static void start(Context context,FileItem fileItem,String result) {
        Intent intent = new Intent(context,TxtToVoiceActivity.class);
        intent.putExtra("file_item",fileItem);
        intent.putExtra("result",result);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        FileItem fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        String result = getIntent().getStringExtra("result");
        // If either extra is missing, both fields keep the contents from the layout, so a file
        // name never appears without its text.
        if(fileItem != null && result != null){
            binding().fileNameText.setText(fileItem.getFileName());
            binding().editText.setText(result);
        }
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // Every widget handle is set before the editor is built, because the editor receives this
        // bundle through its constructor rather than through the binding.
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
        views.buttomLayout = binding().buttomLayout;
        views.editButtomLayout = binding().editButtomLayout;
        views.keyboardTopLayout = binding().keyboardTopLayout;
        views.saveLayoutVip = binding().saveLayoutVip;
        editor = new TxtToVoiceEditor(this, views, getViewModel());
        editor.init();
        binding().setModel(getViewModel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor is created in initData, so this releases what init set up there.
        editor.release();
    }

    /**
     * A saved file opens in MainCenterActivity, so this screen closes.
     */
    @Override
    public void onFileSaved(FileItem fileItem) {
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
     * Any older dialog is cancelled and dropped before the new one is made, so two exit dialogs
     * never stack; confirming close runs _exit.
     */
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the editor unchanged, with its request and result codes, after the
        // base class has handled it.
        editor.onActivityResult(requestCode, resultCode, data);
    }
}
