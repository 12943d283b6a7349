/*
 * Modal rename dialog that checks the text field on every edit through its own TextWatcher
 * callback. On OK it hands the trimmed name and the stored FileItem to a
 * RenameFileSuccessListener, then dismisses. Builder-style setters store the title, hint, initial
 * text and button labels in fields. initView copies those fields onto the views during onCreate,
 * so they must be set before the first show. Each check result shows up in three places: a warning
 * line, the field's warning or normal background, and a grey or blue OK label. The boolean the
 * check returns decides what an OK click does.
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

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;

import java.util.List;

public class EditFileNameDialog extends Dialog implements View.OnClickListener, TextWatcher {
    private TextView cancel;
    private TextView ok;
    private TextView warning;
    private TextView titleTxt;
    private EditText editText;
    private Context mContext;
    private RelativeLayout editBg;
    private String hintStr;
    private String title;
    private String editTxtStr;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;
    /**
     * Names counted as already taken: when the list is non-null, an entry equal to the trimmed
     * input fails the check, and null skips that check.
     */
    private List<String> names;
    private RenameFileSuccessListener renameFileSuccessListener;
    /**
     * Item being renamed; it is only passed on to the listener, unchanged, when OK succeeds.
     */
    private FileItem fileItem;

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public EditFileNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener){
        this.renameFileSuccessListener=renameFileSuccessListener;
        return this;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming here matches the OK handler, so leading or trailing spaces never count toward
        // emptiness or the 30-character limit; "  ab " is checked as "ab".
        String name = s.toString().trim();
        isNameValid(name);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    public interface OnCloseListener {
        void onClick(String s);
    }


    public interface RenameFileSuccessListener {
        void renameFileSuccess(FileItem fileItem,String name);
    }

    public EditFileNameDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected EditFileNameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        this.mContext = context;
    }


    public EditFileNameDialog setTitleStr(String str) {
        this.title = str;
        return this;
    }

    public EditFileNameDialog setHintStr(String str) {
        this.hintStr = str;
        return this;
    }

    public EditFileNameDialog setEditTxtStr(String str) {
        this.editTxtStr = str;
        return this;
    }

    public EditFileNameDialog setPositiveButton(String str) {
        this.positiveName = str;
        return this;
    }

    public EditFileNameDialog setNegativeButton(String str) {
        this.negativeName = str;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除顶部状态栏
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_rename_file);
        // Colour 0 is fully transparent, so the layout's own background shows instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside the window do not close it; the cancel and OK buttons dismiss it
        // explicitly.
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Needs a non-null name and a Context that is an Activity, because of the cast below. Calling
     * show() first runs onCreate on the first display, so editText exists and already has its
     * watcher; the setText below therefore checks the name at once.
     */
    public void show(String name, Handler handler) {
        show();
        // Prefilled text is cut to the 30-character limit so it passes the length check; a
        // 35-character name keeps its first 30 characters.
        if (name.length() > 30) {
            name = name.substring(0, 30);
        }
        editText.setText(name);
        // Puts the caret after the last character so typing appends.
        editText.setSelection(name.length());

        // The keyboard request is posted 300 ms later on the caller's handler, so it runs only
        // after show() has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);

    }

    /**
     * Each stored string overrides the layout's text only when non-empty, so a null or "" setter
     * value keeps whatever sq_dialog_rename_file defines.
     */
    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        warning = findViewById(R.id.warning);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);

        editText = findViewById(R.id.dialog_edit);
        editBg = findViewById(R.id.edit_bg);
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

        if (!TextUtils.isEmpty(this.title)) {
            titleTxt.setText(this.title);
        }
        // The watcher is attached last, so prefilling editTxtStr above does not run a check; the
        // first check comes from the next edit or from show(String, Handler).
        editText.addTextChangedListener(this);

    }

    /**
     * 验证名字是否ok
     */
    private boolean isNameValid(String name) {

        // Checks run in a fixed order: empty, then already taken, then too long. The first failure
        // sets the warning text, the warning background and a grey OK label, then returns false.
        // For example, "   " trims to "" and stops at the first check.
        Log.e("check_size", "name_size:" + name.length());

        if (TextUtils.isEmpty(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }

        if (names != null && names.contains(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }


        // Accepted names are at most 30 characters after trimming: 30 passes, 31 fails.
        if (name.length() > 30) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多30个字符");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }

        // Every check passed, so the normal background, a blue OK label and a hidden warning
        // replace any earlier failure state.
        ok.setTextColor(Color.parseColor("#1E75F8"));
        editBg.setBackgroundResource(R.drawable.sq_edit_folder_name_bg);
        warning.setVisibility(View.GONE);
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                dismiss();
                break;
            case R.id.ok:
                // The grey OK colour is only a visual hint, since the button stays clickable. The
                // name is checked again here, and an invalid one leaves the dialog open with its
                // warning shown.
                String name = editText.getText().toString().trim();
                if (isNameValid(name)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    // With no listener set, a valid OK still closes the dialog and the name goes
                    // nowhere.
                    if (renameFileSuccessListener!=null){
                        renameFileSuccessListener.renameFileSuccess(fileItem,name);
                    }
                    dismiss();
                }
                break;

        }
    }


}
