package com.sq.tool.dubbing;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void app() {
        assertEquals("com.sq.tool.dubbing", RuntimeEnvironment.getApplication().getPackageName());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).create().get(); a.setTheme(a.getResources().getIdentifier("Theme.MaterialComponents.Light.NoActionBar", "style", "com.sq.tool.dubbing"));
        TabLayout t = new TabLayout(a);
        t.addTab(t.newTab().setText("x"));
        assertEquals(1, t.getTabCount());
    }
}
