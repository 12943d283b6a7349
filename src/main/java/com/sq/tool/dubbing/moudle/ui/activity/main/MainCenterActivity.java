/*
 * Main screen of the app: hosts five tab fragments in a pager driven by a bottom navigation bar,
 * and imports audio files shared from other apps. initData wires the view model (callbacks,
 * LiveData observers, token and speaker-column requests), builds the fragment list before
 * attaching the adapter, registers a local login broadcast receiver and posts two startup events.
 * Shared VIEW/SEND intents are turned into a file path and passed to the view model's import;
 * startImport shows progress until importSuccess or importFailed hides it. onNewIntent reads an
 * "action" extra to open FileDetailActivity or switch tabs, and a second back press within 2000 ms
 * exits.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.TempDataCache;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityMainBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ShareFileUtil;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.anchor.AnchorFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragment;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.DialogUtil;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.manager.LoginModel;
import com.sq.tool.dubbing.network.req.data.AliToken;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.tool.ListUtils;
import com.sq.tool.dubbing.permission.PermissionMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class MainCenterActivity extends BaseActivity<SqActivityMainBinding, MainActivityViewModel>
    implements MainActivityCommands, OneKeyUICallback, PermissionGrantCallback {

    /**
     * Fragment fields are assigned in initFragmentList; callers null-check them because they are
     * null until initData runs.
     */
    private HomeFragment homeFragment;
    private AnchorFragment anchorFragment;
    private FileFragment fileFragment;
    private ToolFragment toolFragment;
    private MineFragment mineFragment;
    private FragmentAdapter<Fragment> mViewPagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Created lazily by startUp or deviceActive, whichever runs first, and then reused by both.
     */
    private CommitDataReq commitDataReq;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainCenterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Values mirror mDirectPage: 1 to 5 are the tabs set by changeHome through changeMine, and 0
     * is the value onDestroy resets to.
     */
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;
        int FRAGMENT_5 = 5;
    }

    /**
     * Elapsed-realtime of the last back press that showed the exit toast; it starts at 0.
     */
    private long mExitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_main;
    }

    /**
     * Null until initData creates it, which is why gotoLoginActivity checks it.
     */
    private LoginModel loginModel = null;

    private Intent mReceiveIntent = null;

    @Override
    public void onPermissionGrant(boolean flag) {

    }

    /**
     * The view model gets its callback and handler before receiveShareIntent runs, because a
     * shared launch intent starts an import through the view model straight away.
     */
    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());

        mReceiveIntent = getIntent();

        loginModel = new LoginModel(this);
        // Registers this activity as the MainActivityCommands callback, which supplies tab
        // switching and startImport.
        getViewModel().setMainChangeInterface(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        getViewModel().requestVoiceSpeakerColumns();


        receiveShareIntent(mReceiveIntent);

        ((MainActivityViewModel)getViewModel()).aliToken.observe(this, new Observer<AliToken>() {
            @Override
            public void onChanged(AliToken res) {
                setTokenConfig(res);
            }
        });

        ((MainActivityViewModel)getViewModel()).importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem item) {
                hideProgress();
                // A null item only clears the progress dialog; the file list is refreshed only for
                // a real imported item.
                if(item != null)
                {
                    refreshList();
                }
            }
        });

        ((MainActivityViewModel)getViewModel()).templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> resource) {
                // The latest speaker categories are kept in the shared TempDataCache for other
                // screens to read.
                TempDataCache.get().setSpeakerCategories(resource);
            }
        });

        ((MainActivityViewModel)getViewModel()).importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer failedCode) {
                hideProgress();
            }
        });

        //请求阿里云token
        getViewModel().tokenConfig(getActivity());
        // The first tab is marked selected and page 0 is chosen before any adapter exists;
        // initFragmentList must run before setFragment, which reads fragments.size().
        binding().tvNav1.setSelected(true);
        binding().imgNav1.setSelected(true);
        binding().mPager.setCurrentItem(0);
        initFragmentList();
        setFragment();

        // Any local broadcast with this action starts one-key login; the receiver is unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(MainCenterActivity.this).registerReceiver
                (refreshReceiver, new IntentFilter("UPDATE_INTENT_FASTLOGIN"));

        startUp();
        deviceActive();
    }

    /**
     * startUp and deviceActive post identical fields and differ only in the event name ("start_up"
     * or "device_active").
     */
    private void startUp() {
        if (commitDataReq == null) {
            commitDataReq = new CommitDataReq();
        }
        commitDataReq.postRequest("1", "start_up",
                UserManage.getIns().getUserId(),
                DeviceUtil.getImei(getActivity()),
                "1005", "", "",
                ChannelUtils.getChannel(Utils.getApp()), "");
    }

    private void deviceActive() {
        if (commitDataReq == null) {
            commitDataReq = new CommitDataReq();
        }
        commitDataReq.postRequest("1", "device_active",
                UserManage.getIns().getUserId(),
                DeviceUtil.getImei(getActivity()),
                "1005", "", "",
                ChannelUtils.getChannel(Utils.getApp()), "");
    }

    /**
     * Stores the token id, the server request time, the validity duration and the
     * server-minus-local clock offset in Profile.
     */
    private void setTokenConfig(AliToken data){
        Profile.get(getActivity()).putAliToken(data.getId());
        //保存token请求时间本地时间点
        Profile.get(getActivity()).putBaseTime(data.getRequest_time());
        //保存token请求有效时长
        Profile.get(getActivity()).putTokenDuration(data.getEffective_time());
        //服务器时间与本地时间差值
        long timeAdjuster = data.getRequest_time() - System.currentTimeMillis();
        Profile.get(getActivity()).putTimeAdjuster(timeAdjuster);
    }

    /**
     * Only the file tab shows imported items, so only that fragment is refreshed.
     */
    private void refreshList(){
        if(fileFragment != null)
        {
            fileFragment.refreshList();
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * A re-delivered intent is checked as a share first, then routed by its "action" extra; a
     * missing or empty action stops after the share check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receiveShareIntent(intent);
        String action = intent.getStringExtra("action");
        if(TextUtils.isEmpty(action))
        {
            return;
        }

        // Cut and import results open the new item's detail screen with auto transcription on,
        // forwarding where the import started.
        if(action.equals("cut_success") || action.equals("import_success"))
        {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            boolean isHomeImport = intent.getBooleanExtra("home_or_file_import",false);

            if(fileItem != null){
                refreshList();
                Intent i = new Intent(getActivity(), FileDetailActivity.class);
                i.putExtra("file_item", fileItem);
                i.putExtra("auto_file_transcriber", true);
                i.putExtra("home_or_file_import", isHomeImport);
                // CLEAR_TOP removes activities stacked above an existing FileDetailActivity
                // instead of adding another copy on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
        else if(action.equals("txt_to_voice_success")) {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            if(fileItem != null){
                refreshList();
                Intent i = new Intent(getActivity(), FileDetailActivity.class);
                i.putExtra("file_item", fileItem);
                i.putExtra("auto_file_transcriber", true);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
        else if(action.equals("fg_success"))
        {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            if(fileItem != null){
                refreshList();
                changeFile();
            }
        }

        else if(action.equals("home_update"))
        {
            changeHome();
        }

    }

    /**
     * Only intents that carry a MIME type and the VIEW or SEND action count as shares; when a SEND
     * intent has no data URI, its EXTRA_STREAM is used.
     */
    private void receiveShareIntent(Intent intent)
    {
        String action = intent.getAction();

        if (intent.getType() != null && ("android.intent.action.VIEW".equals(action) || "android.intent.action.SEND".equals(action))) {
            Uri uri = intent.getData();
            if (uri == null) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
            String filePath = ShareFileUtil.getFileFromUri(getActivity(), uri);
            ChatImport(filePath);
        }
    }

    /**
     * The size or type limit check runs first; a failing file shows a tips dialog and no import
     * starts.
     */
    private void ChatImport(String filePath) {
        if(!UploadLimitConfig.isImportLimitCheckPass(filePath))
        {
            DialogUtil.showTipsDialog(this, getString(R.string.ada_import_limit_tips),"确定");
            return;
        }
        File file = new File(filePath);
        // 文件名无扩展名时保留完整名称
        int dotIndex = file.getName().lastIndexOf(".");
        String baseName = dotIndex < 0 ? file.getName() : file.getName().substring(0, dotIndex);
        String tempFileName = baseName + ".mp3";
        // The full output path comes from FileUtils, and the bare file name is passed separately
        // as the temporary name.
        String outPutPathName = FileUtils.getImportFilePath(getActivity(), tempFileName);
        String tempOutPutPathName = tempFileName;
        getViewModel().importFile(filePath, outPutPathName, tempOutPutPathName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The current tab numbered 1 to 5, one more than its pager index.
     */
    private int mDirectPage = 0;

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            gotoLoginActivity();
        }
    };

    /**
     * Of the five fragments, only the file and anchor fragments receive tab-change notices.
     */
    private void notifyCurFragmentChange(int directPage){
        if(fileFragment != null){
            fileFragment.notifyCurFragmentChange(directPage);
        }
        if(anchorFragment != null){
            anchorFragment.notifyCurFragmentChange(directPage);
        }
    }

    /**
     * The second offscreen limit replaces the first; with five fragments both are 5, so every page
     * stays alive off screen.
     */
    private void setFragment(){
        mViewPagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        binding().mPager.setOffscreenPageLimit(5);
        binding().mPager.setOffscreenPageLimit(fragments.size());
        binding().mPager.setAdapter(mViewPagerAdapter);
        binding().mPager.setScanScroll(false);
    }

    /**
     * The fields get new instances on every call, but the list is filled only when empty, so pager
     * indices 0 to 4 are home, anchor, file, tool and mine.
     */
    private void initFragmentList() {
        homeFragment = HomeFragment.newInstance();
        anchorFragment = AnchorFragment.newInstance();
        fileFragment = FileFragment.newInstance();
        toolFragment = ToolFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        if(fragments == null){
            fragments = new ArrayList<>();
        }

        if(ListUtils.isEmpty(fragments)){
            fragments.add(homeFragment);
            fragments.add(anchorFragment);
            fragments.add(fileFragment);
            fragments.add(toolFragment);
            fragments.add(mineFragment);
        }
    }

    /**
     * Each change method selects one text and icon pair and clears the other four, stores the tab
     * number, notifies the fragments, then jumps to that page without animation.
     */
    @Override
    public void changeHome() {
        binding().tvNav1.setSelected(true);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(false);
        binding().tvNav5.setSelected(false);

        binding().imgNav1.setSelected(true);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(false);
        binding().imgNav5.setSelected(false);

        mDirectPage = 1;
        notifyCurFragmentChange(mDirectPage);
        binding().mPager.setCurrentItem(0, false);
    }

    /**
     * The anchor tab is number 2 and pager index 1.
     */
    @Override
    public void changeAnchor() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(true);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(false);
        binding().tvNav5.setSelected(false);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(true);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(false);
        binding().imgNav5.setSelected(false);

        mDirectPage = 2;
        notifyCurFragmentChange(mDirectPage);
        binding().mPager.setCurrentItem(1, false);
    }

    /**
     * The file tab is number 3 and pager index 2.
     */
    @Override
    public void changeFile() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(true);
        binding().tvNav4.setSelected(false);
        binding().tvNav5.setSelected(false);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(true);
        binding().imgNav4.setSelected(false);
        binding().imgNav5.setSelected(false);

        mDirectPage = 3;
        notifyCurFragmentChange(mDirectPage);
        binding().mPager.setCurrentItem(2, false);
    }

    /**
     * The tool tab is number 4 and pager index 3.
     */
    @Override
    public void changeTool() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(true);
        binding().tvNav5.setSelected(false);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(true);
        binding().imgNav5.setSelected(false);

        mDirectPage = 4;
        notifyCurFragmentChange(mDirectPage);
        binding().mPager.setCurrentItem(3, false);
    }

    /**
     * The mine tab is number 5 and pager index 4.
     */
    @Override
    public void changeMine() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(false);
        binding().tvNav5.setSelected(true);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(false);
        binding().imgNav5.setSelected(true);

        mDirectPage = 5;
        notifyCurFragmentChange(mDirectPage);
        binding().mPager.setCurrentItem(4, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is forwarded to the shared PermissionMgr responder.
        if(requestCode == 2) {
            handlePermissions(grantResults);
        }
    }

    /**
     * PermissionsDispatcher's verifyPermissions is true only when every result is granted. The
     * responder is cleared after either outcome, so it receives exactly one answer.
     */
    private void handlePermissions(int[] grantResults) {
        if(PermissionUtils.verifyPermissions(grantResults)){
            if(PermissionMgr.responder != null){
                PermissionMgr.responder.permissionGranted(1);
            }
        }else{
            if(PermissionMgr.responder != null){
                PermissionMgr.responder.permissionDeny(1);
            }
        }
        PermissionMgr.responder = null;
    }

    /**
     * The receiver registered in initData is removed here, and the fragment list and tab number
     * are reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDirectPage = 0;
        fragments.clear();
        LocalBroadcastManager.getInstance(MainCenterActivity.this).unregisterReceiver(refreshReceiver);

    }

    @Override
    public void onCancelLogin() {
        ToastUtils.showSingleToast(this, R.string.user_cancel_one_key_login);
    }

    /**
     * This runs from refreshReceiver and starts the one-key login flow for this activity.
     */
    public void gotoLoginActivity(){
        if(this.loginModel != null){
            this.loginModel.onClickOneKeyLoginBtn(MainCenterActivity.this, EnAliAuthType.OneKeyLogin);
        }
    }

    /**
     * Example: a press at 10000 ms shows the toast and records 10000. A press at 11500 (1500 ms
     * later) finishes the activity, and one at 12500 (2500 ms later) shows the toast again. The
     * back key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((SystemClock.elapsedRealtime() - mExitTime) > 2000) {
                ToastUtils.showSingleToast(MainCenterActivity.this, getString(R.string.toast_press_again_exit_program));
                mExitTime = SystemClock.elapsedRealtime();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The progress dialog is closed by the importSuccess or importFailed observer in initData.
     */
    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    /**
     * The pause is forwarded to the file tab, the only fragment told about it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(fileFragment != null)
        {
            fileFragment.onActivityPause();
        }
    }
}
