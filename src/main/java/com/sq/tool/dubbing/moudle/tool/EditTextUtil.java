/*
 * Static helpers for EditText fields and the soft keyboard: switching focus and cursor, blocking
 * the copy and paste menu, moving the cursor without firing a TextWatcher, toggling ellipsis
 * against editability, and showing or hiding the input method. No state is kept apart from one
 * shared TextKeyListener that showEllips puts back on fields.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public class EditTextUtil {
    private static final String TAG = "SoftKeyboardUtil";

    private EditTextUtil() {
    }

    public static void setFocusableMode(EditText et, boolean isMode) {
        // 设置EditText是否可以获得焦点
        if (isMode) {

            et.setCursorVisible(true);// 设置输入框中的光标可见
            et.setFocusable(true);// 可获得焦点
            et.setFocusableInTouchMode(true);// 触摸时有焦点

        } else {

            et.setCursorVisible(false);// 无光标
            // View.setFocusable(false) also clears focusable-in-touch-mode, so no separate call is
            // needed here.
            et.setFocusable(false);// 无焦点
        }
    }

    public static void setFocusableMode2(EditText et, boolean isMode) {
        // 设置EditText是否可以获得焦点
        if (isMode) {
            et.setCursorVisible(true);// 设置输入框中的光标可见
            // setFocusableInTouchMode(true) also makes the view focusable, so this branch ends
            // with the same focus state as setFocusableMode.
            et.setFocusableInTouchMode(true);// 触摸时有焦点

        } else {

            et.setCursorVisible(false);// 无光标
            et.setFocusable(false);// 无焦点
        }
    }

    /**
     * Uses three layers, a consuming long-click listener, non-long-clickable and non-selectable
     * flags, and a selection callback, so no path brings up the menu; a null field is left
     * untouched.
     */
    public static void disableEditTextSelectionActionMode(EditText editText) {
        if (null != editText) {
            // 彻底禁止弹出 复制 粘贴框
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press before the default selection handling
                    // can start.
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new DisableActionModeCallback());
        }
    }

    public static void setSelectionWithoutTextChangeCallback(EditText editText, TextWatcher watcher, int pos) {
        // The watcher is detached so moving the cursor does not trigger it, then re-attached even
        // when setSelection fails.
        editText.removeTextChangedListener(watcher);
        try {
            // Example: with text "abc", pos 5 throws IndexOutOfBoundsException, which is swallowed
            // and the cursor stays where it was.
            editText.setSelection(pos);
        } catch (Exception e) {
        }
        editText.addTextChangedListener(watcher);
    }

    public static String getTrimText(EditText text) {
        Editable e;
        String intro;
        if (text == null) {
            // Returns null for a null field or null text; whitespace-only text yields an empty
            // string.
            return null;
        }
        e = text.getText();
        if (e == null) {
            return null;
        }
        intro = e.toString().trim();
        return intro;
    }

    public static boolean isShouldHideSoftKeyBoard(View v, MotionEvent e) {
        if (null != v) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The view's window coordinates are compared with e's x and y, so e must use window
            // coordinates too, as in an Activity's dispatchTouchEvent. Example: left 10, top 100,
            // width 200, height 50 gives the box 10..210 by 100..150; a touch at (50, 120) returns
            // false, while (10, 120) is on the edge and returns true because the bounds are
            // exclusive.
            if (e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom) {
                // 点击在输入框内时不隐藏
                return false;
            } else {
                return true;
            }
        }
        // A null view never asks to hide the keyboard.
        return false;
    }

    /**
     * Shared by every field passed to showEllips; plain typing with no capitalization and no
     * auto-text.
     */
    private static TextKeyListener mTextKeyListener = new TextKeyListener(TextKeyListener.Capitalize.NONE, false);

    public static void showEllips(EditText editText, boolean isSet) {
        if (isSet) {
            // Removing the key listener makes the field read-only while the text is ellipsized at
            // the end; the else branch undoes both.
            editText.setKeyListener(null);
            editText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            editText.setEllipsize(null);
            editText.setKeyListener(mTextKeyListener);
        }
    }


    public static void hideSoftKeyboard(Activity act) {
        try {
            View view = act.getCurrentFocus();
            // With nothing focused in the activity there is no window token and nothing is hidden.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) act
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }

    public static void hideSoftKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is currently served by the input
        // method.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 自动隐藏软键盘

        }
    }

    public static void hideSoftKeyboard(Context mContext, List<View> list) {
        // A null list does nothing; each listed view is hidden through its own window token.
        if (list == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : list) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideDialogSoftKeyboard(Activity act) {
        try {
            InputMethodManager imm = (InputMethodManager) act
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles only while an editor is connected to the input method; toggleSoftInput flips
            // the keyboard's visibility.
            if (imm.isAcceptingText()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
        }
    }

    public static void showSoftKeyboard(final Context context, final View view) {
        if (context == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null || view == null) {
                return;
            }
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return;
        }
        // Flag 0 hides the keyboard however it was shown; a null context or view returns quietly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
