/*
 * Opens the template picker from the home editor and waits for the server's three categories. It
 * then selects a template on the first page and checks that its full text, line break included,
 * lands in the editor once the picker's result is handed back.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Filling the home editor from a text template (VideoTextTemplateActivity, TextTemplateFragment). */
@RunWith(RobolectricTestRunner.class)
public class VideoTextTemplateActivityTest {

    @Test
    public void templateFromTheServerFillsTheEditor() throws Exception {
        HomeEditorHost app = HomeEditorHost.open();
        app.views.btnTextSet.performClick();
        VideoTextTemplateActivity picker = HomeEditorHost.startNext();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        // The second tab's title confirms the categories came from the server before any rows are
        // searched.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 3, 10000));
        assertEquals("节日祝福", tabs.getTabAt(1).getText().toString());

        // Fragment 0 is taken as the first tab's page.
        RecyclerView first = picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        HomeEditorHost.clickInRow(first, "开业大酬宾", R.id.select);
        app.deliverResult(picker);
        assertEquals("好消息，好消息！本店隆重开业，全场商品八折优惠，\n欢迎新老顾客光临选购。",
                app.views.editText.getText().toString());
    }
}
