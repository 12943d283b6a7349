/*
 * Presents a bottom dialog for choosing one of six playback speeds, 0.5, 0.75, 1.0, 1.25, 1.5 and
 * 2.0, and reports a new choice through OnCutPlaySpeedChangedListener. show(float) stores the
 * caller's current speed and calls setSpeedView, which makes only the marker icon of the matching
 * speed visible. Tapping a speed area sets speed, refreshes the markers, notifies the listener and
 * closes the dialog; tapping the speed already selected returns without doing anything. The close
 * button only dismisses the dialog.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sq.tool.dubbing.R;

public class CutPlaySpeedSettingDialog implements View.OnClickListener {
    private Context mContext;
    private int width;
    private Dialog mDialog;
    private View content;
    /**
     * Marker icons in speed order: speed1 marks 0.5 and speed6 marks 2.0; at most one is visible
     * at a time.
     */
    private ImageView speed1;
    private ImageView speed2;
    private ImageView speed3;
    private ImageView speed4;
    private ImageView speed5;
    private ImageView speed6;
    /**
     * Tap targets for the six speeds, in the same order as the markers; their view ids select the
     * speed in onClick.
     */
    private ImageView speed1Area;
    private ImageView speed2Area;
    private ImageView speed3Area;
    private ImageView speed4Area;
    private ImageView speed5Area;
    private ImageView speed6Area;
    private ImageView close_btn;
    private OnCutPlaySpeedChangedListener playSpeedChangedListener;
    /**
     * Current selection; starting at 1.0 makes the third marker visible when init builds the
     * dialog.
     */
    float speed = 1.0f;

    public CutPlaySpeedSettingDialog(Context context) {
        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Compares with exact float equality, so only the six literal values match; any other speed,
     * such as 0.8, matches no branch and leaves the markers as they were.
     */
    private void setSpeedView() {
        if (speed == 0.5f) {
            speed1.setVisibility(View.VISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 0.75f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.VISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.VISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.25f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.VISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.5f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.VISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 2.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.VISIBLE);
        }
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_cut_play_speed_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        speed1 = content.findViewById(R.id.icon_1);
        speed2 = content.findViewById(R.id.icon_2);
        speed3 = content.findViewById(R.id.icon_3);
        speed4 = content.findViewById(R.id.icon_4);
        speed5 = content.findViewById(R.id.icon_5);
        speed6 = content.findViewById(R.id.icon_6);
        close_btn = content.findViewById(R.id.close);

        speed1Area = content.findViewById(R.id.icon_1_area);
        speed2Area = content.findViewById(R.id.icon_2_area);
        speed3Area = content.findViewById(R.id.icon_3_area);
        speed4Area = content.findViewById(R.id.icon_4_area);
        speed5Area = content.findViewById(R.id.icon_5_area);
        speed6Area = content.findViewById(R.id.icon_6_area);
        // The method reference routes each area to the same onClick switch as the close button.
        speed1Area.setOnClickListener(this::onClick);
        speed2Area.setOnClickListener(this::onClick);
        speed3Area.setOnClickListener(this::onClick);
        speed4Area.setOnClickListener(this::onClick);
        speed5Area.setOnClickListener(this::onClick);

        speed6Area.setOnClickListener(this::onClick);
        close_btn.setOnClickListener(this::onClick);
        // Runs before any show call, so the markers reflect the default 1.0 until show passes a
        // real speed.
        setSpeedView();

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * The passed speed replaces the stored one before the markers are redrawn, so the dialog opens
     * on the caller's current speed.
     */
    public void show(float speed) {
        if (mDialog != null) {
            this.speed = speed;
            setSpeedView();
            mDialog.show();
        }
    }

    public void setPlaySpeedChangedListener(OnCutPlaySpeedChangedListener playSpeedChangedListener) {
        this.playSpeedChangedListener = playSpeedChangedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                cancel();
                break;
            case R.id.icon_1_area:
                // Returning here skips both the listener and cancel, so re-tapping the current
                // speed leaves the dialog open.
                if (speed == 0.5f) {
                    return;
                }
                speed = 0.5f;
                setSpeedView();
                // cancel sits inside the listener check, so with no listener set the dialog stays
                // open showing the new marker.
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_2_area:
                // Same pattern for each speed: ignore a re-tap, store the value, redraw markers,
                // notify and close.
                if (speed == 0.75f) {
                    return;
                }
                speed = 0.75f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_3_area:
                if (speed == 1.0f) {
                    return;
                }
                speed = 1.0f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_4_area:
                if (speed == 1.25f) {
                    return;
                }
                speed = 1.25f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_5_area:
                if (speed == 1.5f) {
                    return;
                }
                speed = 1.5f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_6_area:
                if (speed == 2.0f) {
                    return;
                }
                speed = 2.0f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;

        }
    }


    /**
     * Receives the newly chosen speed, one of the six values set in onClick.
     */
    public interface OnCutPlaySpeedChangedListener {
        void onSpeedChanged(float speed);
    }
}
