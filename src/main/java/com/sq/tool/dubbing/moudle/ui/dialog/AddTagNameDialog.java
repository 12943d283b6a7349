/*
 * Collects a short name in a centred, title-less dialog and hands it back along with the stored
 * TagBgm. The chained setters only take effect if called before the first show, because onCreate
 * reads them once in initView. show(String, Handler) fills the field and opens the keyboard. Every
 * edit then reruns isNameValid through afterTextChanged, which toggles the warning and the confirm
 * colour. Confirm rechecks the trimmed text and, when it fits, passes fileItem and the name to the
 * RenameFileSuccessListener before dismissing.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;
import com.sq.tool.dubbing.network.req.data.TagBgm;

import java.util.List;

public class AddTagNameDialog extends Dialog implements View.OnClickListener, TextWatcher {
    private Context mContext;
    private EditText editText;
    private TextView ok, cancel;
    private TextView titleTxt, warning;
    private String title, hintStr, editTxtStr;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;
    private RenameFileSuccessListener renameFileSuccessListener;
    private RelativeLayout editBg;
    /**
     * This item is carried through the dialog untouched and returned in the rename callback. It is
     * null unless setFileItem was called.
     */
    private TagBgm fileItem;
    private List<String> names;

    public TagBgm getFileItem() {
        return fileItem;
    }

    public void setFileItem(TagBgm fileItem) {
        this.fileItem = fileItem;
    }

    public AddTagNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener) {
        this.renameFileSuccessListener = renameFileSuccessListener;
        return this;
    }

    public interface RenameFileSuccessListener {
        public void renameFileSuccess(TagBgm fileItem, String name);
    }

    public AddTagNameDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AddTagNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public AddTagNameDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    protected AddTagNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public AddTagNameDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public AddTagNameDialog setHintStr(String hintStr) {
        this.hintStr = hintStr;
        return this;
    }

    public AddTagNameDialog setEditTxtStr(String editTxtStr) {
        this.editTxtStr = editTxtStr;
        return this;
    }

    public AddTagNameDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public AddTagNameDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_tag_rename_file);
        // The transparent background lets the layout's own drawable form the dialog shape. Outside
        // taps do not close it, so only the two buttons end it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * mContext must be an Activity because the delayed keyboard call casts it, and editTextContent
     * must not be null. The text is cut to ten chars so it opens valid: "abcdefghijklmno" (15)
     * becomes "abcdefghij". setText fires afterTextChanged, which refreshes the warning state, and
     * the cursor is placed at the end.
     */
    public void show(String editTextContent, Handler handler) {
        show();
        String newContent = "";
        if (editTextContent.length() > 10) {
            newContent = editTextContent.substring(0, 10);
        } else {
            newContent = editTextContent;
        }
        editText.setText(newContent);
        editText.setSelection(newContent.length());
        // The keyboard is requested 300 ms later through the caller's handler, after the newly
        // shown window has had time to attach and take focus.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);
    }

    /**
     * Only non-empty setter values replace the layout's defaults. The watcher is registered last,
     * so the preset text set here does not trigger validation.
     */
    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        warning = (TextView) findViewById(R.id.warning);
        titleTxt = (TextView) findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        editText = findViewById(R.id.dialog_edit);
        editBg = (RelativeLayout) findViewById(R.id.edit_bg);
        if (!TextUtils.isEmpty(hintStr)) {
            editText.setHint(hintStr);
        }
        if (!TextUtils.isEmpty(editTxtStr)) {
            editText.setText(editTxtStr);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        if (!TextUtils.isEmpty(positiveName)) {
            ok.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * Length is counted in UTF-16 chars of the already trimmed text, so an emoji counts as two.
     * Over ten shows the warning, greys confirm, swaps in the warning background and returns
     * false. Ten or fewer restores the blue text and normal background. An empty or all-space
     * entry has length 0 and counts as valid.
     */
    private boolean isNameValid(String name) {
        Log.e("check_size", "name_size:" + name.length());
        if (name.length() > 10) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多10个字符");
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            return false;
        } else {
            ok.setTextColor(Color.parseColor("#1E75F8"));
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_name_bg);
            warning.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                dismiss();
                break;
            case R.id.ok:
                // Trimming matches afterTextChanged, so "  tag  " is checked and returned as
                // "tag". If the check fails, the dialog stays open with the warning visible.
                String fileName = editText.getText().toString().trim();
                if (isNameValid(fileName)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    if (renameFileSuccessListener != null) {
                        renameFileSuccessListener.renameFileSuccess(fileItem, fileName);
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(String content);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The return value is ignored here, since only confirm acts on the check.
        isNameValid(editable.toString().trim());
    }
}
