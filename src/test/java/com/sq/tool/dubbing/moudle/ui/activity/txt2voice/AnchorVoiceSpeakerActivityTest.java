/*
 * Runs the speaker picker from the home editor, with speakers served by the local server. It
 * checks that a chosen speaker reaches the editor label, the stored profile and the audition
 * audio. Each test gets a freshly opened host from setUp. openPicker waits for the three category
 * tabs before any row is touched, and listWith reaches a page's list by fragment index. A paid
 * speaker sends a new user to membership, while a member can pick a speaker's emotion in a dialog.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picking the voice on the home tab: the speaker picker (AnchorVoiceSpeakerActivity with a
 * TextSpeakersFragment per category) and the emotion dialog (Txt2VoiceQxDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorVoiceSpeakerActivityTest {

    private HomeEditorHost app;

    @Before
    public void setUp() throws Exception {
        app = HomeEditorHost.open();
    }

    /**
     * Three tabs mean the categories have loaded. Tab 1 is checked to be the page the first test
     * searches.
     */
    private AnchorVoiceSpeakerActivity openPicker() {
        app.views.btnSwitchAnchor.performClick();
        AnchorVoiceSpeakerActivity picker = HomeEditorHost.startNext();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 3, 10000));
        assertEquals("男声", tabs.getTabAt(1).getText().toString());
        return picker;
    }

    /** The list of the category page that shows the speaker. */
    private static RecyclerView listWith(AnchorVoiceSpeakerActivity picker, int page) {
        // The index assumes the fragment manager keeps the pages in tab order.
        Fragment f = picker.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.list);
    }

    @Test
    public void speakersComeFromTheServerAndThePickedOneVoicesTheAudition() {
        AnchorVoiceSpeakerActivity picker = openPicker();
        RecyclerView men = listWith(picker, 1);
        // For a new user, this button opens the purchase screen instead of selecting the speaker.
        HomeEditorHost.clickInRow(men, "老李", R.id.btn_vip);
        Intent gate = AppHost.nextStarted();
        assertEquals(PayVipActivity.class.getName(), gate.getComponent().getClassName());

        HomeEditorHost.clickInRow(men, "Tom", R.id.btn_select);
        // The picker finishes itself, but its result must be handed to the main screen by hand
        // before the editor updates.
        app.deliverResult(picker);
        assertEquals("Tom", app.views.switchAnchorSongs.getText().toString());
        assertEquals("tom", Profile.get(app.main.get()).getVoiceSpeaker().getCode());

        app.views.editText.setText("Good morning, this is Tom speaking.");
        app.views.btnPlay.performClick();
        // Over 1500 ms shows that the audition played synthesized speech, not an empty clip.
        assertTrue(AppHost.durationMs(app.awaitPreview()) > 1500);
    }

    @Test
    public void memberPicksAnEmotionOfASpeaker() throws Exception {
        TestUser.loginVip(app.main.get(), "13800000021");
        AnchorVoiceSpeakerActivity picker = openPicker();
        HomeEditorHost.clickInRow(listWith(picker, 2), "小雨", R.id.btn_qx);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_select) != null, 10000));
        Dialog emotions = ShadowDialog.getLatestDialog();
        HomeEditorHost.clickInRow(emotions.findViewById(R.id.list), "开心", R.id.choice_layout);
        emotions.findViewById(R.id.btn_select).performClick();
        AppHost.idle(200);

        assertTrue(picker.isFinishing());
        // The stored code changes with the chosen emotion, while the label still shows only the
        // speaker's name.
        assertEquals("xiaoyu-cheerful", Profile.get(app.main.get()).getVoiceSpeaker().getCode());
        assertEquals("小雨", app.views.switchAnchorSongs.getText().toString());
        app.views.editText.setText("今天真开心！");
        app.views.btnPlay.performClick();
        assertTrue(AppHost.durationMs(app.awaitPreview()) > 500);
    }
}
