/*
 * Shows the speakers of one category in a two-column grid and handles preview playback, selection
 * and the custom-voice dialog. On init it reads "scene_id" and an optional "current_speaker" from
 * its arguments, asks its own VoiceSpeakerModel for that category's speakers and hands them to the
 * adapter. Selections of public speakers go to the VoiceTextTemplateModel supplied by the host
 * activity. Custom speakers (is_type "1") instead load a sub-speaker list through TxtQxListRequest
 * and show Txt2VoiceQxDialog; the pick is stored in Profile and "SEND_ANCHOR_FRAGMENT" is sent.
 * One FileItemVoicePlayerMgr, created on the first preview, plays one item at a time and reports
 * start and stop back so the row's label updates.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.databinding.FragmentTextQxTemplateBinding;
import com.sq.tool.dubbing.databinding.ItemSelectOnlineMusicHomeBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.FileItemVoicePlayerMgr;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.Txt2VoiceQxDialog;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.DisplayUtil;
import com.sq.tool.dubbing.moudle.ui.util.RecyclerSpace;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.txt2voice.TxtQxListRequest;

import java.util.List;

public class TextSpeakersFragment extends BaseFragment<FragmentTextQxTemplateBinding,
        VoiceSpeakerModel> implements BaseBindingAdapter.OnItemClickListener<VoiceSpeaker>,
        TxtQxListRequest.QxTemplateListReqCallback, Txt2VoiceQxDialog.OnQxSelectedListener, FileItemVoicePlayerMgr.FilePlayModelCallback {

    TxtQxListRequest txtQxListRequest;
    private Txt2VoiceQxDialog txt2VoiceQxDialog;

    private Adapter mAdapter;
    private FileItemVoicePlayerMgr fileItemVoicePlayerMgr;
    /**
     * Set by the host before the fragment is shown; if it is null, a selection only marks the row.
     */
    VoiceTextTemplateModel voiceModel;
    /**
     * Speaker chosen before the picker opened; rows equal to it are bound as selected.
     */
    VoiceSpeaker currentSpeaker;

    public void setVoiceModel(VoiceTextTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        // Each delivered list is passed to the adapter's addAll; if the adapter does not exist yet
        // the list is ignored.
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<VoiceSpeaker>>() {
            @Override
            public void onChanged(List<VoiceSpeaker> speakers) {
                if (mAdapter != null) {
                    mAdapter.addAll(speakers);
                }
            }
        });
        // Any "UPDATE_STOP_MUSIC" local broadcast stops a running preview; unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
                new IntentFilter("UPDATE_STOP_MUSIC"));

        // Arguments must be set by the host, as AnchorVoiceSpeakerActivity.initTabs does; without
        // them getArguments() is null and this line throws.
        String id = getArguments().getString("scene_id");
        if (getArguments().getSerializable("current_speaker") != null) {
            currentSpeaker = (VoiceSpeaker) getArguments().getSerializable("current_speaker");
        }
        // The adapter is created before the request, so the observer above has somewhere to put
        // the results.
        initRecyclerView(binding().list);
        getViewModel().requestVoiceSpeakers(id);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    };

    /**
     * Player callbacks: the playing flag drives the "试听" or "试听中" label in bind, so only the
     * reported row is redrawn.
     */
    @Override
    public void onFilePlayStop(VoiceSpeaker voiceSpeaker, int position) {
        voiceSpeaker.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceSpeaker voiceSpeaker, int position) {
        voiceSpeaker.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position, VoiceSpeaker data, View view) {

    }

    @Override
    public void onQxTemplateListReqError(String err) {
        hideProgress();
    }

    /**
     * Hides the loading dialog opened in showQxDialog and shows the returned sub-speakers for the
     * speaker that was requested.
     */
    @Override
    public void onQxTemplateListReqSuccess(List<VoiceSpeaker> speakers, VoiceSpeaker speaker) {
        hideProgress();
        showVoiceBgmsDialog(speakers, speaker);
    }

    /**
     * The pick is stored in Profile and announced by action name; the host activity listens for
     * that action and closes itself.
     */
    @Override
    public void onQxSelected(VoiceSpeaker voiceSpeaker) {
        Profile.get(getActivity()).setVoiceSpeaker(voiceSpeaker);
        //切换音色
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("SEND_ANCHOR_FRAGMENT");
    }

    /**
     * One request object is reused for the fragment's lifetime; the speaker's id selects the list,
     * and the speaker itself comes back in the success callback.
     */
    private void showQxDialog(VoiceSpeaker speaker) {
        showProgressDialog("加载中");
        if (txtQxListRequest == null) {
            txtQxListRequest = new TxtQxListRequest(this);
        }
        txtQxListRequest.requestQxSpeakerList(speaker.getId(), speaker);
    }

    /**
     * Cancels and drops any earlier dialog so at most one is open, then builds a new one for this
     * speaker.
     */
    private void showVoiceBgmsDialog(List<VoiceSpeaker> speakers, VoiceSpeaker speaker) {
        if (txt2VoiceQxDialog != null) {
            if (txt2VoiceQxDialog.isShowing()) {
                txt2VoiceQxDialog.cancel();
            }
            txt2VoiceQxDialog = null;
        }

        txt2VoiceQxDialog = new Txt2VoiceQxDialog(getActivity(), speaker);
        txt2VoiceQxDialog.setOnQxSelectedListener(this);
        txt2VoiceQxDialog.show(speakers);
    }

    /**
     * Toggles the preview for one row. Tapping a playing row stops it; tapping another row first
     * stops whatever is playing, so only one preview runs. If the fragment is detached and no
     * player exists yet, nothing happens.
     */
    private void playOrStop(VoiceSpeaker voiceSpeaker, int position) {
        Activity activity = getActivity();
        if (activity != null &&  fileItemVoicePlayerMgr == null) {
            fileItemVoicePlayerMgr = new FileItemVoicePlayerMgr(activity.getApplicationContext(),this);
        }

        if (fileItemVoicePlayerMgr != null) {
            if (voiceSpeaker.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            } else {
                if (fileItemVoicePlayerMgr.isPlaying()) {
                    fileItemVoicePlayerMgr.onStop();
                }
                fileItemVoicePlayerMgr.onStart(voiceSpeaker,position);
            }
        }
    }

    /**
     * Stops the preview when this page leaves view, since the host pager keeps every category page
     * alive.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (fileItemVoicePlayerMgr != null) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    /**
     * Binds each speaker row: labels, avatar, which action button shows, the selected flag, and
     * the click handlers that capture this row's speaker and position.
     */
    class Adapter extends BaseBindingAdapter<VoiceSpeaker, ItemSelectOnlineMusicHomeBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_select_online_music_home;
        }

        @Override
        public void bind(final ItemSelectOnlineMusicHomeBinding binding, final VoiceSpeaker specificTemplate, int position) {
            binding.tvName.setText(specificTemplate.getTitle());
            binding.tvTag.setText(specificTemplate.getDescribe());
            // is_type "0" hides the support label but keeps its space (INVISIBLE); any other value
            // shows it with describe2.
            if (specificTemplate.getIs_type().equals("0")) {
                binding.tvSupport.setVisibility(View.INVISIBLE);
            } else {
                binding.tvSupport.setVisibility(View.VISIBLE);
            }

            if (specificTemplate.getIs_hot().equals("0")) {
                binding.imvOnline.setVisibility(View.GONE);
            } else {
                binding.imvOnline.setVisibility(View.VISIBLE);
            }

            binding.tvSupport.setText(specificTemplate.getDescribe2());
            Glide.with(getActivity()).load(specificTemplate.getPortrait()).error(R.drawable.a2x)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(7.5))))
                    .into(binding.ivHeader);

            // For is_type "1" only the custom button shows. Otherwise is_vip "0" shows select and
            // "1" shows VIP; any other is_vip value leaves those two buttons as the recycled row
            // last had them.
            if (specificTemplate.getIs_type().equals("1")) {//定制角色
                binding.btnQx.setVisibility(View.VISIBLE);
                binding.btnVip.setVisibility(View.GONE);
                binding.btnSelect.setVisibility(View.GONE);
            } else {
                //公共角色 判断是不是vip
                binding.btnQx.setVisibility(View.GONE);
                if (specificTemplate.getIs_vip().equals("0")) {//公共角色 不收费
                    binding.btnVip.setVisibility(View.GONE);
                    binding.btnSelect.setVisibility(View.VISIBLE);
                } else if (specificTemplate.getIs_vip().equals("1")) {//公共角色  收费
                    binding.btnVip.setVisibility(View.VISIBLE);
                    binding.btnSelect.setVisibility(View.GONE);
                }
            }
            // The selected flag is recomputed from currentSpeaker on every bind, using
            // VoiceSpeaker.equals.
            if (currentSpeaker != null && currentSpeaker.equals(specificTemplate)) {
                specificTemplate.setSelected(true);
            } else {
                specificTemplate.setSelected(false);
            }

            if (specificTemplate.isPlaying()) {
                binding.btnPlay.setText("试听中");
            } else {
                binding.btnPlay.setText("试听");
            }
            // Stops any preview before loading the custom-voice list and dialog.
            binding.btnQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
                        fileItemVoicePlayerMgr.onStop();
                    }
                    showQxDialog(specificTemplate);
                }
            });
            binding.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, which the player hands back in its
                    // start and stop callbacks.
                    playOrStop(specificTemplate, position);
                }
            });
            // A logged-in VIP user selects the speaker the same way as with the select button.
            // Anyone else is sent to PayVipActivity when the network is available, or shown a
            // toast when it is not.
            binding.btnVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否 登录，vip
                    if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
                        //选中
                        if (specificTemplate.isSelected()) {//选中不变
                            return;
                        }
                        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
                            fileItemVoicePlayerMgr.onStop();
                        }
                        specificTemplate.setSelected(true);
                        mAdapter.notifyDataSetChanged();
                        if (voiceModel != null) {
                            voiceModel.selectedVoiceSpeaker(specificTemplate);
                        }
                    } else {
                        //未登录或者非vip.
                        if (NetStatusUtil.isNetworkAvailable() ) {
                            Intent intent = new Intent(getActivity(), PayVipActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                        }
                    }
                }
            });
            // A row that is already selected is ignored. Otherwise the preview stops, the row is
            // flagged, the whole list is redrawn, and the speaker goes to the shared model owned
            // by the host activity.
            binding.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选中
                    if (specificTemplate.isSelected()) {//选中不变
                        return;
                    }
                    if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
                        fileItemVoicePlayerMgr.onStop();
                    }
                    specificTemplate.setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    if (voiceModel != null) {
                        voiceModel.selectedVoiceSpeaker(specificTemplate);
                    }
                }
            });
        }
    }

    /**
     * A vertical two-column grid with a one-dp spacing decoration and a divider drawable. The
     * adapter is created only once, so calling this again keeps the loaded rows.
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerSpace((int) getResources().getDimension(R.dimen.dp_1)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (null != drawable) {
            decoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(decoration);
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_qx_template;
    }

    @Override
    public void safeHandleMessage(Message message) {

    }

    /**
     * Removes the stop-music receiver registered in init and stops any preview still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
    }
}
