/*
 * One page of the background-music picker, which lists the items of a single category and lets the
 * user preview or pick them. init reads scene_id and an optional current_speaker from the
 * arguments, sets up the list, and asks its own HomeBgmSpeakerModel for that category's items;
 * these are appended to the adapter when they arrive. Tapping a row selects it and forwards it to
 * the shared HomeBgTemplateModel set by the activity. The play button toggles a preview through a
 * lazily created HomeBgFileItemVoicePlayerMgr, whose start and stop callbacks refresh the affected
 * row.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.FragmentTextBgmBinding;
import com.sq.tool.dubbing.databinding.ItemVoiceBgBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.HomeBgFileItemVoicePlayerMgr;

import java.util.List;

public class HomeBgmSpeakersFragment extends BaseFragment<FragmentTextBgmBinding, HomeBgmSpeakerModel>
        implements BaseBindingAdapter.OnItemClickListener<HomeBgmSpeaker>,
        HomeBgFileItemVoicePlayerMgr.FilePlayModelCallback {

    private Adapter mAdapter;
    /**
     * Shared model of the hosting activity. When it is null, a pick only updates this list and
     * nothing is sent back.
     */
    HomeBgTemplateModel voiceModel;

    public void setVoiceModel(HomeBgTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<HomeBgmSpeaker>>() {
            @Override
            public void onChanged(List<HomeBgmSpeaker> voiceSpeakers) {
                if (mAdapter != null) {
                    mAdapter.addAll(voiceSpeakers);
                }
            }
        });
        String id = getArguments().getString("scene_id");
        if (getArguments().getSerializable("current_speaker")!=null){
            currentSpeaker= (HomeBgmSpeaker) getArguments().getSerializable("current_speaker");
        }
        // Must run before the request below, because the observer only appends when mAdapter
        // exists and data arriving earlier would be dropped.
        initRecyclerView(binding().listTwo);
        getViewModel().requestVoiceSpeakers(id);
    }

    /**
     * Row to show as selected. bind compares each row to it with equals, so a copy restored from
     * the arguments marks a row only if HomeBgmSpeaker.equals matches it.
     */
    HomeBgmSpeaker currentSpeaker;

    @Override
    public void onItemClick(int position, HomeBgmSpeaker data, View view) {
        // Tapping the row that is already selected does nothing, so the same pick is not sent
        // again.
        if (data.isSelected()) return;
        //判断播放状态
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            // The preview is stopped first, so playback does not continue after the pick is handed
            // to the activity.
            fileItemVoicePlayerMgr.onStop();
        }
        data.setSelected(true);
        currentSpeaker = data;
        // A full refresh is needed because the previously selected row, wherever it is in the
        // list, must lose its check mark; bind recomputes the mark from currentSpeaker.
        mAdapter.notifyDataSetChanged();
        if (voiceModel != null) {
            voiceModel.selectedVoiceSpeaker(data);
        }
    }

    @Override
    public void onFilePlayStop(HomeBgmSpeaker voiceSpeaker, int position) {
        // position is the adapter position captured when the row was bound, so only that row is
        // redrawn to swap the play and pause icons.
        voiceSpeaker.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(HomeBgmSpeaker voiceSpeaker, int position) {
        voiceSpeaker.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    private void playOrStop(HomeBgmSpeaker data, int position) {
        Activity activity = getActivity();
        // Created on first use with the application context rather than the activity.
        if (activity != null && fileItemVoicePlayerMgr == null) {
            fileItemVoicePlayerMgr = new HomeBgFileItemVoicePlayerMgr(activity.getApplicationContext(), this);
        }
        if (fileItemVoicePlayerMgr != null) {
            // Tapping the row that is playing stops it. Tapping another row stops the current
            // preview first, so within this page only one item plays at a time.
            if (data.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            } else {
                //判断播放状态
                if (fileItemVoicePlayerMgr.isPlaying()) {
                    fileItemVoicePlayerMgr.onStop();
                }
                fileItemVoicePlayerMgr.onStart(data, position);
            }
        }
    }

    class Adapter extends BaseBindingAdapter<HomeBgmSpeaker, ItemVoiceBgBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.item_voice_bg;
        }

        @Override
        public void bind(ItemVoiceBgBinding binding, HomeBgmSpeaker textTemplate, int position) {
            binding.title.setText(textTemplate.getTitle());
            binding.size.setText(textTemplate.getDuration());
            // The selected flag is recomputed on every bind from currentSpeaker using equals, so
            // the check mark follows the speaker that is currently selected.
            if (currentSpeaker!=null&&currentSpeaker.equals(textTemplate)){
                textTemplate.setSelected(true);
            }else {
                textTemplate.setSelected(false);
            }
            if (textTemplate.isSelected()) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                binding.imgCheck.setVisibility(View.GONE);
            }
            if (textTemplate.isPlaying()) {
                binding.btnPlay.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.btnPlay.setImageResource(R.mipmap.home_item_onstop);
            }
            binding.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time and is reused by the player callbacks to
                    // refresh this row.
                    playOrStop(textTemplate, position);
                }
            });
        }
    }

    private void initRecyclerView(RecyclerView listView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (drawable != null){
            itemDecoration.setDrawable(drawable);
        }
        listView.addItemDecoration(itemDecoration);

        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        mAdapter.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    private HomeBgFileItemVoicePlayerMgr fileItemVoicePlayerMgr;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager reports through this hint that a page has left view. Stopping here keeps a
        // preview from playing on an off-screen page, which matters because every page is kept
        // alive.
        if (!isVisibleToUser) {
            if (fileItemVoicePlayerMgr != null) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any preview that is still running when the page is destroyed.
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_bgm;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
