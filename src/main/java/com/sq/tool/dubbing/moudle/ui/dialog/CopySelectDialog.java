/*
 * Wraps a plain Dialog, built eagerly in the constructor, that rises from the bottom with three
 * copy options and a cancel row. A picked option is reported as TYPE_COPY_1, 2 or 3 through
 * OnCopySelectedListener, after which the dialog cancels itself. The cancel row only closes it.
 * isShowing, show and cancel forward to the inner dialog and tolerate it being null.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

public class CopySelectDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private View content;
    LinearLayout type1, type2, type3;
    TextView cancel;

    /**
     * These are the values passed to onCopySelected, one for each option row type_1, type_2 and
     * type_3.
     */
    public final static int TYPE_COPY_1 = 1;
    public final static int TYPE_COPY_2 = 2;
    public final static int TYPE_COPY_3 = 3;


    private OnCopySelectedListener onCopySelected;

    public void setOnCopySelected(OnCopySelectedListener onCopySelected) {
        this.onCopySelected = onCopySelected;
    }

    public CopySelectDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    /**
     * The view is inflated with a null parent because it becomes the dialog's whole content. The
     * window is then pinned to the bottom and its width set to the full display width in pixels,
     * overriding the style's width, with the bottom slide animation applied.
     */
    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_copy_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        type1 = content.findViewById(R.id.type_1);
        type1.setOnClickListener(this);
        type2 = content.findViewById(R.id.type_2);
        type2.setOnClickListener(this);
        type3 = content.findViewById(R.id.type_3);
        type3.setOnClickListener(this);
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = (int) mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }

    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    @Override
    public void onClick(View view) {
        // An option closes the dialog only when a listener is set. With none, tapping an option
        // does nothing and the dialog stays open, while the cancel row always closes it.
        switch (view.getId()) {
            case R.id.type_1:
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(CopySelectDialog.TYPE_COPY_1);
                    cancel();
                }
                break;
            case R.id.type_2:
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(CopySelectDialog.TYPE_COPY_2);
                    cancel();
                }
                break;
            case R.id.type_3:
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(TYPE_COPY_3);
                    cancel();
                }
                break;
            case R.id.cancel:
                cancel();
                break;

        }
    }

    /**
     * type is one of TYPE_COPY_1, TYPE_COPY_2 or TYPE_COPY_3.
     */
    public interface OnCopySelectedListener {
        public void onCopySelected(int type);
    }
}
