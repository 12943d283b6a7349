/*
 * Screen for picking a background-music item, which returns the choice to the caller through
 * setResult. initData wires up the shared HomeBgTemplateModel and then builds one tab and one
 * HomeBgmSpeakersFragment page per category. The categories come from HomeBgTempDataCache when
 * present; otherwise they are fetched, and the response is cached. A pick in any page reaches this
 * screen through the model's voiceSpeaker LiveData and finishes it with RESULT_OK. The no-music
 * row finishes with a separate marker extra instead.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.HomeBgTempDataCache;
import com.sq.tool.dubbing.databinding.SqActivityHcBgmBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class HomeBgVoiceSpeakerActivity extends BaseActivity<SqActivityHcBgmBinding, HomeBgTemplateModel> {

    private List<BaseFragment> mFragmentList;
    HomeBgmSpeakersFragment homeBgmSpeakersFragment;

    FragmentAdapter mViewPagerAdapter;

    HomeBgmSpeaker homeBgmSpeaker;

    @Override
    public void initData() {
        // Optional item currently in use; it is passed on to every page so that the page can mark
        // it as selected.
        if (getIntent().hasExtra("current_speaker")){
            homeBgmSpeaker= (HomeBgmSpeaker) getIntent().getSerializableExtra("current_speaker");
        }
        // Must come before requestVoiceSpeakerColumns below, because the model posts the category
        // result through this handler and drops it when none is set.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> textTemplateCategories) {
                // Stores the fresh list in the cache, so the next visit builds its tabs without a
                // network call.
                HomeBgTempDataCache.get().setSpeakerCategories(textTemplateCategories);
                initTabs(textTemplateCategories);
            }
        });
        getViewModel().voiceSpeaker.observe(this, new Observer<HomeBgmSpeaker>() {
            @Override
            public void onChanged(HomeBgmSpeaker voiceSpeaker) {
                Intent intent = new Intent();
                // Callers read the choice from the voice_speaker extra. The no-music path uses
                // voice_speaker_no instead, so each result carries one of the two.
                intent.putExtra("voice_speaker", voiceSpeaker);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding().noBgmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("voice_speaker_no", "no_bgm");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding().exitTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });

        //先检查缓存
        if (HomeBgTempDataCache.get().getSpeakerCategories() != null &&
                HomeBgTempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(HomeBgTempDataCache.get().getSpeakerCategories());
        } else {
            getViewModel().requestVoiceSpeakerColumns();
        }
    }

    private void initTabs(List<TemplateCategory> data) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory voiceColumnCategory :
                data) {
            // Tab order and page order both follow the list order, so tab position i maps to page
            // i in the ViewPager.
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(voiceColumnCategory.getTitle()));
            homeBgmSpeakersFragment = new HomeBgmSpeakersFragment();
            homeBgmSpeakersFragment.setVoiceModel(getViewModel());
            Bundle bundle = new Bundle();
            bundle.putString("scene_id", voiceColumnCategory.getId());
            if (homeBgmSpeaker!=null){
                bundle.putSerializable("current_speaker",homeBgmSpeaker);
            }
            homeBgmSpeakersFragment.setArguments(bundle);
            mFragmentList.add(homeBgmSpeakersFragment);
            // Runs inside the loop, so a new adapter is set for each category over the pages added
            // so far. For example, three categories set three adapters of sizes 1, 2 and 3, and
            // the last one covers them all.
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        // viewPager加载adapter
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // Keeps every page alive when it is off screen, so each page's loaded list is not torn
        // down on tab switches.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // tab_title
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
        // tabLayout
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


    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_hc_bgm;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
