package com.sq.tool.dubbing.moudle.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Editor of the sensitive-word check. After each tap it reports the character offset under the
 * finger to a {@link FingerPointCallback}, so the screen can move the cursor out of a tag.
 */
public class TranscriberEditMgcText extends AppCompatEditText {

    private FingerPointCallback callback;

    public TranscriberEditMgcText(Context context) {
        super(context);
    }

    public TranscriberEditMgcText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranscriberEditMgcText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(FingerPointCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && callback != null && getLayout() != null) {
            callback.onFingerPointSelection(getOffsetForPosition(event.getX(), event.getY()));
        }
        return handled;
    }
}
