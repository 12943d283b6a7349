package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.polyphonic.PolyphonicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home editor's polyphone fix (多音字): a reading chosen in PolyphonicActivity's
 * DisplayValueDialog. Real text metrics (native graphics) let a tap land on a character.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTxtToVoicePolyphoneTest {

    @Test
    public void chosenPolyphoneReadingIsMarkedInTheText() throws Exception {
        HomeEditorHost app = HomeEditorHost.open();
        app.views.editText.setText("我去银行取钱");
        app.views.btnHomograph.performClick();
        PolyphonicActivity poly = HomeEditorHost.startNext();
        HomeEditorHost.tap(poly.findViewById(R.id.tv_text), "我去银行取钱".indexOf('行'));
        Dialog readings = ShadowDialog.getLatestDialog();
        assertTrue(readings.isShowing());
        assertEquals("[ háng ]", ((TextView) readings.findViewById(R.id.py_two)).getText().toString());
        readings.findViewById(R.id.py_two).performClick();
        readings.findViewById(R.id.btn_sure).performClick();
        poly.findViewById(R.id.btn_sure).performClick();
        app.deliverResult(poly);
        assertEquals("我去银行[#hang2#]取钱", app.views.editText.getText().toString());

        app.views.btnPlay.performClick();
        assertTrue(AppHost.durationMs(app.awaitPreview()) > 1000);
    }
}
