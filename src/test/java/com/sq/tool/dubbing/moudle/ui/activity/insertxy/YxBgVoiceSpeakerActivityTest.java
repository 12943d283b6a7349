/*
 * Inserts an effect from the sound-effect picker into the home editor, then checks both the text
 * and the audition. With the caret after the second of four characters, the picker's two
 * server-loaded tabs are awaited. A row on the first page is clicked and the picker's result
 * returned, which puts the effect's marker at the caret. Playing must then render a preview longer
 * than 7 s.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.HomeEditorHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inserting a sound effect into the home editor's text (插入音效, YxBgVoiceSpeakerActivity). */
@RunWith(RobolectricTestRunner.class)
public class YxBgVoiceSpeakerActivityTest {

    @Test
    public void effectFromTheServerIsMarkedInTheTextAndSoundsInTheAudition() throws Exception {
        HomeEditorHost app = HomeEditorHost.open();
        app.views.editText.setText("你好世界");
        app.views.editText.setSelection(2);
        app.views.btnInsertVoice.performClick();
        YxBgVoiceSpeakerActivity picker = HomeEditorHost.startNext();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        // The tabs only appear once the server's categories arrive, hence up to 10 s.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 2, 10000));
        assertEquals("提示音", tabs.getTabAt(1).getText().toString());

        RecyclerView nature = picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_two);
        HomeEditorHost.clickInRow(nature, "海浪", 0);
        app.deliverResult(picker);
        assertEquals("你好#@302#世界", app.views.editText.getText().toString());

        app.views.btnPlay.performClick();
        long ms = AppHost.durationMs(app.awaitPreview());
        // More than 7 s is only reached if the 6 s effect was rendered together with the spoken
        // text.
        assertTrue("the 6 s effect is missing: " + ms, ms > 7000);
    }
}
