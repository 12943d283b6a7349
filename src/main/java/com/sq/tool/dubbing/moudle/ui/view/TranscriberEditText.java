package com.sq.tool.dubbing.moudle.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line text editor of the text-to-speech screens. It scrolls its own text: while a drag
 * can move the text, the parent scroll view is kept from taking the gesture.
 */
public class TranscriberEditText extends AppCompatEditText {

    public TranscriberEditText(Context context) {
        super(context);
    }

    public TranscriberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranscriberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            boolean canScroll = canScrollVertically(-1) || canScrollVertically(1);
            getParent().requestDisallowInterceptTouchEvent(canScroll
                    && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
