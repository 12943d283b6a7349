/*
 * Shows a tabbed picker of voice speakers, with one TextSpeakersFragment per speaker category, and
 * every fragment shares this activity's VoiceTextTemplateModel. Categories come from TempDataCache
 * when it holds a non-empty list. Otherwise they come from a request, and the result is cached and
 * then turned into tabs. A speaker posted to the model's voiceSpeaker data goes back to the caller
 * as the "voice_speaker" result extra before the activity finishes. A "SEND_ANCHOR_FRAGMENT" local
 * broadcast instead sends "UPDATE_ANCHOR_CHOICE" and finishes without setting a result.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.TempDataCache;
import com.sq.tool.dubbing.databinding.SqActivitySwitchVoiceSpeakerBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换主播发音声音
 */
public class AnchorVoiceSpeakerActivity extends
        BaseActivity<SqActivitySwitchVoiceSpeakerBinding, VoiceTextTemplateModel> {

    /**
     * Rebuilt by each initTabs call; it holds one fragment per category in tab order, which is
     * also the pager's page order.
     */
    private List<BaseFragment> mFragmentList;
    TextSpeakersFragment speakersFragment;
    FragmentAdapter mViewPagerAdapter;

    /**
     * Speaker chosen before opening, read from the "current_speaker" extra; it stays null when the
     * extra is absent and is passed to every fragment so that row can be marked selected.
     */
    VoiceSpeaker voiceSpeaker;

    @Override
    public void initData() {
        if (this.getIntent().hasExtra("current_speaker")) {
            voiceSpeaker = (VoiceSpeaker) this.getIntent().getSerializableExtra("current_speaker");
        }
        getViewModel().setSafeHandler(getHandler());
        // Fires when the category request delivers; the list is cached so a later opening builds
        // tabs from memory and skips the request.
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                //TODO 这里缓存一下 减少网络数据
                TempDataCache.get().setSpeakerCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
        // Any speaker posted here ends the picker: it is returned to the caller under
        // "voice_speaker" with RESULT_OK.
        getViewModel().voiceSpeaker.observe(this, new Observer<VoiceSpeaker>() {
            @Override
            public void onChanged(VoiceSpeaker voiceSpeaker) {
                Intent intent = new Intent();
                intent.putExtra("voice_speaker", voiceSpeaker);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The action name matches the one TextSpeakersFragment sends after a custom-voice pick;
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("SEND_ANCHOR_FRAGMENT"));

        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });
        // A null cache and an empty cache both fall through to the network request, so the cache
        // never yields zero tabs.
        if (TempDataCache.get().getSpeakerCategories() != null &&
                TempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(TempDataCache.get().getSpeakerCategories());
        } else {
            getViewModel().requestVoiceSpeakerColumns();
        }
    }

    /**
     * Adds one tab and one fragment per category in list order, so tab i and page i are the same
     * category. Each fragment gets its category id as "scene_id" and, when known, the current
     * speaker; an empty list creates no tab and no pager adapter.
     */
    private void initTabs(List<TemplateCategory> categories) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : categories) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            speakersFragment = new TextSpeakersFragment();
            speakersFragment.setVoiceModel(getViewModel());

            Bundle bundle = new Bundle();
            bundle.putString("scene_id", category.getId());
            if (voiceSpeaker != null) {
                bundle.putSerializable("current_speaker", voiceSpeaker);
            }
            speakersFragment.setArguments(bundle);
            mFragmentList.add(speakersFragment);
            // Runs once per category inside the loop, so the adapter is replaced on each pass;
            // after the last pass it holds every fragment.
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // Keeping every page alive lets each category keep its loaded list and player while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Together with the tab listener below this keeps tabs and pages in step both ways:
        // swiping moves the tab indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
        binding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding().viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Forwards the choice as an "UPDATE_ANCHOR_CHOICE" app message and closes the picker; no
     * activity result is set on this path.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_ANCHOR_CHOICE");
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_switch_voice_speaker;
    }

    @Override
    public void safeHandleMessage(Message message) {

    }
}
