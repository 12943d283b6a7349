package com.sq.tool.dubbing.moudle.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sq.tool.dubbing.R;

/**
 * Asks before leaving a recording that has not been saved. The same two-button dialog as
 * {@link TxtToVoiceExitDialog} with the recording's texts: ok runs the close listener.
 */
public class TranscriberExitDialog extends TxtToVoiceExitDialog {

    public TranscriberExitDialog(@NonNull Context context) {
        super(context);
        setTitleStr(context.getString(R.string.ui_transcriber_exit_title));
        setPositiveButton(context.getString(R.string.ui_transcriber_exit_ok));
        setNegativeButton(context.getString(R.string.ui_cancel));
    }
}
