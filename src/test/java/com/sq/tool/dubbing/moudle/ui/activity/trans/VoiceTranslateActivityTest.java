/*
 * Drives the translation screen through the app's Tools tab against the local server. It covers
 * blank input, a translation with the default language pair, a target switched through the
 * language dialog, and then a third request that lands on the purchase screen. The private
 * translate helper serves the first three steps and reads the screen field, so it only works after
 * that field is set. Answers are checked in the form "[code] text", with the target's code in
 * brackets.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text translation, opened from the Tools tab by a new user (two free tries). */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslateActivityTest {

    /**
     * Set once the translation screen has started; translate reads it.
     */
    private VoiceTranslateActivity screen;

    /** Types the text, presses translate and waits for the server's answer. */
    private String translate(String text) {
        TextView result = screen.findViewById(R.id.tv_text_fanyi);
        // Clearing the old answer first lets the wait below see only the new one; otherwise the
        // previous translation would end it at once.
        result.setText("");
        ((TextView) screen.findViewById(R.id.edit_text)).setText(text);
        AppHost.idle(600);
        screen.findViewById(R.id.btn_layout).performClick();
        // The wait's outcome is ignored. When nothing arrives, as for blank input, the helper
        // returns "" once the 10000 limit passes.
        AppHost.waitFor(() -> result.length() > 0, 10000);
        return result.getText().toString();
    }

    @Test
    public void translatesTextsIntoTheChosenLanguagesThenAsksToBuy() throws Exception {
        AppProcess.fresh();
        LocalServer.start();
        MainCenterActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) {
                f.getView().findViewById(R.id.item_audio_split6).performClick();
            }
        }
        screen = AppHost.start(AppHost.nextStarted());
        assertEquals("中文", ((TextView) screen.findViewById(R.id.tv_left_translate)).getText().toString());
        assertEquals("英语", ((TextView) screen.findViewById(R.id.tv_right_translate)).getText().toString());

        // Two spaces count as empty: no answer arrives, and a toast asks for text instead.
        assertEquals("", translate("  "));
        assertEquals("请输入需要翻译的文字", ShadowToast.getTextOfLatestToast());

        assertEquals("[en] 今天天气很好", translate("今天天气很好"));

        // Picks Japanese as the target language in the language list.
        AppHost.idle(600);
        screen.findViewById(R.id.title_to_translate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_view);
        // Starting at the header count skips header rows, whose items would not cast to
        // LanguageBean.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (ProfileCountry.CODE_JA.equals(((LanguageBean) list.getItemAtPosition(i)).getLanguagecode())) {
                // The position doubles as the id. Clicking the matching row updates the right-hand
                // label that is checked next.
                list.performItemClick(null, i, i);
            }
        }
        assertEquals("日语", ((TextView) screen.findViewById(R.id.tv_right_translate)).getText().toString());
        assertEquals("[ja] 我们明天见", translate("我们明天见"));

        // The free tries are used up: the third translation opens the purchase screen.
        ((TextView) screen.findViewById(R.id.edit_text)).setText("再见");
        AppHost.idle(600);
        screen.findViewById(R.id.btn_layout).performClick();
        Intent next = AppHost.nextStarted();
        // Other started screens are drained until the purchase screen's intent turns up.
        while (next != null && !PayVipActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppHost.nextStarted();
        }
        assertEquals("android_time_translation", next.getStringExtra("order_code"));
        // The refused third request leaves the second translation in place.
        assertTrue(((TextView) screen.findViewById(R.id.tv_text_fanyi)).getText().toString().contains("我们明天见"));
    }
}
