package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sq.tool.dubbing.R;

/**
 * Centred question with two buttons: button 1 "确定" and button 2 "取消". A button without a
 * listener just closes the dialog; a listener decides itself whether to dismiss.
 */
public class TipDialog extends Dialog {

    private final TextView titleTxt;
    private DialogButtonOnClickListener button1Listener;
    private DialogButtonOnClickListener button2Listener;

    public TipDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sq_dialog_tip);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        titleTxt = findViewById(R.id.tip_title);
        findViewById(R.id.tip_button1).setOnClickListener(v -> onButton(v, button1Listener));
        findViewById(R.id.tip_button2).setOnClickListener(v -> onButton(v, button2Listener));
    }

    /** The question shown. */
    public void setPromptTitle(String title) {
        titleTxt.setText(title);
    }

    /** Listener of the confirm button. */
    public void setButton1(DialogButtonOnClickListener listener) {
        button1Listener = listener;
    }

    /** Listener of the cancel button. */
    public void setButton2(DialogButtonOnClickListener listener) {
        button2Listener = listener;
    }

    private void onButton(View view, DialogButtonOnClickListener listener) {
        if (listener != null) {
            listener.onClick(view, this);
        } else {
            dismiss();
        }
    }

    public interface DialogButtonOnClickListener {
        void onClick(View view, TipDialog dialog);
    }
}
