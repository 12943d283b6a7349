/*
 * Shows an audio-tool screen whose title comes from the "isCutAudio" intent extra. The screen
 * pairs a ViewPager holding two list fragments with a TabLayout built from custom tab views.
 * Tapping a tab restyles its text and indicator, records the page in mDirectPage, tells both
 * fragments and moves the pager. Swiping the pager selects the matching tab through
 * TabLayoutOnPageChangeListener, which leads back to the same tab handling. Pause is forwarded to
 * both fragments, and destroy clears the page state.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityAudioToolBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreToolActivity extends BaseActivity<SqActivityAudioToolBinding, AudioModel>
        implements TabLayout.OnTabSelectedListener, AudioCommands {

    /**
     * Restricts the page ints to these three values; NULL means no tab has yet been reported as
     * selected.
     */
    @IntDef({
            EnMainFragment.NULL,
            EnMainFragment.FRAGMENT_1,
            EnMainFragment.FRAGMENT_2})
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
    }


    private ArrayList<BaseFragment> mFragmentList;

    /**
     * Stays NULL until the first onTabSelected callback, and is reset to NULL in onDestroy.
     */
    private int mDirectPage = EnMainFragment.NULL;
    /**
     * Holds the raw extra ("1", "2" or "3") and is passed unchanged to both fragments.
     */
    private String isCutAudio;
    //导航界面
    private TabLayout.Tab mTabWeChat, mTabQQ;
    private TextView mTabTvWeChat, mTabTvQQ;
    private List<TextView> mTabTexts;
    private List<View> mLines;
    private FileListFragment wjFragment;
    private OutFileListFragment wbFragment;


    /**
     * The screen is kept on before anything else. The assets are copied before super.onCreate;
     * nothing on this screen needs them, so it opens even if copying fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        //初始化
        CommonUtils.copyAssetsData(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Order matters: bindData reads isCutAudio before initTabLayout hands it to the fragments,
        // and initTabLayout fills mFragmentList before initViewPager builds the adapter from it.
        bindData();
        initTabLayout();
        initViewPager();
    }

    /**
     * 数据绑定
     */
    private void bindData() {
        isCutAudio = getIntent().getStringExtra("isCutAudio");
        // Only "1", "2" and "3" change the title; any other value leaves the title the layout
        // already has.
        if (isCutAudio.equals("1")) {
            binding().audioToolTitle.setText("音频裁剪");
        } else if (isCutAudio.equals("2")) {
            binding().audioToolTitle.setText("音频格式转换");
        } else if (isCutAudio.equals("3")) {
            binding().audioToolTitle.setText("音频分割");
        }

        // Registering this activity as the model's AudioCommands lets the model call exit() on it.
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
    }

    private void initTabLayout() {
        // Both lists below are filled in the same order as the tabs, so index 0 is the first tab
        // and index 1 the second in each list.
        mFragmentList = new ArrayList<>(2);
        // fragment 扫描
        wjFragment = new FileListFragment();
        wjFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wjFragment);
        // fragment 外部扫描
        wbFragment = new OutFileListFragment();
        wbFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wbFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();

        // add 文件库音频 tab
        mTabWeChat = binding().tabLayout.newTab();
        View weChat = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvWeChat = weChat.findViewById(R.id.tab_text_view);
        View select1 = weChat.findViewById(R.id.select_indicator);
        mTabTvWeChat.setText("文件库音频");
        mTabWeChat.setCustomView(weChat);
        binding().tabLayout.addTab(mTabWeChat);
        // The listener is only registered at the end of this method, so the first tab is selected
        // without any callback; its color and indicator are therefore set here by hand.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.audio_tab_txt));
        select1.setVisibility(View.VISIBLE);

        mTabTexts.add(mTabTvWeChat);
        mLines.add(select1);

        // add 外部音频 tab
        mTabQQ = binding().tabLayout.newTab();
        View qq = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvQQ = qq.findViewById(R.id.tab_text_view);
        View select2 = qq.findViewById(R.id.select_indicator);
        mTabTvQQ.setText("外部音频");
        mTabQQ.setCustomView(qq);
        binding().tabLayout.addTab(mTabQQ);

        mTabTexts.add(mTabTvQQ);
        mLines.add(select2);

        //监听tab切换
        binding().tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Position 0 maps to FRAGMENT_1 and every other position to FRAGMENT_2; for example,
        // position 1 gives 2.
        if (index == 0) {
            mDirectPage = EnMainFragment.FRAGMENT_1;
            notifyCurFragmentChange(mDirectPage);
        } else {
            mDirectPage = EnMainFragment.FRAGMENT_2;
            notifyCurFragmentChange(mDirectPage);
        }
        // change tab text color
        if (mTabTexts != null && mTabTexts.size() > index) {
            mTabTexts.get(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabTexts.get(index).setTextColor(getResources().getColor(R.color.audio_tab_txt));
        }
        // change mLine display
        if (mLines != null && mLines.size() > index) {
            mLines.get(index).setVisibility(View.VISIBLE);
        }
        // Moves the pager to match a tapped tab; after a swipe the pager is already on this page.
        binding().viewPager.setCurrentItem(index);
    }

    private void notifyCurFragmentChange(int currentSelect) {
        // Both fragments get the same value, so each one can compare it with its own page.
        if (wjFragment != null) {
            wjFragment.notifyCurFragmentChange(currentSelect);
        }
        if (wbFragment != null) {
            wbFragment.notifyCurFragmentChange(currentSelect);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Undoes what onTabSelected applied: normal weight, the unselected color, and an INVISIBLE
        // indicator that still keeps its layout space.
        int index = tab.getPosition();
        // change tab text color
        if (mTabTexts != null && mTabTexts.size() > index) {
            mTabTexts.get(index).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabTexts.get(index).setTextColor(getResources().getColor(R.color.audio_un_tab_txt));
        }
        // change mLine display
        if (mLines != null && mLines.size() > index) {
            mLines.get(index).setVisibility(View.INVISIBLE);
        }
    }

    private void initViewPager() {
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // With the limit equal to the fragment count (2), both pages are kept alive, so both can
        // receive notifyCurFragmentChange and onActivityPause.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(mAdapter);
        // Keeps the tabs following swipes: a page change selects the matching tab, which runs
        // onTabSelected.
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_tool;
    }

    @Override
    public void safeHandleMessage(Message msg) {
    }

    @Override
    public void exit() {
        _exit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Null checks cover a pause that happens before initTabLayout has created the fragments.
        if (wbFragment != null)
            wbFragment.onActivityPause();
        if (wjFragment != null)
            wjFragment.onActivityPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDirectPage = EnMainFragment.NULL;
        // Runs after super.onDestroy, so the fragment list is emptied only once the base class has
        // finished its teardown.
        mFragmentList.clear();
    }
}
