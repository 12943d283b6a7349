/*
 * Lets the user pick one of three font sizes in a bottom, full-width dialog, and each option can
 * be clicked through its image or its label. All selection paths go through onSizeFontChanged. It
 * ignores a value equal to the current one; otherwise it stores the value, swaps the three
 * backgrounds so only the matching option looks selected, and notifies the listener. show()
 * applies the caller's size right after showing, so the listener also hears about that initial
 * value when it differs from the stored one.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

public class SizeSettingDialog implements View.OnClickListener {
    /**
     * Size codes passed to and reported by this dialog. The left, center and right options map to
     * 1, 2 and 3.
     */
    public static final int SIZE_FONT_SMALL = 1;
    public static final int SIZE_FONT_NORMAL = 2;
    public static final int SIZE_FONT_BIG = 3;
    private Context  mContext;

    private int width;
    private Dialog mDialog;

    private View content;

    private ImageView close;
    private ImageView left;
    private ImageView center;
    private ImageView right;
    private TextView left_txt;
    private TextView center_txt;
    private TextView right_txt;

    /**
     * -1 matches none of the size constants, so the first call to onSizeFontChanged always gets
     * past the duplicate check.
     */
    private int currentSizeFont = -1;

    private OnFontSizeChangedListener fontSizeChangedListener;

    public SizeSettingDialog(Context context) {

        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(
                R.layout.sq_dialog_size_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        close = content.findViewById(R.id.close);
        close.setOnClickListener(this::onClick);

        left = content.findViewById(R.id.left);
        right = content.findViewById(R.id.right);
        center = content.findViewById(R.id.center);
        left_txt = content.findViewById(R.id.left_txt);
        right_txt = content.findViewById(R.id.right_txt);
        center_txt = content.findViewById(R.id.center_txt);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        center.setOnClickListener(this);
        left_txt.setOnClickListener(this);
        right_txt.setOnClickListener(this);
        center_txt.setOnClickListener(this);

        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * A value other than 1, 2 or 3 is still stored and reported, but no background changes.
     */
    private void onSizeFontChanged(int newValue) {
        if(currentSizeFont == newValue) {
            return;
        }

        currentSizeFont = newValue;
        if(currentSizeFont == SIZE_FONT_SMALL) {
            left.setBackgroundResource(R.drawable.sq_ic_afma_selected);
            center.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
            right.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
        } else if (currentSizeFont == SIZE_FONT_NORMAL) {
            left.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
            center.setBackgroundResource(R.drawable.sq_ic_afma_selected);
            right.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
        } else if (currentSizeFont == SIZE_FONT_BIG) {
            left.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
            center.setBackgroundResource(R.drawable.sq_ic_afma_unselect);
            right.setBackgroundResource(R.drawable.sq_ic_afma_selected);
        }

        if(null != fontSizeChangedListener) {
            fontSizeChangedListener.onFontSizeChanged(currentSizeFont);
        }
    }

    public void setFontSizeChangedListener(OnFontSizeChangedListener listener) {
        this.fontSizeChangedListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * The argument is handed to onSizeFontChanged as a size code. For example, show(SIZE_FONT_BIG)
     * on a fresh dialog highlights the right option and reports 3 to the listener.
     */
    public void show(int closeButtonSize) {
        if (mDialog != null) {
            mDialog.show();
            init(closeButtonSize);
        }
    }

    /**
     * Overload that only applies a size. View setup lives in the public no-argument init.
     */
    private void init(int closeButtonSize) {
        onSizeFontChanged(closeButtonSize);
    }

    @Override
    public void onClick(View v) {
        // The image and label ids of each option share a case, so either one selects the same
        // size.
        switch (v.getId()) {
            case R.id.left:
            case R.id.left_txt:
                onSizeFontChanged(SIZE_FONT_SMALL);
                break;
            case R.id.right:
            case R.id.right_txt:
                onSizeFontChanged(SIZE_FONT_BIG);
                break;
            case R.id.center:
            case R.id.center_txt:
                onSizeFontChanged(SIZE_FONT_NORMAL);
                break;
            case R.id.close:
                cancel();
                break;
        }
    }

    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int newValue);
    }
}
