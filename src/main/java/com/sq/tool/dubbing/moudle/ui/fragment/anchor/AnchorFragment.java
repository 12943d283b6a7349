/*
 * Hosts the anchor page: a promotional banner above a tab bar and ViewPager that hold one
 * TextSpeakersFragment per speaker category. init() takes the categories from TempDataCache or
 * asks the shared VoiceTextTemplateModel to fetch them, requests banner data through HomeBannerReq
 * with this fragment as callback, and registers a local broadcast receiver. When the model reports
 * a chosen speaker, or "SEND_ANCHOR_FRAGMENT" arrives, the host MainCenterActivity switches home
 * and "UPDATE_ANCHOR_CHOICE" is broadcast; the model path also saves the speaker to Profile.
 * Tapping a banner opens the VIP purchase screen.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.anchor;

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
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.databinding.FragmentAnchorBinding;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TextSpeakersFragment;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.VoiceTextTemplateModel;
import com.sq.tool.dubbing.moudle.ui.util.BannerGlideImageLoader;
import com.sq.tool.dubbing.network.req.data.Advertise;
import com.sq.tool.dubbing.network.req.data.BannerDataResult;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.homepage.HomeBannerReq;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragment extends BaseFragment<FragmentAnchorBinding, VoiceTextTemplateModel> implements AnchorFragmentCommands, HomeBannerReq.HomeBannerCallback {
    private HomeBannerReq homeBannerReq;
    /**
     * One child fragment per category in tab order; rebuilt by initTabs.
     */
    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;

    public static AnchorFragment newInstance() {
        Bundle args = new Bundle();
        AnchorFragment fragment = new AnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        bindData();
        if (homeBannerReq == null) {
            homeBannerReq = new HomeBannerReq();
        }
        // The result comes back through onHomeBannerComplete or onHomeBannerReqFail.
        homeBannerReq.postRequest(this, "1");

        // Balanced by the unregister call in onDestroy; keeping the receiver in a field makes sure
        // the same instance is removed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("SEND_ANCHOR_FRAGMENT"));
        getViewModel().voiceSpeaker.observe(this, new Observer<VoiceSpeaker>() {
            @Override
            public void onChanged(VoiceSpeaker voiceSpeaker) {
                // getActivity() is null once the fragment is detached, hence the check before
                // calling changeHome().
                MainCenterActivity activity = (MainCenterActivity) getActivity();
                if (activity != null) {
                    activity.changeHome();
                }
                // The speaker is stored before UPDATE_ANCHOR_CHOICE is sent, so the saved choice
                // is already current when the message goes out.
                Profile.get(getActivity()).setVoiceSpeaker(voiceSpeaker);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_ANCHOR_CHOICE");
            }
        });
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike the observer in init(), this path saves no speaker; it only switches home and
            // rebroadcasts.
            MainCenterActivity activity = (MainCenterActivity) getActivity();
            if (activity != null) {
                activity.changeHome();
            }
            BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_ANCHOR_CHOICE");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        // Cached categories skip the request; a null or empty cache falls back to the model
        // request, whose result arrives through templateCategoriesData below.
        if (TempDataCache.get().getSpeakerCategories() != null && TempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(TempDataCache.get().getSpeakerCategories());
        } else {
            getViewModel().requestVoiceSpeakerColumns();
        }
        // The observer both fills the cache and builds the tabs, so later calls to bindData take
        // the cache path.
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                TempDataCache.get().setSpeakerCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
    }

    @Override
    public void onHomeBannerComplete(BannerDataResult result) {
        // The banner is shown, and its data is saved under "home_banner" to serve as the fallback
        // when a later request fails.
        binding().convenientBanner.setVisibility(View.VISIBLE);
        showBanner(result.getData());
        Profile.get(getActivity()).setDataList(getActivity(), "home_banner", result.getData());
    }

    @Override
    public void onHomeBannerReqFail() {
        // Falls back to the last saved banner list; when nothing was saved the banner is hidden.
        List<Advertise> list = Profile.get(getActivity()).getDataList(getActivity(), "home_banner", Advertise.class);
        if (list.size() > 0) {
            showBanner(list);
        } else {
            binding().convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the image paths in order, e.g. three Advertise entries give three banner images; a
     * tap at any position opens the VIP screen.
     */
    public void showBanner(List<Advertise> dataList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            list.add(dataList.get(i).getPath());
        }
        binding().convenientBanner.setImages(list).setOnBannerListener((position) -> {
            takeVip();
        }).setImageLoader(new BannerGlideImageLoader()).start();
    }

    @Override
    public void takeVip() {
        Intent i = new Intent(getActivity(), PayVipActivity.class);
        // With CLEAR_TOP, an existing PayVipActivity in the task is brought forward and the
        // activities above it are finished, instead of a second copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Holds the last fragment created by initTabs; notifyCurFragmentChange only checks it for
     * null.
     */
    TextSpeakersFragment speakersFragment;

    /**
     * For each category, adds a tab and a fragment carrying the category id as "scene_id"; the
     * pager adapter is rebuilt on every pass, so after the loop it holds all the fragments.
     */
    private void initTabs(List<TemplateCategory> categories) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : categories) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            speakersFragment = new TextSpeakersFragment();
            // The child gets this fragment's own ViewModel instance, the same one whose
            // voiceSpeaker is observed in init().
            speakersFragment.setVoiceModel(getViewModel());
            Bundle bundle = new Bundle();
            bundle.putString("scene_id", category.getId());
            speakersFragment.setArguments(bundle);
            mFragmentList.add(speakersFragment);
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager mViewPager) {
        mViewPagerAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Setting the limit to the page count keeps every category page alive, e.g. four
        // categories give a limit of four, so no page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // Links both ways: swiping a page selects its tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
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

    public void notifyCurFragmentChange(int position) {
        // Any position other than 2 sends UPDATE_STOP_MUSIC, but only after initTabs has created
        // at least one speaker fragment.
        if (position != 2) {
            //停止播放
            if (speakersFragment != null) {
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_STOP_MUSIC");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
