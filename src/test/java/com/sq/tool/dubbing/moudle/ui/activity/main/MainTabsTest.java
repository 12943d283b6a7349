/*
 * Drives the main shell through its launcher start and agreement step, then works two bottom tabs
 * against the local server. The nav5 test reads the signed-out header and the six menu rows. It
 * clicks each checked row and, through assertOpens, starts every captured intent to prove its
 * screen comes up. The nav2 test fetches the server's banner and category arrays itself and waits
 * for the UI to show the same counts and titles. It then picks a speaker and checks that the
 * choice lands in the stored profile and on the home tab.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sq.banner.Banner;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.feedback.AnswerBackActivity;
import com.sq.tool.dubbing.moudle.ui.activity.setting.SettingAboutActivity;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.config.NetworkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" and "anchor" tabs of the main shell, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        AppProcess.fresh();
    }

    @Test
    public void mineShowsLoggedOutHeaderAndMenuWhoseRowsOpenTheirScreens() {
        MainCenterActivity main = AppStartTest.startAndAgree();
        main.findViewById(R.id.nav5).performClick();
        AppHost.idle(500);
        TextView user = main.findViewById(R.id.tv_user_id);
        assertEquals(main.getString(R.string.mine_login_text), user.getText().toString());
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        String[] names = {"帮助中心", "意见反馈", "在线客服", "加入QQ群", "设置", "关于我们"};
        // Row indexes clicked below (0, 1, 2, 4, 5) refer to this order, so reordering the menu
        // breaks both the title checks and the clicks.
        assertEquals(names.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(menu, i).findViewById(R.id.text_tv)).getText().toString());
        }

        row(menu, 0).performClick();
        // nextStarted yields the intent the click produced, so its title and url extras are
        // checked before assertOpens starts it.
        Intent help = AppHost.nextStarted();
        assertEquals("帮助中心", help.getStringExtra("title"));
        assertEquals(NetworkConfig.Help(), help.getStringExtra("url"));
        assertOpens(help, H5UrlActivity.class);
        row(menu, 1).performClick();
        assertOpens(AppHost.nextStarted(), AnswerBackActivity.class);
        row(menu, 2).performClick();
        // The online-service row shows a dialog holding btn_qq instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq));
        ShadowDialog.getLatestDialog().dismiss();
        row(menu, 4).performClick();
        assertOpens(AppHost.nextStarted(), SettingAboutActivity.class);
        // The header's settings button must lead to the same screen as menu row 4.
        main.findViewById(R.id.btn_mine_setting).performClick();
        assertOpens(AppHost.nextStarted(), SettingAboutActivity.class);
        row(menu, 5).performClick();
        assertOpens(AppHost.nextStarted(), AboutActivity.class);
    }

    @Test
    public void anchorShowsServerBannersAndCategoriesAndAPickedSpeakerIsChosenOnHome() throws Exception {
        // Both arrays come straight from the local server, so the counts and titles compared below
        // follow whatever it returns rather than fixed numbers.
        JsonArray banners = get("/home/banner?type=1");
        JsonArray categories = get("/home/voice-template-new");
        MainCenterActivity main = AppStartTest.startAndAgree();
        main.findViewById(R.id.nav2).performClick();
        ViewPager anchorPages = main.findViewById(R.id.view_pager);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Banner banner = main.findViewById(R.id.convenientBanner);
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        // Waits up to 10 s for both the banner adapter and a first category tab to exist.
        assertTrue(AppHost.waitFor(() -> bannerPages.getAdapter() != null && tabs.getTabCount() > 0, 10000));
        assertEquals(banners.size(), bannerPages.getAdapter().getCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(categories.size(), tabs.getTabCount());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).getAsJsonObject().get("title").getAsString(),
                    tabs.getTabAt(i).getText().toString());
        }

        // the first free speaker of the shown category is picked
        RecyclerView speakers = anchorPages.getChildAt(0).findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> speakers.getChildCount() > 0, 10000));
        View picked = null;
        // Only rows attached to the RecyclerView are searched, and the loop stops at the first row
        // whose select button is visible.
        for (int i = 0; i < speakers.getChildCount() && picked == null; i++) {
            View row = speakers.getChildAt(i);
            if (row.findViewById(R.id.btn_select).getVisibility() == View.VISIBLE) {
                picked = row;
            }
        }
        String title = ((TextView) picked.findViewById(R.id.tv_name)).getText().toString();
        picked.findViewById(R.id.btn_select).performClick();
        AppHost.idle(500);
        // Picking switches back to home: main pager item 0 and nav 1 are selected, and the
        // speaker's title is stored in Profile and shown on the switch button.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mPager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_nav_1).isSelected());
        assertEquals(title, Profile.get(main).getVoiceSpeaker().getTitle());
        assertEquals(title, ((TextView) main.findViewById(R.id.switch_anchor_songs)).getText().toString());
    }

    /**
     * Measuring and laying out at a fixed 1080×2000 creates the view holders;
     * findViewHolderForAdapterPosition gives null for a position not laid out within that height.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen the intent names and checks it came up. */
    private static void assertOpens(Intent intent, Class<? extends Activity> screen) {
        // Also requires the started activity not to be finishing, so a screen that closes itself
        // while starting fails.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = AppHost.start(intent);
        assertTrue(!opened.isFinishing());
    }

    private JsonArray get(String path) {
        // Sent without a token; the data array of the reply is returned.
        return JsonParser.parseString(LocalServer.call("GET", path, null, null)).getAsJsonObject().getAsJsonArray("data");
    }
}
