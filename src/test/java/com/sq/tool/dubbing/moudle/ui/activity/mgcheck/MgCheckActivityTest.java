/*
 * Feeds text through the home editor's sensitive-word button and checks the screen that opens. It
 * covers which spans are coloured, how deleting next to a '#' behaves, and which inputs are
 * refused with a toast instead.
 */
package com.sq.tool.dubbing.moudle.ui.activity.mgcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;


import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.HomeEditorHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The sensitive-word check, reached from the home tab's editor as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MgCheckActivityTest {

    private android.view.View home;

    @Before
    public void setUp() throws Exception {
        home = HomeEditorHost.homeTab();
    }

    @Test
    public void marksEveryListedWordAndNothingElse() {
        String text = "本品全网第一，绝对好用，不是最低的价格，就是最低价";
        MgCheckActivity screen = AppHost.start(HomeEditorHost.press(home, text, R.id.btn_sensitive));
        TextView shown = screen.findViewById(R.id.tv_text);
        assertEquals(text, shown.getText().toString());
        Spanned spanned = (Spanned) shown.getText();
        List<String> marked = new ArrayList<>();
        for (ForegroundColorSpan s : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Only spans in this red count as hits, so other colouring on the text is ignored.
            if (s.getForegroundColor() == Color.parseColor("#FF2E2E")) {
                marked.add(text.substring(spanned.getSpanStart(s), spanned.getSpanEnd(s)));
            }
        }
        // Sorting in natural string order makes the check independent of span order. '最低的价格'
        // yields no hit while '最低价' does, and each hit span is one list entry, so a repeated word
        // would appear twice.
        marked.sort(null);
        assertEquals(List.of("全网第一", "最低价", "绝对"), marked);
    }

    /** Deleting a character after '#' with no '[' before it removes only that character. */
    @Test
    public void deletingAfterAHashWithNoTagBeforeItRemovesOneCharacter() {
        MgCheckActivity screen = AppHost.start(HomeEditorHost.press(home, "绝对好#xz[y]", R.id.btn_sensitive));
        EditText edit = screen.findViewById(R.id.tv_update_text);
        assertEquals("绝对好#xz[y]", edit.getText().toString());
        // Indexes run 绝0 对1 好2 #3 x4 z5, so the cursor sits after 'x' and delete(4, 5) removes the
        // one character right after '#'; the '[' at 6 comes later.
        edit.setSelection(5);
        edit.getText().delete(4, 5);
        AppHost.idle(100);
        assertEquals("绝对好#z[y]", edit.getText().toString());
    }

    @Test
    public void textWithoutHitsOrEmptyIsNotOpened() {
        assertNull(HomeEditorHost.press(home, "今天天气很好，我们去公园散步", R.id.btn_sensitive));
        assertEquals("当前文本不存在敏感词", ShadowToast.getTextOfLatestToast());
        // Whitespace-only text gets the empty-text toast, not the no-hits one.
        assertNull(HomeEditorHost.press(home, "   ", R.id.btn_sensitive));
        assertEquals("当前文本信息为空", ShadowToast.getTextOfLatestToast());
    }
}
