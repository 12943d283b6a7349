/*
 * Lets the user pick a voice speaker from category tabs and returns the choice to the caller.
 * Categories come from YxBgTempDataCache when it holds a non-empty list; otherwise they come from
 * a request, and the observer stores the result in the cache and builds the tabs. Each category
 * gets a YxBgmSpeakersFragment page in the ViewPager, and each page is handed this activity's view
 * model. A speaker emitted on that model's voiceSpeaker data is put into the result Intent under
 * voice_speaker with RESULT_OK, and the activity finishes.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.YxBgTempDataCache;
import com.sq.tool.dubbing.databinding.SqActivityYxBgmBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class YxBgVoiceSpeakerActivity extends BaseActivity<SqActivityYxBgmBinding, YxBgTemplateModel> {

    private List<BaseFragment>            mFragmentList;

    YxBgmSpeakersFragment homeBgmSpeakersFragment;
    FragmentAdapter          mViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_yx_bgm;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // Hands the activity's handler to the view model before the category request below can be
        // issued.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                // Caching the fetched categories lets a later opening of this screen build its
                // tabs without a new request.
                YxBgTempDataCache.get().setSpeakerCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
        getViewModel().voiceSpeaker.observe(this, new Observer<YxBgmSpeaker>() {

            @Override
            public void onChanged(YxBgmSpeaker bean) {
                // 选择音色
                Intent intent = new Intent();
                intent.putExtra("voice_speaker", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding().exitTwoImage.setOnClickListener(v -> _exit());
        // A null or empty cache falls through to the request, and the tabs are then built by the
        // categories observer above once data arrives.
        if (YxBgTempDataCache.get().getSpeakerCategories() != null && YxBgTempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(YxBgTempDataCache.get().getSpeakerCategories());
        }else
        getViewModel().requestVoiceSpeakerColumns();
    }

    private void initTabs(List<TemplateCategory> list) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory categories2 : list) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(categories2.getTitle()));
            homeBgmSpeakersFragment = new YxBgmSpeakersFragment();
            homeBgmSpeakersFragment.setVoiceModel(getViewModel());
            Bundle bdl = new Bundle();
            // Each page reads this category id back from its arguments in init and loads only that
            // category's speakers.
            bdl.putString("scene_id", categories2.getId());
            homeBgmSpeakersFragment.setArguments(bdl);
            mFragmentList.add(homeBgmSpeakersFragment);
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // Keeps every page alive, so switching tabs never destroys a page or reloads its list;
        // five categories give a limit of five.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Pager swipes move the tab indicator, and the tab listener below moves the pager on a
        // tap, keeping the two in step.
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
