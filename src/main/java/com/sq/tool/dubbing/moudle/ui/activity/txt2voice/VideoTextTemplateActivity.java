/*
 * Shows text template categories as tabs, one TextTemplateFragment page per category, and returns
 * the text the user picks to the caller as an activity result. initData first hands the activity's
 * handler to the view model, then observes two streams. A category list hides the progress dialog,
 * caches the list in TempDataCache and builds the tabs. A template text is put in the "text" extra
 * with RESULT_OK, and the activity finishes. Categories come from the cache when it holds at least
 * one; otherwise a progress dialog shows while the view model requests them.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.TempDataCache;
import com.sq.tool.dubbing.databinding.SqActivityVoiceTextTemplateBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择模版
 */
public class VideoTextTemplateActivity extends BaseActivity<SqActivityVoiceTextTemplateBinding, TextTemplateModel> {

    /**
     * One fragment per category, added in the same order as the tabs, so a tab's position is also
     * its page index in the adapter.
     */
    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_voice_text_template;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // Set before any request is made, so the view model has a handler to post results to.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                hideProgress();
                // Caching here lets the next opening of this screen skip the request through the
                // check in the branch below.
                TempDataCache.get().setTemplateCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
        binding().exitImage.setOnClickListener(v -> _exit());
        getViewModel().tempLateText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Intent intent = new Intent();
                intent.putExtra("text", s);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Both a null cache and an empty list fall through to a network fetch.
        if (TempDataCache.get().getTemplateCategories() != null && TempDataCache.get().getTemplateCategories().size() > 0) {
            initTabs(TempDataCache.get().getTemplateCategories());
        } else {
            showProgressDialog("加载中");
            getViewModel().requestTextTemplates();
        }
    }

    private void initTabs(List<TemplateCategory> voiceSpeakers) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory voiceSpeaker : voiceSpeakers) {
            // Tabs are added in list order; onTabSelected relies on this to map a tab position to
            // the matching fragment.
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(voiceSpeaker.getTitle()));
            TextTemplateFragment fragment = new TextTemplateFragment();
            Bundle bundle = new Bundle();
            // The fragment reads "template_id" to know which category's templates it shows.
            bundle.putString("template_id", voiceSpeaker.getId());
            fragment.setArguments(bundle);
            // Every page gets this activity's own view model instance rather than a new one.
            fragment.setHomeModel(getViewModel());
            mFragmentList.add(fragment);
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count keeps every page alive; with 4 categories the limit is
        // 4, so no page is rebuilt while swiping.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Swiping updates the tab indicator, and the tab listener below moves the pager when a tab
        // is tapped, keeping both in step.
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
}
