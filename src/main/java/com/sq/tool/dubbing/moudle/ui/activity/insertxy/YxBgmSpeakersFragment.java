/*
 * Shows the speakers of one category, given by the scene_id argument, in a list where each row can
 * be selected or previewed. The fragment's own YxBgmSpeakerModel fetches the list, while a row
 * selection is forwarded to the activity-wide YxBgTemplateModel set through setVoiceModel.
 * Previews go through one lazily created YxBgFileItemVoicePlayerMgr whose start and stop callbacks
 * flip the row's playing flag and redraw that row. Playback is stopped when the page becomes
 * hidden and when the fragment is destroyed.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentTextBgmBinding;
import com.sq.tool.dubbing.databinding.ItemVoiceYxBgBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.YxBgFileItemVoicePlayerMgr;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;

import java.util.List;

public class YxBgmSpeakersFragment extends BaseFragment<FragmentTextBgmBinding, YxBgmSpeakerModel> implements BaseBindingAdapter.OnItemClickListener<YxBgmSpeaker>, YxBgFileItemVoicePlayerMgr.FilePlayModelCallback {

    private Adapter                mAdapter;

    /**
     * Set by the host before the fragment is attached; when it is null, selections only mark the
     * row and are not passed on.
     */
    YxBgTemplateModel voiceModel;
    YxBgmSpeaker currentSpeaker;

    public void setVoiceModel(YxBgTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_bgm;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void init() {
        // Order matters here: the handler is set and the observer registered before the request,
        // and initRecyclerView creates mAdapter before the request too, so the response has an
        // adapter to add to.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<YxBgmSpeaker>>() {
            @Override
            public void onChanged(List<YxBgmSpeaker> list) {
                if (mAdapter != null) mAdapter.addAll(list);
            }
        });
        // getArguments returns null if the host never set arguments, so this fragment must be
        // created with a bundle holding scene_id.
        String sceneId = getArguments().getString("scene_id");
        initRecyclerView(binding().listTwo);
        getViewModel().requestVoiceSpeakers(sceneId);
    }

    @Override
    public void onItemClick(int position, YxBgmSpeaker specificTemplate, View view) {
        // Tapping an already selected row does nothing, so the selection is not sent twice.
        if (specificTemplate.isSelected()) {
            return;
        }
        // Stops any running preview so audio does not keep playing after a choice is made.
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
        specificTemplate.setSelected(true);
        // Redraws every row because the check mark shown by bind depends on the selected flag.
        mAdapter.notifyDataSetChanged();
        if (voiceModel != null) {
            voiceModel.selectedVoiceSpeaker(specificTemplate);
        }
    }

    @Override
    public void onFilePlayStop(YxBgmSpeaker item, int position) {
        item.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(YxBgmSpeaker item, int position) {
        item.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    private YxBgFileItemVoicePlayerMgr fileItemVoicePlayerMgr;

    /**
     * Toggles the preview of one row; the player is built on first use with the application
     * context, so it does not hold the activity.
     */
    private void playOrStop(YxBgmSpeaker item, int position) {
        Activity activity = getActivity();
        if (activity != null && fileItemVoicePlayerMgr == null) {
            fileItemVoicePlayerMgr = new YxBgFileItemVoicePlayerMgr(activity.getApplicationContext(), this);
        }
        // With no activity and no player yet, the tap is ignored.
        if (fileItemVoicePlayerMgr != null) {
            // The row's own playing flag decides between stopping and starting, e.g. tapping row 5
            // while row 2 plays takes the start branch, reports the event, stops row 2's preview,
            // then starts row 5.
            if (item.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            } else {
                // report the preview event before playback starts
                new CommitDataReq().postRequest("1", "sound_effects_test", UserManage.getIns().getUserId(),
                        DeviceUtil.getImei(getActivity()),
                        "1005", "","",
                        ChannelUtils.getChannel(Utils.getApp()),"");
                // Only one preview runs at a time, so another row's playback is stopped before
                // this one starts.
                if (fileItemVoicePlayerMgr.isPlaying()) {
                    fileItemVoicePlayerMgr.onStop();
                }
                fileItemVoicePlayerMgr.onStart(item, position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (fileItemVoicePlayerMgr != null) fileItemVoicePlayerMgr.onStop();
        }
    }

    private void initRecyclerView(RecyclerView mRv) {
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linerLayoutManager);
        linerLayoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(linerLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (divider != null) dividerItemDecoration.setDrawable(divider);
        mRv.addItemDecoration(dividerItemDecoration);
        // Reuses the existing adapter when the view is recreated, so rows already loaded are kept.
        if (mAdapter == null) mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback still running when the fragment goes away.
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
    }

    /**
     * Row adapter whose bind reflects the selected and playing flags held on each YxBgmSpeaker.
     */
    class Adapter extends BaseBindingAdapter<YxBgmSpeaker, ItemVoiceYxBgBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.item_voice_yx_bg;
        }

        @Override
        public void bind(ItemVoiceYxBgBinding binding, final YxBgmSpeaker specificTemplate, final int position) {
            binding.title.setText(specificTemplate.getTitle());
            binding.size.setText(specificTemplate.getDuration());
            // The check mark is visible only on selected rows, and every other row hides it
            // explicitly because rows are reused.
            if (specificTemplate.isSelected()) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            }else binding.imgCheck.setVisibility(View.GONE);
            // Shows the pause icon while this row previews and the play icon otherwise, so the
            // same button serves for start and stop.
            if (specificTemplate.isPlaying()) {
                binding.btnPlay.setImageResource(R.mipmap.icon_pause_transcriber);
            }else binding.btnPlay.setImageResource(R.mipmap.home_item_onstop);

            binding.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time and is later used by the
                    // player callbacks to redraw this row.
                    playOrStop(specificTemplate, position);
                }
            });
        }
    }

}
