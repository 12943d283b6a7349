/*
 * Lets the user attach a "[#…#]" tag after a character of the text passed as "content_value" and
 * returns the tagged text as "py_content". A character-to-readings map is built from the asset
 * "duoyin_unicode.txt"; findSearch colors each occurrence of a map key in the text, except those
 * starting inside a '['…']' pair, and records the bracket offsets in strIndex and endIndex. A tap
 * on tvText stores the touched offset, and if the touched string passes the Chinese-character,
 * map-key and bracket checks, DisplayValueDialog opens. Its choice arrives through onPyChanged,
 * which inserts or replaces the tag after that offset and redraws the text.
 */
package com.sq.tool.dubbing.moudle.ui.activity.polyphonic;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.ActivityPolyBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.JUnicodeUtils;
import com.sq.tool.dubbing.moudle.tool.TextViewUtils;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.DisplayValueDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolyphonicActivity extends BaseActivity<ActivityPolyBinding, PolyModel> implements DisplayValueDialog.ChoicePyTextListener, PolyCommands {
    /**
     * Blue used for highlighted map keys.
     */
    private int valueColor = Color.parseColor("#1675FE");
    private String result;
    private DisplayValueDialog displayValueDialog;
    /**
     * Keys come from each asset line's code decoded by JUnicodeUtils; values are that line's
     * second field.
     */
    private Map<String, String> dy_map;
    /**
     * Rebuilt on every findSearch call, so they always describe the text last shown in tvText.
     */
    private List<String> strIndex;
    private List<String> endIndex;
    /**
     * Character offset of the last tap, -1 when it missed the text; onPyChanged writes the tag
     * right after it.
     */
    private int offset = 0;

    @Override
    public void initData() {
        result = getIntent().getStringExtra("content_value");
        WindowUtil.setWindowKeepScreenOn(getWindow()); // 保持屏幕常亮

        // Built before bindData, which needs the map to color the text.
        dy_map = getStringToMap(readAssertResource(this, "duoyin_unicode.txt"));
        bindData();

        binding().tvText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof TextView) {
                    TextView widget = (TextView) v;
                    Object text = widget.getText();
                    if (text instanceof Spanned) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_UP) {
                            // Updated on up, so checkIsKh and onPyChanged see the
                            // latest touch. The value is -1 when the touch is not on the text.
                            offset = getTouchedIndex(widget, event);

                            String str = "";
                            //获取点击区域
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            // Converts view coordinates to layout coordinates by removing the
                            // padding and adding the scroll, as getTouchedIndex also does.
                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();

                            x += widget.getScrollX();
                            y += widget.getScrollY();

                            str = TextViewUtils.getTextViewSelectionByTouch(binding().tvText, x, y);

                            // The dialog opens only when the string has a Chinese character, is a
                            // key of dy_map, and offset is not inside a bracket pair.
                            if (!TextUtils.isEmpty(str) && checkcountname(str) && checkMapKey(str) && checkIsKh()) {
                                showDisplayValueDialog(str);
                            }
                        }
                    }
                }
                // The down is consumed so that the up reaches this listener; a scroll of the parent
                // cancels the touch instead.
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }
        });
    }


    //获取点击textview的位置
    public static int getTouchedIndex(TextView textView, MotionEvent event) {
        // Returns the character offset under the touch, or -1 for null arguments, for a point
        // outside the touched line's bounds, or for one past the end of the text.
        if (textView == null || event == null)
            return -1;
        int x = (int) event.getX(), y = (int) event.getY();
        //获取点击区域
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        // getLineForVertical clamps to the first or last line, so the bounds test below is what
        // rejects taps above, below or beside the text.
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)
                || y < layout.getLineTop(line) || y > layout.getLineBottom(line)) {
            return -1;
        } else {
            int off = layout.getOffsetForHorizontal(line, x);
            // An offset beyond the text length minus the characters ellipsized on this line means
            // the tap fell past the visible end.
            if (off > textView.getText().length() - layout.getEllipsisCount(line)) {//末尾下一行
                return -1;
            } else {
                float left = layout.getPrimaryHorizontal(off);
                // getOffsetForHorizontal returns the nearest character boundary, so a tap on a
                // character's right half yields the next offset; stepping back one fixes that.
                // Example: character 3 spans x 30 to 40; a tap at 37 gives offset 4 at x 40, which
                // is right of 37, so 3 is returned, while a tap at 32 gives 3 directly.
                if (left > x) {
                    return off - 1;
                }
                return off;
            }
        }
    }


    /**
     * True when the string holds at least one character in the range U+4E00 to U+9FA5, the common
     * CJK ideographs.
     */
    public boolean checkcountname(String type) {
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(type);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Only strings that have an entry from the asset can open the dialog.
     */
    public boolean checkMapKey(String key) {
        if (dy_map.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when offset lies from a '[' up to, but not including, its paired ']'. Example:
     * '[' at 3 and ']' at 8 block offsets 3 to 7. It uses the lists from the last findSearch, so
     * it matches the text currently shown.
     */
    public boolean checkIsKh() {
        for (int i = 0; i < strIndex.size() && i < endIndex.size(); i++) {
            if (Integer.parseInt(strIndex.get(i)) <= offset && Integer.parseInt(endIndex.get(i)) > offset) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any existing dialog is cancelled and dropped before a new one is built, so at most one is on
     * screen; the new one gets the tapped string, the full map, and this activity as its
     * ChoicePyTextListener.
     */
    private void showDisplayValueDialog(String str) {
        if (displayValueDialog != null) {
            if (displayValueDialog.isShowing())
                displayValueDialog.cancel();
            displayValueDialog = null;
        }
        displayValueDialog = new DisplayValueDialog(getActivity(), str, dy_map);
        displayValueDialog.setChoicePyTextListener(this);
        displayValueDialog.show();
    }


    @Override
    protected void _exit() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }


    /**
     * 绑定再viewmodel中
     */
    private void bindData() {
        getViewModel().setSetActivityCommands(this);
        binding().setModel(getViewModel());
        //  这个给viewmodel中赋值，从而viewmodel具备view层的能力
        if (result != null) {
            // Also fills strIndex and endIndex, which checkIsKh reads on each tap.
            binding().tvText.setText(findSearch(valueColor, result, mapConvertString(dy_map)));
        }
    }


    /**
     * Returns the asset's text, or an empty string if it cannot be opened or read.
     */
    public String readAssertResource(Context context, String strAssertFileName) {
        String strResponse = "";
        try {
            AssetManager assetManager = context.getAssets();
            InputStream ims = assetManager.open(strAssertFileName);
            strResponse = getStringFromInputStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    /**
     * Reads line by line and appends '\n' after each, so the result ends with a newline even when
     * the input does not, and '\r\n' endings become '\n'. A read error stops reading and keeps
     * what was read so far. The reader uses the platform default charset.
     */
    private static String getStringFromInputStream(InputStream a_is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(a_is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {

        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

    public static Map<String, String> getStringToMap(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        // 按换行分割字符串为字符串数组
        String[] str1 = str.split("\n");
        // Initial capacity is sized from the line count.
        Map<String, String> map = new HashMap<>(str1.length);

        for (String string : str1) {
            // 按空格分割字符串
            String[] str2 = string.split(" ");
            if (str2[1].indexOf(",") >= 0) {
                String key = JUnicodeUtils.unicodeToString("\\u" + str2[0]);
                map.put(key, str2[1]);
            }
        }
        return map;
    }


    /**
     * Keys come out in the HashMap's iteration order, which is unspecified; findSearch applies
     * them in that order.
     */
    public static String[] mapConvertString(Map<String, String> map) {
        Set<String> set = map.keySet();
        String[] keys = set.toArray(new String[set.size()]);
        return keys;
    }

    /**
     * First records every '[' and ']' offset, replacing the previous lists. Each key is then used
     * as a regular expression, and a match is colored unless its start lies from a '[' up to, but
     * not including, its paired ']', the same test checkIsKh applies to taps. Example: in
     * "a[#b#]b" with key "b", the match at 3 is skipped and the one at 6 is colored.
     */
    public SpannableString findSearch(int color, String content, String[] keys) {
        strIndex = new ArrayList<>();
        endIndex = new ArrayList<>();

        for (int i = 0; i < content.length(); i++) {
            String value = content.substring(i, i + 1);
            if (value.equals("[")) {
                strIndex.add(i + "");
            }
            if (value.equals("]")) {
                endIndex.add(i + "");
            }
        }
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < keys.length; i++) {
            String str = keys[i];
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(spannable);
            while (m.find()) {
                boolean can_color = true;
                for (int j = 0; j < strIndex.size() && j < endIndex.size(); j++) {
                    if (Integer.parseInt(strIndex.get(j)) <= m.start() && Integer.parseInt(endIndex.get(j)) > m.start()) {
                        can_color = false;
                        break;
                    }
                }
                if (can_color) {
                    int start = m.start();
                    int end = m.end();
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    continue;
                }
            }
        }
        return spannable;
    }

    /**
     * Builds the new text from result, not from the displayed text: if a "[#" tag already follows
     * the tapped character it is replaced, otherwise a "[#word#]" tag is inserted after it.
     * Example: result "ab", offset 0 and word "x" give "a[#x#]b"; choosing "y" at the same offset
     * then gives "a[#y#]b".
     */
    @Override
    public void onPyChanged(String word, String py) {
        StringBuffer sb = new StringBuffer(result);
        // offset + 1 equal to the length means the tapped character is the last one, so nothing
        // follows it to test with startsWith.
        if (result.length() == offset + 1) {
            if (result.endsWith("#]")) {
                int last_idx = result.indexOf("#]", offset);
                sb.replace(offset + 1, last_idx + 1, "[#" + word + "#]");
            } else {
                sb.insert(offset + 1, "[#" + word + "#]");
            }
        } else if (result.startsWith("[#", offset + 1)) {
            // last_idx is the first "#]" from offset on; replacing up to last_idx + 2 removes the
            // old tag including its ']'.
            int last_idx = result.indexOf("#]", offset);
            sb.replace(offset + 1, last_idx + 2, "[#" + word + "#]");
        } else {
            sb.insert(offset + 1, "[#" + word + "#]");
        }
        // Redrawing through findSearch also rebuilds the bracket lists for the new text, so the
        // new tag is left uncolored and blocked for taps.
        binding().tvText.setText(findSearch(valueColor, sb.toString(), mapConvertString(dy_map)));
        // Updated after redrawing, so later taps and set_oksure see the tagged text.
        this.result = sb.toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_poly;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void set_back() {
        _exit();
    }

    @Override
    public void set_oksure() {
        Intent intent = new Intent();
        // Returns the text with every tag added; -1 is the value of Activity.RESULT_OK.
        intent.putExtra("py_content", result);
        setResult(-1, intent);
        finish();
    }
}
