package com.sq.tool.dubbing.moudle.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sq.tool.dubbing.R;

/**
 * Tells a non-member that the free transcription minute is used up and offers membership. The
 * same two-button dialog as {@link TxtToVoiceExitDialog}: ok runs the close listener (open the
 * purchase page), cancel only closes.
 */
public class TranscriberNoticeDialog extends TxtToVoiceExitDialog {

    public TranscriberNoticeDialog(@NonNull Context context) {
        super(context);
        setTitleStr(context.getString(R.string.ui_transcriber_notice_title));
        setPositiveButton(context.getString(R.string.ui_transcriber_notice_ok));
        setNegativeButton(context.getString(R.string.ui_cancel));
    }
}
