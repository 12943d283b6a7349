/*
 * Shows the text passed in as "content_value" in two views, tvText and tvUpdateText, with every
 * word that SensitiveWordsUtils.getSensitiveWord returns for it colored red, and returns the
 * edited text of tvUpdateText as "mgc_content" on save. The activity registers itself with
 * MgModel, whose click command calls back into set_back, set_oksave or set_cancle. Offsets of '['
 * and ']' are kept in strIndex and endIndex; they are filled in initData and rebuilt on each
 * finger-point selection, after which moveSlector moves the cursor past any bracket pair it landed
 * inside. A TextWatcher on tvUpdateText removes a bracketed section in one step when a deletion
 * leaves the cursor just after '#', '@' or '&'.
 */
package com.sq.tool.dubbing.moudle.ui.activity.mgcheck;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.ActivityMgcCheckBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.mgchelper.SensitiveWordsUtils;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.util.SoftKeyBoardListener;
import com.sq.tool.dubbing.moudle.ui.view.FingerPointCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MgCheckActivity extends BaseActivity<ActivityMgcCheckBinding, MgModel> implements MgCommands, FingerPointCallback {

    /**
     * Red used for every highlighted span in both views.
     */
    private int valueColor = Color.parseColor("#FF2E2E");
    private String result;
    /**
     * Offsets of each '[' (and, in endIndex, each ']') stored as decimal strings and paired by
     * list position, so the i-th '[' is matched with the i-th ']' whatever lies between them.
     */
    private List<String> strIndex;
    private List<String> endIndex;

    @Override
    public void initData() {
        // May be null; then bindData sets no text and the bracket lists are not built here.
        result = getIntent().getStringExtra("content_value");
        WindowUtil.setWindowKeepScreenOn(getWindow()); // 保持屏幕常亮
        bindData();

        // Without both brackets the lists stay null until onFingerPointSelection builds them;
        // moveSlector checks for null.
        if (!TextUtils.isEmpty(result) && result.contains("[") && result.contains("]")) {
            strIndex = new ArrayList<>();
            endIndex = new ArrayList<>();

            // Example: "a[#b#]" gives strIndex ["1"] and endIndex ["5"].
            for (int i = 0; i < result.length(); i++) {
                String value = result.substring(i, i + 1);
                if (value.equals("[")) {
                    strIndex.add(i + "");
                }
                if (value.equals("]")) {
                    endIndex.add(i + "");
                }
            }
        }

        // Added last, so the setText calls made in bindData run before the watcher exists and
        // never reach afterTextChanged.
        binding().tvUpdateText.addTextChangedListener(textWatcher);
    }

    /**
     * Text length recorded just before each change, so afterTextChanged can tell a deletion (new
     * length smaller) from an insert or a same-length replacement.
     */
    private int total_lonth = 0;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            total_lonth = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString();
            //小于原始长度，证明删除
            boolean jx_delete = total_lonth > s.length();
            // When a deletion leaves the cursor right after '#', '@' or '&' in text that has a
            // '[' at or before the cursor, everything from that '[' up to the cursor is removed in one step. Example:
            // deleting ']' from "ab[#x#]cd" leaves "ab[#x#cd" with the cursor at 6. The scan finds
            // '[' at 2, so the text becomes "abcd" with the cursor at 2.
            if (jx_delete) {
                int idx = binding().tvUpdateText.getSelectionStart();
                // lastIndexOf("[", idx) requires a '[' at or before the cursor; idx > 0 guards the
                // charAt(idx - 1) reads.
                if (trim.lastIndexOf("[", idx) >= 0 && trim.length() >= idx && idx > 0 &&
                        (String.valueOf(trim.charAt(idx - 1)).equals("#")
                                || String.valueOf(trim.charAt(idx - 1)).equals("@")
                                || String.valueOf(trim.charAt(idx - 1)).equals("&"))) {
                    int left_index = 0;
                    // With the cursor at the very end, charAt(idx) would be past the text, so this
                    // loop tests the character before i and takes i - 1 as the '[' position.
                    if (idx == trim.length()) {
                        //最后一个点
                        for (int i = idx; i >= 0; i--) {
                            if (String.valueOf(trim.charAt(i - 1)).equals("[")) {
                                left_index = i - 1;
                                break;
                            }
                        }
                    } else {
                        for (int i = idx; i >= 0; i--) {
                            if (String.valueOf(trim.charAt(i)).equals("[")) {
                                left_index = i;
                                break;
                            }
                        }
                    }
                    // Detached while the text is replaced, so setText does not re-enter
                    // afterTextChanged with the shorter text and start another removal.
                    binding().tvUpdateText.removeTextChangedListener(textWatcher);
                    // Keeps the text before '[' and the text from the cursor on. The check above
                    // ensures a '[' was found.
                    String merge_str = trim.substring(0, left_index) + trim.substring(idx, trim.length());
                    // A plain String is set here, so the rewritten text carries no color spans.
                    binding().tvUpdateText.setText(merge_str);
                    binding().tvUpdateText.addTextChangedListener(textWatcher);

                    // The cursor goes to where the removed section began.
                    binding().tvUpdateText.setSelection(left_index);
                }
            }
        }
    };

    /**
     * After a 500 ms delay, if post lies strictly after a '[' and at or before its paired ']', the
     * cursor is moved to just past that ']'. Example: with '[' at 2 and ']' at 6, post 4 or 6
     * moves the cursor to 7, while post 2 leaves it where it is.
     */
    private void moveSlector(final int post) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (strIndex != null && strIndex.size() > 0) {
                    for (int i = 0; i < strIndex.size() && i < endIndex.size(); i++) {
                        if (Integer.parseInt(strIndex.get(i)) < post && Integer.parseInt(endIndex.get(i)) >= post) {
                            binding().tvUpdateText.setSelection(Integer.parseInt(endIndex.get(i)) + 1);
                        }
                    }
                }
            }
        }, 500);

    }

    @Override
    protected void _exit() {
        finish();
        // Plays the stay/left_out animation pair in place of the default finish transition.
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }


    /**
     * 绑定再viewmodel中
     */
    private void bindData() {
        // Gives the view model this activity as its MgCommands target, so its click command can
        // call set_back, set_oksave and set_cancle.
        getViewModel().setSetActivityCommands(this);
        binding().setModel(getViewModel());
        //  这个给viewmodel中赋值，从而viewmodel具备view层的能力
        listenerSoftKeyBoardChange();//监听软键盘变化
        binding().tvUpdateText.setCallback(this);
        if (result != null) {
            // Words are looked up once in the original text; both views get the same red spans.
            Set<String> sensitiveWord = SensitiveWordsUtils.getSensitiveWord(result);
            String[] convertKey = sensitiveWord.toArray(new String[sensitiveWord.size()]);
            binding().tvText.setText(findSearch(valueColor, result, convertKey));
            binding().tvUpdateText.setText(findSearch(valueColor, result, convertKey));
        }
    }

    private void listenerSoftKeyBoardChange() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int softKeybardHeight) {
                // Hides the button row and the mark view while the soft keyboard is up; they
                // return when it hides.
                binding().btnLayout.setVisibility(View.GONE);
                binding().mark.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyBoardHide(int softKeybardHeight) {
                binding().btnLayout.setVisibility(View.VISIBLE);
                binding().mark.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Each key is compiled as a regular expression, so regex metacharacters in a word are
     * interpreted rather than matched literally. Every match of every key gets its own span.
     * Example: key "ab" in "xabyab" colors offsets 1 to 3 and 4 to 6.
     */
    public static SpannableString findSearch(int color, String content, String[] keys) {
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < keys.length; i++) {
            String str = keys[i];
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(spannable);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // SPAN_EXCLUSIVE_INCLUSIVE makes text typed right after a match take the color,
                // while text typed right before it does not.
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannable;
    }


    @Override
    public void set_back() {
        _exit();
    }

    @Override
    public void set_oksave() {
        Intent intent = new Intent();
        // The caller receives the edited text with leading and trailing whitespace trimmed.
        intent.putExtra("mgc_content", binding().tvUpdateText.getText().toString().trim());
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void set_cancle() {
        _exit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mgc_check;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void onFingerPointSelection(int pos) {
        // The lists are rebuilt from the current edited text, since edits shift the offsets found
        // in initData.
        String trim = binding().tvUpdateText.getText().toString();
        // Without both brackets the lists keep their previous contents and no cursor move is
        // scheduled.
        if (trim.contains("[") && trim.contains("]")) {
            strIndex = new ArrayList<>();
            endIndex = new ArrayList<>();

            for (int i = 0; i < trim.length(); i++) {
                String value = trim.substring(i, i + 1);
                if (value.equals("[")) {
                    strIndex.add(i + "");
                }
                if (value.equals("]")) {
                    endIndex.add(i + "");
                }
            }
            moveSlector(pos);
        }
    }
}
