/*
 * Shows a centred confirmation dialog with a title and two buttons, configured through chained
 * setters before it is shown. The setters only store strings; initView() reads them once while
 * onCreate builds the view, so they take effect when set before the first show. The confirm button
 * runs the OnCloseListener, passed to a constructor or to setCloseListener, and then dismisses.
 * The cancel button only dismisses, and touching outside does not close the dialog.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class TxtToVoiceExitDialog extends Dialog implements View.OnClickListener {

    private TextView cancel;
    private TextView ok;
    private Context mContext;
    private TextView titleTxt;

    private String title;

    private String positiveName;

    private String negativeName;

    private OnCloseListener listener;

    /**
     * Run when the confirm button is pressed, before dismissing; when null, confirm only
     * dismisses.
     */
    private OnCloseListener closeListener;

    public TxtToVoiceExitDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public TxtToVoiceExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public TxtToVoiceExitDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.closeListener = listener;
    }

    protected TxtToVoiceExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Each setter returns this so calls can be chained; a null value leaves the layout's own text
     * in place.
     */
    public TxtToVoiceExitDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public TxtToVoiceExitDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public TxtToVoiceExitDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView; Android throws if it is requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_txt_to_voice_exit);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        // Taps outside the dialog are ignored, so it closes only through its buttons or back.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        // Texts given through the setters replace the layout's own.
        if (title != null) {
            titleTxt.setText(title);
        }
        if (positiveName != null) {
            ok.setText(positiveName);
        }
        if (negativeName != null) {
            cancel.setText(negativeName);
        }
    }

    public interface OnCloseListener {
        void onClick();
    }

    @Override
    public void onClick(View view) {
        // On confirm the listener runs first and dismiss follows, so the callback runs while the
        // dialog is still showing.
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.ok) {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        }
    }

    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
