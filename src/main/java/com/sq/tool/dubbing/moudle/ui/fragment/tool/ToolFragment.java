/*
 * Drives the tool screen: the bound view model calls back through ToolFragmentCommands when a tool
 * button is pressed. Each command either starts a screen directly or first asks a per-feature
 * permission operator for the two storage permissions, passing this fragment as its grant
 * callback. Each grant callback re-checks the permissions with PermissionUtil. If all are granted
 * it opens the matching tool screen or starts a picker through a locally created
 * ToolFragmentModel; otherwise it may show a dialog pointing to the system settings. Picker and
 * recorder results come back through onActivityResult, and the LiveData observers registered in
 * init turn import and picture-recognition outcomes into progress changes, toasts, analytics posts
 * and navigation.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentToolOtherBinding;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.core.VoiceRealTimeTranscriberActivity;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.activity.total.TotalVoiceActivity;
import com.sq.tool.dubbing.moudle.ui.activity.trans.VoiceTranslateActivity;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.MoreToolActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.ActivityUtil;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallFenGe;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallToOther;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallTotal;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallVideoToAudio;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallVideoback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCut;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantPicback;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateCut;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateFenGe;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperatePictureToText;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateToOther;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateTotal;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateVideoToAudio;
import com.sq.tool.dubbing.moudle.ui.util.PermissionOperateVideoToText;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.permission.PermissionUtil;

/**
 * One grant-callback interface per feature lets each permission operator report to its own method,
 * and that method decides which tool opens after the grant.
 */
public class ToolFragment extends BaseFragment<FragmentToolOtherBinding, ToolFragmentModel> implements ToolFragmentCommands, PermissionGrantCallback, PermissionGrantCallVideoback, PermissionGrantPicback, PermissionGrantCallVideoToAudio, PermissionGrantCallFenGe, PermissionGrantCallToOther, PermissionGrantCallTotal, PermissionGrantCut {

    /**
     * Request code for the live recording screen started in record; onActivityResult matches on it
     * to open the saved file.
     */
    public static final int REQUEST_REALTIME_TRANSCRIBER = 1;

    /**
     * Holds the storage read and write permissions; every permission request and every re-check in
     * this fragment uses this same array, whatever the feature.
     */
    private String PERMISSION_REALTIME_AUDIO_TRANSCRIBER[] = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Rebuilt before each analytics post, so it only ever holds the most recent request.
     */
    private CommitDataReq commitDataReq;

    /**
     * The arguments are an empty Bundle, so the fragment gets no setup values through them.
     */
    public static ToolFragment newInstance() {
        Bundle args = new Bundle();
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // If copying the bundled asset data fails, setup stops here. The view model then gets no
        // command target or handler, no observers are attached and the broadcast receiver is not
        // registered.
        if (!CommonUtils.copyAssetsData(getActivity())) {
            return;
        }
        // The view model calls back into this fragment through this interface, which is how the
        // tool buttons bound in the layout reach the command methods below.
        getViewModel().setToolFragmentCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Listens for the user-message broadcast so the VIP views can be refreshed while the
        // fragment lives; onDestroy removes this receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));

        // When an imported file arrives, the progress dialog opened by startImport is closed and
        // the file's detail screen opens with the boolean flag set to true.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(@Nullable FileItem fileItem) {
                hideProgress();
                FileDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // A failed import only closes the progress dialog; the integer payload is not read.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                hideProgress();
            }
        });


        //图片出错
        getViewModel().picContentError.observe(this, new Observer<Integer>() {
            // Recognition rejected the image: a picture_fail analytics event is posted, then
            // progress closes and a toast reports that the image size or resolution does not fit.
            @Override
            public void onChanged(@Nullable Integer integer) {
                commitDataReq = new CommitDataReq();
                commitDataReq.postRequest("1", "picture_fail",
                        UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),
                        "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "图片大小或者分辨率不符合");
            }
        });

        //图片未识别到文字
        getViewModel().picContentNo.observe(this, new Observer<Integer>() {
            // Recognition found no text, so progress closes and a toast says nothing was
            // recognized.
            @Override
            public void onChanged(@Nullable Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "该图片未识别到文字");
            }
        });

        //图片内容
        getViewModel().picContent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

                // Null or empty recognized text is ignored, so only a real result posts
                // picture_success and moves to the home screen.
                if (!TextUtils.isEmpty(s)) {
                    commitDataReq = new CommitDataReq();
                    commitDataReq.postRequest("1", "picture_success",
                            UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),
                            "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                    hideProgress();
                    // Hands the recognized text to the home screen: a broadcast announces the
                    // update, and Profile stores the text itself.
                    BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_HOME_EDITTEXT_CONTENT");
                    Profile.get(getActivity()).putContent(s);

                    //跳转到首页
                    MainCenterActivity mainCenterActivity = (MainCenterActivity) getActivity();
                    // The host must be a MainCenterActivity for the cast above to work; the null
                    // check only covers a fragment that is no longer attached.
                    if (mainCenterActivity != null) {
                        mainCenterActivity.changeHome();
                    }
                }
            }
        });
        // Sets the VIP views once at start; later changes arrive through refreshReceiver.
        updateUserMsg();
    }

    /**
     * Shows the five VIP promotion views to non-VIP users and hides them with GONE for VIP users.
     * The choice rests only on ProfileInitApp.isVip.
     */
    private void updateUserMsg() {
        if (ProfileInitApp.getInstance().isVip()) {
            binding().vipBg.setVisibility(View.GONE);
            binding().vipIv.setVisibility(View.GONE);
            binding().vipTv.setVisibility(View.GONE);
            binding().diamondIv.setVisibility(View.GONE);
            binding().vipTvMark.setVisibility(View.GONE);

        } else {
            binding().vipBg.setVisibility(View.VISIBLE);
            binding().vipIv.setVisibility(View.VISIBLE);
            binding().vipTv.setVisibility(View.VISIBLE);
            binding().diamondIv.setVisibility(View.VISIBLE);
            binding().vipTvMark.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Like the other permission commands below, this only starts the request; the work happens in
     * whichever grant callback the operator invokes on this fragment.
     */
    @Override
    public void videoToText() {
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void audioToFenge() {
        PermissionOperateFenGe.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void audioToCut() {
        PermissionOperateCut.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void audioTotal() {
        PermissionOperateTotal.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void geshiZhuan() {
        PermissionOperateToOther.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void yuyinFanyi() {
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);

    }


    /**
     * Skips any permission check and starts the recorder for a result. With CLEAR_TOP, an instance
     * already in the task is brought forward and the activities above it are closed.
     */
    @Override
    public void record() {
        Intent intent = new Intent(getActivity(), VoiceRealTimeTranscriberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_REALTIME_TRANSCRIBER);
    }

    /**
     * Created on first use by the picker helpers and kept for the fragment's life. It is a
     * separate object from getViewModel(), and onActivityResult forwards picker results only after
     * it exists.
     */
    private ToolFragmentModel toolFragmentModel;

    /**
     * Makes sure the app's root folder exists, starts the video picker through the local model,
     * then posts the video_text analytics event.
     */
    private void videoText() {
        FileUtils.createRootDir(getActivity());
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToText(this);

        commitDataReq = new CommitDataReq();
        commitDataReq.postRequest("1", "video_text",
                UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),
                "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
    }

    /**
     * Unlike videoToText, this posts its video_voice analytics event before the permission
     * request, so the event is sent even if permission is later refused.
     */
    @Override
    public void videoToAudio() {
        commitDataReq = new CommitDataReq();
        commitDataReq.postRequest("1", "video_voice",
                UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),
                "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Works like videoText but starts the video-to-audio picker and posts no analytics.
     */
    private void videoAudio() {
        FileUtils.createRootDir(getActivity());
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToAudio(this);
    }

    /**
     * Starts the picture picker; unlike the video helpers, it does not create the root folder
     * first.
     */
    private void picToText() {
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectPicToText(this);
    }

    /**
     * Opens the shared audio tool screen, whose mode comes from the isCutAudio extra. This method
     * passes "2", voicecutdata passes "1" and voicefengedata passes "3".
     */
    private void voiceToOtherData() {
        Intent intent = new Intent(getActivity(), MoreToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", "2");
        startActivity(intent);
    }

    //语音总合并
    private void voiceTotal() {
        Intent intent = new Intent(getActivity(), TotalVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //语音剪切
    private void voicecutdata() {
        Intent intent = new Intent(getActivity(), MoreToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", "1");
        startActivity(intent);
    }

    //音频分割
    private void voicefengedata() {
        Intent intent = new Intent(getActivity(), MoreToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", "3");
        startActivity(intent);
    }


    /**
     * Shows progress while a video import runs; the importSuccess and importFailed observers close
     * it.
     */
    @Override
    public void startImport() {
        showProgressDialog("视频导入中");
    }

    /**
     * Shows progress for picture recognition; picContentError, picContentNo or a non-empty
     * picContent closes it.
     */
    @Override
    public void startPicImport() {
        showProgressDialog("图片识别中");
    }

    /**
     * Lets the view model close the progress dialog without delivering an import result.
     */
    @Override
    public void stopShow() {
        hideProgress();
    }

    /**
     * Logged-in VIP users always get the picture-to-text flow; everyone else gets it only while
     * the stored trial count is below 2.
     */
    @Override
    public void pictureText() {
        if (ProfileInitApp.getInstance().isVip() && ProfileInitApp.getInstance().isLogin()) {
            // The token config is fetched before the permission request in both allowed branches.
            getViewModel().tokenConfig(getActivity());
            PermissionOperatePictureToText.getInstance().requestPermission(getActivity(), this,
                    PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        } else {
            int tryCountOne = ProfileInitApp.getInstance().getTryCountOne();
            // For example, a count of 0 or 1 fetches the token config and requests permissions,
            // while 2 or more opens the VIP purchase screen tagged android_img_text.
            if (tryCountOne < 2) {
                ProfileInitApp.getInstance().putTryCountOne(tryCountOne);
                getViewModel().tokenConfig(getActivity());
                PermissionOperatePictureToText.getInstance().requestPermission(getActivity(), this,
                        PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
            }else {
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("order_code", "android_img_text");
                startActivity(intent);
            }
        }
    }

    @Override
    public void pictureTrans() {
        VoiceTranslateActivity.start(getActivity());
    }

    /**
     * Checks the network first; without a connection only a toast appears, and the purchase screen
     * tagged android_toolbox does not open.
     */
    @Override
    public void openVip() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order_code", "android_toolbox");
        startActivity(intent);
    }


    /**
     * Cancelled or failed results are ignored; only RESULT_OK results are routed, by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REALTIME_TRANSCRIBER) {
                // The recorder returns the saved item under file_item. If it is missing nothing
                // opens; otherwise its detail screen opens with translator_save set.
                final FileItem fileItem = (FileItem) data.getSerializableExtra("file_item");
                if (fileItem != null) {
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("file_item", fileItem);
                    intent.putExtra("translator_save", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (requestCode == 10111) {
                // Each of the three picker codes forwards the returned data to the view model with
                // a label naming the task. This only happens once the local toolFragmentModel has
                // been created by a picker helper.
                if (toolFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToAudio");
                }

            } else if (requestCode == 10112) {
                if (toolFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToText");
                }

            } else if (requestCode == 10113) {

                // For the picture code, the picture analytics event is posted first, whether or
                // not the result is then forwarded.
                commitDataReq = new CommitDataReq();
                commitDataReq.postRequest("1", "picture",
                        UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),
                        "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                if (toolFragmentModel != null) {
                    getViewModel().onActivityPicResult(getActivity(), data, "picToText");
                }
            }
        }

    }

    // 更新VIP信息广播
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Runs on each UPDATE_MINE_FRAGMENT_USER_MSG broadcast to re-apply VIP visibility.
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    /**
     * Closes the settings dialog if it is still showing and removes the receiver added in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPermissionDescribeDialog != null && mPermissionDescribeDialog.isShowing()) {
            mPermissionDescribeDialog.cancel();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Like every grant callback here, this ignores isGranted and asks PermissionUtil again for the
     * current state of the two storage permissions. It acts only while the host activity is
     * running.
     */
    @Override
    public void onPermissionGrantVideo(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            // If every permission is granted, the video-to-text picker starts. If not, the
            // settings dialog appears only when the result asks for it; otherwise nothing happens.
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    videoText();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Created on the first refused permission and reused for every later one.
     */
    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * Reconfigures the shared dialog before each show, so repeated refusals reuse one instance
     * instead of stacking new dialogs.
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog.setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        // The confirm button opens the app's permission settings; the cancel
                        // callback does nothing here.
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {
                    }
                })
                .show();
    }

    /**
     * Follows the same re-check pattern and ends in videoAudio.
     */
    @Override
    public void onPermissionGrantVideoToAudio(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    videoAudio();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Follows the same re-check pattern; a full grant opens the audio tool screen in mode "2".
     */
    @Override
    public void onPermissionGrantToOther(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    voiceToOtherData();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Follows the same re-check pattern; a full grant opens the audio tool screen in mode "1".
     */
    @Override
    public void onPermissionGrantCut(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    voicecutdata();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Follows the same re-check pattern; a full grant opens the audio tool screen in mode "3".
     */
    @Override
    public void onPermissionGrantFenge(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    voicefengedata();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Follows the same re-check pattern; a full grant opens the merge screen, TotalVoiceActivity.
     */
    @Override
    public void onPermissionGrantTotal(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    voiceTotal();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Follows the same re-check pattern; a full grant opens the file import screen.
     */
    @Override
    public void onPermissionGrant(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    toImportAudioActivity();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Creates the root folder before opening the import screen, with home_or_file_import set to
     * true.
     */
    private void toImportAudioActivity() {
        FileUtils.createRootDir(getActivity());
        Intent intent = new Intent(getActivity(), ImportFileActivity.class);
        intent.putExtra("home_or_file_import", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Follows the same re-check pattern; a full grant starts the picture picker through picToText.
     */
    @Override
    public void onPermissionGrantPic(boolean isGranted) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allGranted, shouldShowDialog) -> {
                if (allGranted) {
                    picToText();
                } else if (shouldShowDialog) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Inflates fragment_tool_other, whose binding receives the view model in init.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_other;
    }

    /**
     * Handler messages are not acted on here, because the body is empty.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }
}
