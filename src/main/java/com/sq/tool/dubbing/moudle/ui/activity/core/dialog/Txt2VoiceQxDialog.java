/*
 * Shows a bottom sheet that previews the emotion variants of one voice speaker in a seven-column
 * grid and lets the user choose one. The speaker passed to the constructor supplies the header
 * image, name and description. show fills the grid, makes the first record the current choice and
 * starts playing it. Tapping a cell toggles its preview through a FileItemQxPlayerMgr created on
 * first use, and also makes that cell the choice held in temp_voice, which the select button
 * reports to the listener. Non-VIP users see a payment button instead of select, and every
 * dismissal stops playback.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.databinding.ItemVoiceQxBgBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.core.player.FileItemQxPlayerMgr;
import com.sq.tool.dubbing.moudle.ui.share.GotoActivityUtil;
import com.sq.tool.dubbing.moudle.ui.util.DisplayUtil;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class Txt2VoiceQxDialog implements View.OnClickListener, FileItemQxPlayerMgr.FilePlayModelCallback {
    private FileItemQxPlayerMgr FileItemQxPlayerMgr;
    private List<VoiceSpeaker> VoiceSpeakers = new ArrayList();

    private Dialog mDialog;
    private TextView cancelText;
    private TextView okText;
    private TextView vipText;
    private Context mContext;
    RecyclerView list;
    Adapter adapter;
    private int width;
    private View content;
    private ShapeableImageView qx_img;
    private TextView qx_nickname;
    private TextView txt_prompt_dsr;
    /**
     * The speaker shown in the header. It must be set before init runs, because init reads it
     * without a null check.
     */
    private VoiceSpeaker voiceSpeakerTmep;
    /**
     * The current choice: the first record after show, then the last tapped cell. The select
     * button reports it.
     */
    private VoiceSpeaker temp_voice;

    public Txt2VoiceQxDialog(Context context, VoiceSpeaker voiceSpeaker) {
        this.mContext = context;
        this.voiceSpeakerTmep = voiceSpeaker;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Seven cells per grid row, laid out vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (null == adapter) {
            adapter = new Adapter();
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the dialog once, from the constructor, after voiceSpeakerTmep has been assigned. The
     * window is pinned to the bottom at full display width.
     */
    public void init() {
        VoiceSpeakers.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_txt_to_voice_qx, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        cancelText = content.findViewById(R.id.btn_cancel);
        qx_img = content.findViewById(R.id.iv_header);
        qx_nickname = content.findViewById(R.id.qx_name);
        txt_prompt_dsr = content.findViewById(R.id.txt_prompt);

        cancelText.setOnClickListener(this);
        // Cancelable, so the back key can close the dialog; the dismiss listener below still stops
        // playback on that path.
        mDialog.setCancelable(true);
        okText = content.findViewById(R.id.btn_select);
        okText.setOnClickListener(this);
        vipText = content.findViewById(R.id.btn_vip);
        vipText.setOnClickListener(this);
        list = (RecyclerView) content.findViewById(R.id.list);
        initRecyclerView(list);

        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);


        // The header shows the title with describe2 in parentheses, then the description and the
        // portrait with rounded corners, falling back to a2x when the portrait fails to load.
        qx_nickname.setText(voiceSpeakerTmep.getTitle() + "(" + voiceSpeakerTmep.getDescribe2() + ")");
        txt_prompt_dsr.setText(voiceSpeakerTmep.getDescribe());
        Glide.with(mContext)
                .load(voiceSpeakerTmep.getPortrait()).error(R.drawable.a2x)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(7.5))))
                .into(qx_img);


        // Runs on every dismissal, including cancel() from the buttons, and stops any running
        // preview.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (FileItemQxPlayerMgr != null && FileItemQxPlayerMgr.isPlaying()) {
                    FileItemQxPlayerMgr.onStop();
                }
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });


        // VIP status decides which action button shows: select for VIP users, the payment button
        // for everyone else. It is checked once, when the dialog is built.
        boolean isVip = ProfileInitApp.getInstance().isVip();
        if (isVip) {
            okText.setVisibility(View.VISIBLE);
            vipText.setVisibility(View.GONE);
        } else {
            okText.setVisibility(View.GONE);
            vipText.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onFilePlayStop(VoiceSpeaker model, int position) {
        model.setPlaying(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceSpeaker model, int position) {
        model.setPlaying(true);
        adapter.notifyItemChanged(position);
    }


    /**
     * Toggles preview for one cell, using the player created here on first use with this dialog as
     * its callback. Tapping a playing cell stops it; any other cell stops the current preview and
     * then starts its own.
     */
    private void playOrStop(VoiceSpeaker model, int position) {
        if (mContext != null && FileItemQxPlayerMgr == null) {
            FileItemQxPlayerMgr = new FileItemQxPlayerMgr(mContext, this);
        }
        if (FileItemQxPlayerMgr != null) {
            if (model.isPlaying()) {
                FileItemQxPlayerMgr.onStop();
            } else {
                if (FileItemQxPlayerMgr.isPlaying()) {
                    FileItemQxPlayerMgr.onStop();
                }
                FileItemQxPlayerMgr.onStart(model, position);
            }
        }
    }


    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }


    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }


    /**
     * records must not be empty, because get(0) throws IndexOutOfBoundsException otherwise. The
     * first record becomes the default choice and starts playing at position 0 before the dialog
     * appears.
     */
    public void show(List<VoiceSpeaker> records) {

        if (mDialog != null) {
            VoiceSpeakers.clear();
            VoiceSpeakers.addAll(records);
            temp_voice = records.get(0);
            adapter.addAll(VoiceSpeakers);
            playOrStop(temp_voice, 0);
            mDialog.show();
        }
    }


    /*-------------------   接口  --------------------*/

    public interface OnQxSelectedListener {
        void onQxSelected(VoiceSpeaker bgm);
    }

    private OnQxSelectedListener onQxSelectedListener;

    public void setOnQxSelectedListener(OnQxSelectedListener onQxSelectedListener) {
        this.onQxSelectedListener = onQxSelectedListener;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Reports temp_voice (the last tapped cell, or the first record if none was tapped), then
        // closes the dialog.
        if (viewId == R.id.btn_select) {
            if (onQxSelectedListener != null) {
                onQxSelectedListener.onQxSelected(temp_voice);
            }
            cancel();
            if (FileItemQxPlayerMgr != null && FileItemQxPlayerMgr.isPlaying()) {
                FileItemQxPlayerMgr.onStop();
            }
        } else if (viewId == R.id.btn_cancel) {
            cancel();
            if (FileItemQxPlayerMgr != null && FileItemQxPlayerMgr.isPlaying()) {
                FileItemQxPlayerMgr.onStop();
            }
        } else if (viewId == R.id.btn_vip) {
            cancel();
            if (FileItemQxPlayerMgr != null && FileItemQxPlayerMgr.isPlaying()) {
                FileItemQxPlayerMgr.onStop();
            }
            GotoActivityUtil.gotoPayLocalActivity(mContext);
        }

    }

    /*-------------------   适配器  --------------------*/

    public class Adapter extends BaseBindingAdapter<VoiceSpeaker, ItemVoiceQxBgBinding> {


        @Override
        public void bind(ItemVoiceQxBgBinding binding, VoiceSpeaker bean, int position) {
            binding.tvName.setText(bean.getEmotion());
            // A playing cell shows an animated GIF; every other cell loads a static image looked
            // up by resource name.
            if (bean.isPlaying()) {
                Glide.with(mContext).asGif().load(R.drawable.qx_paly).into(binding.ivHeader);
            } else {
                // Builds a mipmap name by lowercasing emotion_img and removing spaces and hyphens;
                // for example, "Soft-Sad Tone" becomes "softsadtone". A null emotion_img throws
                // here.
                String emotion_img = bean.getEmotion_img().toLowerCase().replace(" ", "").replace("-", "");

                Glide.with(mContext)
                        .load(getResourceId(emotion_img)).error(R.drawable.a2x)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(7.5))))
                        .into(binding.ivHeader);
            }

            // A tap toggles the cell's preview and makes the cell the choice, even when the tap
            // stops playback.
            binding.choiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playOrStop(bean, position);
                    temp_voice = bean;
                }
            });
        }

        /**
         * Looks up a mipmap by name in this app's own package; getIdentifier returns 0 when no
         * resource matches.
         */
        public int getResourceId(String icon) {
            return mContext.getResources().getIdentifier(icon, "mipmap", mContext.getPackageName());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_voice_qx_bg;
        }
    }


}
