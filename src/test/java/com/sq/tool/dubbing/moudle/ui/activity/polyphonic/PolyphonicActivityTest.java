package com.sq.tool.dubbing.moudle.ui.activity.polyphonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;


import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.HomeEditorHost;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.DisplayValueDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The polyphone screen, reached from the home tab's editor as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PolyphonicActivityTest {

    private android.view.View home;

    @Before
    public void setUp() throws Exception {
        home = HomeEditorHost.homeTab();
    }

    @Test
    public void marksPolyphonesAndWritesThePickedReadingIntoTheText() {
        PolyphonicActivity screen = AppHost.start(HomeEditorHost.press(home, "行长说他还好", R.id.btn_homograph));

        TextView text = screen.findViewById(R.id.tv_text);
        assertEquals("XXX_XX", marks(text));

        // Taps 行 (行长, háng) and picks its second reading. This host measures every glyph 1 px
        // wide, so the tap finds its offset but TextViewUtils' strict hit test finds no glyph; the
        // dialog the tap opens on a device is opened here as showDisplayValueDialog does.
        HomeEditorHost.tap(text, 0);
        DisplayValueDialog picker = new DisplayValueDialog(screen, "行",
                PolyphonicActivity.getStringToMap(screen.readAssertResource(screen, "duoyin_unicode.txt")));
        picker.setChoicePyTextListener(screen);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[ háng ]", ((TextView) dialog.findViewById(R.id.py_two)).getText().toString());
        dialog.findViewById(R.id.py_two).performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        AppHost.idle(100);
        assertEquals("行[#hang2#]长说他还好", text.getText().toString());
        assertEquals("X_________XX_XX", marks(text));

        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("行[#hang2#]长说他还好", shadowOf(screen).getResultIntent().getStringExtra("py_content"));
    }

    @Test
    public void textWithoutPolyphonesShowsNoMarksAndEmptyTextIsRefused() {
        PolyphonicActivity screen = AppHost.start(HomeEditorHost.press(home, "今天我们吃苹果", R.id.btn_homograph));
        assertEquals("_______", marks(screen.findViewById(R.id.tv_text)));
        assertNull(HomeEditorHost.press(home, "", R.id.btn_homograph));
        assertEquals("当前文本信息为空", ShadowToast.getTextOfLatestToast());
    }

    /** Text with an unclosed '[' opens and its polyphones are marked. */
    @Test
    public void textWithAnUnclosedBracketOpensWithItsPolyphonesMarked() {
        PolyphonicActivity screen = AppHost.start(HomeEditorHost.press(home, "行长[说他还好", R.id.btn_homograph));
        TextView text = screen.findViewById(R.id.tv_text);
        assertEquals("行长[说他还好", text.getText().toString());
        assertEquals("XX_X_XX", marks(text));
    }

    /** One letter per character: X where the text is marked blue, _ elsewhere. */
    private static String marks(TextView view) {
        Spanned s = (Spanned) view.getText();
        char[] out = new char[s.length()];
        java.util.Arrays.fill(out, '_');
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.parseColor("#1675FE")) {
                for (int i = s.getSpanStart(span); i < s.getSpanEnd(span); i++) {
                    out[i] = 'X';
                }
            }
        }
        return new String(out);
    }
}
