package com.sq.tool.dubbing.moudle.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Source-text editor of the translation screen; the same editor as {@link TranscriberEditText}.
 */
public class TranscriberTransText extends TranscriberEditText {

    public TranscriberTransText(Context context) {
        super(context);
    }

    public TranscriberTransText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranscriberTransText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
