/*
 * Shows up to three permission rows (save, record, phone) with one or two buttons. The dialog
 * cannot be closed by outside touches or the back key, so only its buttons end it, and each calls
 * PermissionDescribeDialogCallback before dismissing. Settings made before the first show are kept
 * in fields and replayed by initView during onCreate. setIsVisible picks the rows, setSingleBtn
 * hides the left button and divider, and setRightBtnText relabels the right button.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

public class PermissionDescribeDialog extends Dialog implements View.OnClickListener {

    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;
    private View mDivier;
    /**
     * Row selector read once in initView. Set it through setIsVisible before the first show, since
     * later changes do not update the rows.
     */
    private String isVisible;
    private boolean mSingleBtn = false;
    private String mRightBtnText = null;
    private PermissionDescribeDialogCallback mCallback;

    public PermissionDescribeDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    /**
     * Null or empty text leaves the layout's own label. Before onCreate the text is only stored,
     * and initView applies it.
     */
    public PermissionDescribeDialog setRightBtnText(String text) {
        mRightBtnText = text;
        if (mTvRightBtn != null && !TextUtils.isEmpty(mRightBtnText)) {
            mTvRightBtn.setText(mRightBtnText);
        }
        return this;
    }

    /**
     * The left button's click listener is attached only here, in two-button mode, so in
     * single-button mode only the right button can close the dialog.
     */
    public PermissionDescribeDialog setSingleBtn(boolean singleBtn) {
        mSingleBtn = singleBtn;
        if (mSingleBtn) {
            if (mTvLeftBtn != null) {
                mTvLeftBtn.setVisibility(View.GONE);
            }

            if (mDivier != null) {
                mDivier.setVisibility(View.GONE);
            }
        } else {
            if (mTvLeftBtn != null) {
                mTvLeftBtn.setVisibility(View.VISIBLE);
                mTvLeftBtn.setOnClickListener(this);
            }
            if (mDivier != null) {
                mDivier.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public PermissionDescribeDialog setCallback(PermissionDescribeDialogCallback cb) {
        mCallback = cb;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this makes the buttons the only way to close the dialog.
        setCancelable(false);
        setContentView(R.layout.sq_dialog_permission_descript);
        initData();
        initView();
    }


    private void initView() {
        mTvLeftBtn = findViewById(R.id.btn_left);
        mTvRightBtn = findViewById(R.id.btn_right);
        mTvRightBtn.setOnClickListener(this);
        mDivier = findViewById(R.id.v_divider);
        LinearLayout saveLayout = findViewById(R.id.save_per_layout);
        LinearLayout recordLayout = findViewById(R.id.record_per_layout);
        LinearLayout phoneLayout = findViewById(R.id.phone_per_layout);

        // "1", "2", "3" select which permission rows stay visible; otherwise all are shown
        if ("1".equals(isVisible)) {
            // "1" keeps the save and record rows.
            phoneLayout.setVisibility(View.GONE);
        } else if ("2".equals(isVisible)) {
            // "2" keeps only the save row.
            recordLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        } else if ("3".equals(isVisible)) {
            // "3" keeps only the phone row.
            saveLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
        }
        // Replays settings made before creation, now that the views exist.
        setSingleBtn(mSingleBtn);
        setRightBtnText(mRightBtnText);
        setCanceledOnTouchOutside(false);

    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                if (mCallback != null) {
                    mCallback.onPermissionDescribeDialogCancel();
                }
                this.dismiss();
                break;
            case R.id.btn_right:
                if (mCallback != null) {
                    mCallback.onPermissionDescribeDialogOk();
                }
                this.dismiss();
                break;
        }
    }

    private void initData() {
    }

    public interface PermissionDescribeDialogCallback {
        void onPermissionDescribeDialogOk();

        void onPermissionDescribeDialogCancel();
    }
}
