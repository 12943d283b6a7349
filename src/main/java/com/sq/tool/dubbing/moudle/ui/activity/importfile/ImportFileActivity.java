/*
 * Shows local audio files in four tabs and imports the one the user picks. onCreate finishes the
 * screen early if CommonUtils.copyAssetsData fails. Otherwise initData binds the view model,
 * builds the tabs and their list fragments, and then posts startScan, which runs a database
 * scanner and a full scanner side by side. Each scanner reports through the AudioScannerCallback
 * methods: when it reaches SCANNED it is queried with the search text, and the results are posted
 * back to fill the four fragments and the counts in the tab labels. Search runs through a 600 ms
 * delayed searchTask. A file picked in FileManagerActivity is imported by the view model, and
 * importSuccess then routes to MainCenterActivity.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.SqActivityImportAudioOtherBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.dubbing.moudle.tool.scan.util.CollectionUtils;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own tab listener, scanner callback, command target for the view model and
 * text watcher for the search box.
 */
public class ImportFileActivity extends BaseActivity<SqActivityImportAudioOtherBinding, ImportFileModel>
        implements TabLayout.OnTabSelectedListener, AudioScannerCallback, ImportAudioCommands, TextWatcher {


    /**
     * Request code for FileManagerActivity, matched again in onActivityResult.
     */
    public static final int REQUEST_FILE_SYSTEM = 0x01;

    private TextView mTabTvWeChat, mTabTvQQ, mTabTvRecorder, mTabTvOther;
    private TabLayout.Tab mTabWeChat, mTabQQ, mTabRecorder, mTabOther;
    private ArrayList<BaseFragment> mFragmentList;
    /**
     * One list fragment per tab, in tab order: position 0 is mWeChatFragment and position 3 is
     * mOtherFragment.
     */
    private ImportFileListFragment mWeChatFragment, mQQFragment, mRecordFragment, mOtherFragment;

    /**
     * queryListByType sends a query to mFullAudioScanner once its status is SCANNED, and to
     * mDbScanner until then.
     */
    DbAudioScanner mDbScanner;
    FullAudioScanner mFullAudioScanner;

    /**
     * Both lists are filled in initTabLayout in tab order, so index n belongs to tab position n.
     */
    private List<View> mLines;
    private List<TextView> mTabTexts;
    /**
     * Read from the intent extra, defaulting to false, and passed back unchanged to
     * MainCenterActivity in toMain.
     */
    boolean home_or_file_import = false;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_import_audio_other;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // super.onCreate must still run before finish, because Android requires it to be called
        // even when the activity closes at once.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // bindData runs first so the view model already has its commands and handler before the
        // fragments receive it.
        bindData();
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import",false);
        initTabLayout();
        initViewPager();
        // Scanning is posted to the handler, so it starts only after initData has returned.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });

    }

    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(ImportFileActivity.this);
        // importSuccess leads to MainCenterActivity, and importFailed only hides the progress
        // dialog that startImport opened.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                toMain(fileItem);
            }
        });

        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
            }
        });

        // On the search key, text that is blank after trimming is ignored. Otherwise any pending
        // searchTask is removed before a new one is scheduled, so repeated presses run only one
        // query. Both branches return false, so the default editor action still runs.
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getHandler().removeCallbacks(searchTask);
                                getHandler().postDelayed(searchTask, 600);
                            }
                        });

                    }
                    return false;
                }
                return false;
            }
        });

    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above MainCenterActivity if it is already in
     * the stack, and the imported item travels as the "file_item" extra.
     */
    private void toMain(FileItem item) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "import_success");
        intent.putExtra("home_or_file_import", home_or_file_import);
        intent.putExtra("file_item", item);
        startActivity(intent);
        hideProgress();
        finish();

    }

    /**
     * Tab position n maps to FRAGMENT_(n+1); for example, position 2 becomes FRAGMENT_3 and is
     * sent to all four fragments. The tab is then highlighted and the pager moved to the same
     * page.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        if (position == 0) {
            mDirectPage = MainFragment.FRAGMENT_1;
            notifyCurFragmentChange(mDirectPage);
        } else if (position == 1) {
            mDirectPage = MainFragment.FRAGMENT_2;
            notifyCurFragmentChange(mDirectPage);
        } else if (position == 2) {
            mDirectPage = MainFragment.FRAGMENT_3;
            notifyCurFragmentChange(mDirectPage);
        } else if (position == 3) {
            mDirectPage = MainFragment.FRAGMENT_4;
            notifyCurFragmentChange(mDirectPage);
        }

        if (mTabTexts != null && mTabTexts.size() > position) {
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.file_txt_selected));
        }
        if (mLines != null && mLines.size() > position) {
            mLines.get(position).setVisibility(View.VISIBLE);
        }
        // A tab tap moves the pager here, and a swipe moves the tab through the listener added in
        // initViewPager, so both stay in step.
        binding().viewPager.setCurrentItem(position);


    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does not shift.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > position) {
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.black));
        }
        if (mLines != null && mLines.size() > position) {
            mLines.get(position).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initTabLayout() {
        // Fragments are added in the same order as the tabs below, and all four share the
        // activity's view model.
        mFragmentList = new ArrayList<>(4);
        mWeChatFragment = new ImportFileListFragment()
        ;
        mWeChatFragment.setModel(getViewModel());
        mFragmentList.add(mWeChatFragment);
        mQQFragment = new ImportFileListFragment()
        ;
        mQQFragment.setModel(getViewModel());
        mFragmentList.add(mQQFragment);
        mRecordFragment = new ImportFileListFragment()
        ;
        mRecordFragment.setModel(getViewModel());
        mFragmentList.add(mRecordFragment);
        mOtherFragment = new ImportFileListFragment();
        mOtherFragment.setModel(getViewModel());
        mFragmentList.add(mOtherFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();

        mTabWeChat = binding().tabLayout.newTab();
        View customView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvWeChat = customView.findViewById(R.id.tab_text_view);
        View indicator = customView.findViewById(R.id.select_indicator);

        ImageView imageView = customView.findViewById(R.id.tab_image_view);
        mTabTvWeChat.setText("微信");
        imageView.setImageResource(R.mipmap.import_wx);
        mTabWeChat.setCustomView(customView);
        binding().tabLayout.addTab(mTabWeChat);
        // The first tab is highlighted by hand because the selection listener is only added after
        // every tab exists, so onTabSelected does not fire for the first tab's initial selection.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.file_txt_selected));
        indicator.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(indicator);

        mTabQQ = binding().tabLayout.newTab();
        customView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvQQ = customView.findViewById(R.id.tab_text_view);
        indicator = customView.findViewById(R.id.select_indicator);
        imageView = customView.findViewById(R.id.tab_image_view);
        mTabTvQQ.setText("QQ");
        imageView.setImageResource(R.mipmap.import_qq);
        mTabQQ.setCustomView(customView);
        binding().tabLayout.addTab(mTabQQ);

        mTabTexts.add(mTabTvQQ);
        mLines.add(indicator);

        mTabRecorder = binding().tabLayout.newTab();
        customView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvRecorder = customView.findViewById(R.id.tab_text_view);
        indicator = customView.findViewById(R.id.select_indicator);
        imageView = customView.findViewById(R.id.tab_image_view);
        mTabTvRecorder.setText("系统录音");
        imageView.setImageResource(R.mipmap.import_ly);
        mTabRecorder.setCustomView(customView);
        binding().tabLayout.addTab(mTabRecorder);

        mTabTexts.add(mTabTvRecorder);
        mLines.add(indicator);

        mTabOther = binding().tabLayout.newTab();
        customView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvOther = customView.findViewById(R.id.tab_text_view);
        indicator = customView.findViewById(R.id.select_indicator);
        imageView = customView.findViewById(R.id.tab_image_view);
        mTabTvOther.setText("其它");
        imageView.setImageResource(R.mipmap.import_wj);
        mTabOther.setCustomView(customView);
        binding().tabLayout.addTab(mTabOther);

        mTabTexts.add(mTabTvOther);
        mLines.add(indicator);

        binding().tabLayout.addOnTabSelectedListener(this);

    }

    private void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragmentList);
        // With the limit equal to the fragment count (4), all pages are kept in memory, so results
        // can be pushed to any tab at any time.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(adapter);
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }


    /**
     * Both scans run at once. Their results come back through the callbacks below, tagged
     * "DB_SCAN" or "FULL_SCAN".
     */
    private void startScan() {
        mDbScanner = new DbAudioScanner(ImportFileActivity.this
                , this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(ImportFileActivity.this
        );
        mFullAudioScanner.scanAsync();

    }

    /**
     * A null property means no filter; editCompleted passes null for an empty search box.
     */
    private void queryListByType(String property) {
        if (mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
            mFullAudioScanner.queryListByType(property);
        } else {
            mDbScanner.queryListByType(property);
        }
    }


    @Override
    public void onAudioScannerQueryFail(String scanType, String property, String error) {

    }

    /**
     * A scanner that reaches SCANNED is queried at once with the current trimmed search text, so a
     * search typed during scanning is respected. An empty box is passed here as "", not null.
     */
    @Override
    public void onAudioScannerStatusChange(String scanType, EnScanStatus status) {
        String property = binding().searchEdit.getText().toString().trim();
        switch (scanType) {
            case "DB_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mDbScanner.queryListByType(property);
                }
                break;
            case "FULL_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mFullAudioScanner.queryListByType(property);
                }
                break;
        }

    }

    /**
     * The work is posted to the handler, so labels and lists are updated from the activity's
     * handler and not from the calling thread.
     */
    @Override
    public void onAudioScannerQueryAllResult(String scanType, final String property
            , final List<ScanFile> listWeChat
            , final List<ScanFile> listQQ
            , final List<ScanFile> listRecorder
            , final List<ScanFile> listOther) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Once the full scan is done, the database scan's answer is out of date.
                if ("DB_SCAN".equals(scanType) && mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
                    return;
                }
                // Each label shows its list size through getTextNum: the last tab is capped at 999
                // and the others at 99.
                mTabTvWeChat.setText(String.format(getString(R.string.we_chat_count), getTextNum(CollectionUtils.getSize(listWeChat), false)));
                mWeChatFragment.updateList(listWeChat, property);

                mTabTvQQ.setText(String.format(getString(R.string.qq_count), getTextNum(CollectionUtils.getSize(listQQ), false)));
                mQQFragment.updateList(listQQ, property);

                mTabTvRecorder.setText(String.format(getString(R.string.phone_count), getTextNum(CollectionUtils.getSize(listRecorder), false)));
                mRecordFragment.updateList(listRecorder, property);

                mTabTvOther.setText(String.format(getString(R.string.other_file_count), getTextNum(CollectionUtils.getSize(listOther), true)));
                mOtherFragment.updateList(listOther, property);
            }
        });

    }

    /**
     * For example, 150 with more=false gives "99+", 150 with more=true gives "150", and 1000 with
     * more=true gives "999+".
     */
    private String getTextNum(int size, boolean more) {
        int max = 99;
        if (more) {
            max = 999;
        }
        return size > max ? max + "+" : size + "";
    }



    /**
     * The dialog is closed either in toMain or by the importFailed observer.
     */
    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    @Override
    public void toFileSystem() {
        Intent intent = new Intent(this, FileManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The chosen path comes back in onActivityResult under REQUEST_FILE_SYSTEM.
        startActivityForResult(intent, REQUEST_FILE_SYSTEM);

    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void clearSearch() {
        // Clearing the text fires afterTextChanged, which hides the clear icon. The search
        // scheduled next then sees an empty box and queries with null, which lists everything
        // again.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchTask);
        getHandler().postDelayed(searchTask, 600);
    }

    /**
     * A single Runnable instance is kept so removeCallbacks can cancel a search that is still
     * pending.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            Log.e("run", "edit runnable run");
            editCompleted();
        }
    };

    private void editCompleted() {
        // The text is not trimmed here, so "  " is passed on as a filter; only a truly empty box
        // becomes null.
        String s = binding().searchEdit.getText().toString();
        if (TextUtils.isEmpty(s)) {
            queryListByType(null);
        } else {
            queryListByType(s);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Typing only toggles the clear icon; a query runs only through the search key or clearSearch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE_SYSTEM:
                    // The picked file is renamed to its base name plus ".mp3": "/x/voice.m4a"
                    // becomes "voice.mp3", and "/x/rec" becomes "rec.mp3". Only the last extension
                    // is dropped.
                    String filePath = data.getStringExtra("file_path");
                    File file = new File(filePath);
                    file.getName();
                    int dotIndex = file.getName().lastIndexOf(".");
                    String fileName = (dotIndex >= 0 ? file.getName().substring(0, dotIndex) : file.getName()) + ".mp3";
                    String importFilePath = FileUtils.getImportFilePath(getActivity(), fileName);
                    // The view model copies or converts from filePath to importFilePath and
                    // reports through importSuccess or importFailed.
                    getViewModel().importFile(filePath, importFilePath, fileName);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each fragment is told about the pause, with null checks because onPause can run before
        // initTabLayout has created them.
        if (mWeChatFragment != null) mWeChatFragment.onActivityPause();
        if (mQQFragment != null) mQQFragment.onActivityPause();
        if (mRecordFragment != null) mRecordFragment.onActivityPause();
        if (mOtherFragment != null) mOtherFragment.onActivityPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is reset to NULL and the fragment list emptied when the screen is destroyed.
        mDirectPage = MainFragment.NULL;
        mFragmentList.clear();
    }

    /**
     * Holds the last selected page as a MainFragment value; it stays NULL until a tab is selected.
     */
    private int mDirectPage = MainFragment.NULL;

    /**
     * The value goes to every fragment, and each one decides from it whether it is the current
     * page.
     */
    private void notifyCurFragmentChange(final int direct) {
        if (mWeChatFragment != null) mWeChatFragment.notifyCurFragmentChange(direct);
        if (mQQFragment != null) mQQFragment.notifyCurFragmentChange(direct);
        if (mRecordFragment != null) mRecordFragment.notifyCurFragmentChange(direct);
        if (mOtherFragment != null) mOtherFragment.notifyCurFragmentChange(direct);
    }

    /**
     * Used as a holder for int page constants: NULL (0) means no page, and FRAGMENT_n equals tab
     * position plus one.
     */
    public @interface MainFragment {
        /**
         * 无效
         */
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;


    }


}
