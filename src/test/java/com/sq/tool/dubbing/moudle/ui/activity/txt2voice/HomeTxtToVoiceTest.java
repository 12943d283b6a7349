/*
 * Exercises the home editor against the local server, as a new user or as a logged-in member. It
 * covers audition of Chinese and English text, refusal of blank text, recovery after a failed
 * synthesis, the sensitive-word check, and saving. Each test starts from a freshly opened host.
 * Saving runs after grantStorage, and a member's save is followed through the database, the file
 * on storage, and the detail screen opened from the main screen's new intent.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.mgcheck.MgCheckActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's text-to-speech editor (HomeFragment with TxtToVoiceEditor), used as a new user
 * from the app's start: audition, the sensitive-word check, saving and what the editor refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTxtToVoiceTest {

    private HomeEditorHost app;

    @Before
    public void setUp() throws Exception {
        app = HomeEditorHost.open();
    }

    @Test
    public void auditionPlaysSpeechSynthesizedFromChineseAndEnglishText() {
        app.views.editText.setText("今天天气很好，我们去公园散步吧。");
        app.views.btnPlay.performClick();
        String chinese = app.awaitPreview();
        long ms = AppHost.durationMs(chinese);
        assertTrue("no real audio: " + ms, ms > 1500);
        // The duration label is polled until it shows the measured length in TimeTool's format.
        assertTrue(AppHost.waitFor(() -> TimeTool.formatDurationMillionSecond(ms).contentEquals(app.views.duration.getText()), 5000));

        // A second press stops playback, and the button text returns to its idle label.
        app.views.btnPlay.performClick();
        assertEquals("点击试听", app.views.auditionText.getText().toString());
        app.views.editText.setText("The quick brown fox jumps over the lazy dog.");
        app.views.btnPlay.performClick();
        String english = app.awaitPreview();
        // A different URL shows the English text was synthesized anew, not replayed.
        assertTrue(!english.equals(chinese) && AppHost.durationMs(english) > 1500);
    }

    @Test
    public void emptyTextIsRefused() {
        app.views.editText.setText("   ");
        app.views.btnPlay.performClick();
        AppHost.idle(500);
        assertEquals("请输入需要转写的文字", ShadowToast.getTextOfLatestToast());
        // No synthesis ran, so the model holds no result URL.
        assertNull(app.model().tryResultUrl.getValue());
    }

    @Test
    public void failedSynthesisClosesItsProgressAndCanBeTriedAgain() {
        Profile profile = Profile.get(app.main.get());
        String token = profile.getAliToken();
        // Swapping in a bad token makes synthesis fail. The real token is kept so it can be
        // restored later.
        profile.putAliToken("expired");
        app.views.editText.setText("再试一次");
        app.views.btnPlay.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.waitFor(() -> "试听失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The failure must close the progress dialog that was shown while synthesizing.
        assertFalse("合成中 is left open", ShadowDialog.getLatestDialog().isShowing());

        // With the token restored, the same press succeeds, so the failure left nothing stuck.
        profile.putAliToken(token);
        app.views.btnPlay.performClick();
        assertTrue(AppHost.durationMs(app.awaitPreview()) > 500);
    }

    @Test
    public void sensitiveWordsAreFoundBeforeSaving() {
        app.views.editText.setText("今天天气很好");
        app.views.btnSensitive.performClick();
        assertEquals("当前文本不存在敏感词", ShadowToast.getTextOfLatestToast());
        // Clean text opens no screen.
        assertNull(AppHost.nextStarted());

        app.views.editText.setText("本店商品全网第一，欢迎选购");
        app.views.btnSensitive.performClick();
        MgCheckActivity check = HomeEditorHost.startNext();
        // The flagged text is passed to the check screen under content_value.
        assertEquals("本店商品全网第一，欢迎选购", check.getIntent().getStringExtra("content_value"));
    }

    @Test
    public void savingAsNewUserLeadsToMembership() {
        app.views.editText.setText("新用户保存");
        grantStorage();
        app.views.saveLayout.performClick();
        // nextIs takes one started intent per poll, so any intents ahead of the purchase screen
        // are passed over.
        assertTrue(AppHost.waitFor(() -> app.views.saveLayout != null && nextIs(PayVipActivity.class), 5000));
    }

    @Test
    public void memberSavesRealAudioToTheLibraryAndItsDetailOpens() throws Exception {
        TestUser.loginVip(app.main.get(), "13800000011");
        app.views.editText.setText("保存这段配音。Save this voice.");
        grantStorage();
        app.views.saveLayout.performClick();
        Intent[] back = new Intent[1];
        // A one-element array carries the intent out of the lambda, which cannot assign a local.
        // The wait allows 30000 for the save.
        assertTrue(AppHost.waitFor(() -> (back[0] = AppHost.nextStarted()) != null, 30000));
        FileItem item = (FileItem) back[0].getSerializableExtra("file_item");
        assertEquals("txt_to_voice_success", back[0].getStringExtra("action"));

        FileItem stored = DbManager.getInstance().getFileItem(item.getId());
        assertEquals(FileType.TEXT_TO_VOICE, stored.getFileType());
        assertTrue(stored.getMp3FilePath().endsWith(".mp3"));
        long ms = AppHost.durationMs(stored.getMp3FilePath());
        // The synthesized .wav lies in the same folder as the saved .mp3. Their durations must
        // agree within 100 ms, for example 2400 and 2460.
        File[] downloaded = new File(stored.getMp3FilePath()).getParentFile().listFiles((d, n) -> n.endsWith(".wav"));
        long synthesized = AppHost.durationMs(downloaded[0].getPath());
        assertTrue("saved " + ms + " ms, synthesized " + synthesized, ms > 1500 && Math.abs(ms - synthesized) < 100);

        // Handing the result intent to the main screen makes it ask for the detail screen of the
        // same item.
        app.main.newIntent(back[0]);
        Intent detail = AppHost.nextStarted();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(item.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
        FileDetailActivity shown = AppHost.start(detail);
        assertEquals(stored.getFileName(), ((TextView) shown.findViewById(R.id.detail_title)).getText().toString());
    }

    private static void grantStorage() {
        // Grants both storage permissions on the application before a save is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean nextIs(Class<?> screen) {
        Intent next = AppHost.nextStarted();
        // Takes one intent from AppHost.nextStarted, whether or not it matches.
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }
}
