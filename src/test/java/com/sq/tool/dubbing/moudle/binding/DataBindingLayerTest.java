package com.sq.tool.dubbing.moudle.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityAboutBinding;
import com.sq.tool.dubbing.databinding.SqActivityAboutBindingImpl;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityCommands;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The data-binding layer: a layout inflated through DataBindingUtil binds its views and clicks. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayerTest {

    @Test
    public void inflatedLayoutBindsViewsAndClicksReachTheirCommandCodes() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        SqActivityAboutBinding binding = DataBindingUtil.inflate(inflater, R.layout.sq_activity_about, null, false);
        assertTrue(binding instanceof SqActivityAboutBindingImpl);
        assertNotNull(binding.rippleBack);

        List<String> calls = new ArrayList<>();
        AboutActivityModel model = new AboutActivityModel();
        model.setAboutActivityCommands(new AboutActivityCommands() {
            @Override
            public void callBack() {
                calls.add("back");
            }

            @Override
            public void personRule() {
                calls.add("privacy-or-terms");
            }

            @Override
            public void ruleOther() {
                calls.add("other");
            }
        });
        binding.setModel(model);
        binding.executePendingBindings();

        binding.rippleBack.performClick();
        binding.btnServerProtocol.performClick();
        assertEquals(List.of("back", "privacy-or-terms"), calls);
    }
}
