package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.Txt2VoiceConfig;

/**
 * Bottom dialog of the text-to-speech editor's voice settings. Each slider writes straight into the
 * config it was shown with: voice volume 0-10, speech rate 1-10, background music volume 0-10,
 * silence before speaking 0-10 s and background music kept after the speech 0-10 s. The config's
 * change listener then marks the next preview as a new synthesis.
 */
public class Txt2VoiceSettingDialog {

    /** Receives a slider value; for speech rate it is already shifted to 1-10. */
    private interface ValueSetter {
        void set(int value);
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final View content;

    public Txt2VoiceSettingDialog(Context context) {
        mContext = context;
        content = LayoutInflater.from(context).inflate(R.layout.sq_dialog_txt2voice_setting, null);
        mDialog = new Dialog(context, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
        content.findViewById(R.id.btn_done).setOnClickListener(v -> cancel());
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void cancel() {
        mDialog.cancel();
    }

    /**
     * Shows the dialog with the sliders at the values of config, which the sliders then edit.
     */
    public void show(Txt2VoiceConfig config) {
        bind(R.id.seek_volume, R.id.label_volume, R.string.voice_setting_volume, 0,
                config.getVolume(), config::setVolume);
        bind(R.id.seek_speed, R.id.label_speed, R.string.voice_setting_speed, 1,
                config.getSpeechRate(), config::setSpeechRate);
        bind(R.id.seek_bgm_volume, R.id.label_bgm_volume, R.string.voice_setting_bgm_volume, 0,
                config.getBgmVolume(), config::setBgmVolume);
        bind(R.id.seek_delay, R.id.label_delay, R.string.voice_setting_delay, 0,
                config.getSpeakerDelay(), config::setSpeakerDelay);
        bind(R.id.seek_bgm_duration, R.id.label_bgm_duration, R.string.voice_setting_bgm_duration, 0,
                config.getBgmDuration(), config::setBgmDuration);
        mDialog.show();
    }

    /**
     * Ties one slider to its label and setter. min is the value at the slider's left end (the
     * slider itself starts at 0).
     */
    private void bind(int seekId, int labelId, int labelRes, int min, int value, ValueSetter setter) {
        SeekBar seekBar = content.findViewById(seekId);
        TextView label = content.findViewById(labelId);
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(Math.max(0, Math.min(value - min, seekBar.getMax())));
        label.setText(mContext.getString(labelRes, seekBar.getProgress() + min));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                label.setText(mContext.getString(labelRes, progress + min));
                if (fromUser) {
                    setter.set(progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
