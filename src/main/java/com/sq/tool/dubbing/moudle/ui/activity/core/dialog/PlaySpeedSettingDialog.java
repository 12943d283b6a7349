/*
 * Offers six playback speeds and a replay checkbox in a bottom, full-width dialog, and reports
 * changes through OnPlaySpeedChangedListener. The field speed holds the state: show() loads it
 * from the caller, setSpeedView() reflects it by making one of six marker icons visible, and a tap
 * on one of six area views writes a new value into it. A speed change is reported, and the dialog
 * closed, only when the tapped speed differs from the current one. Checkbox changes are reported
 * at once without closing.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sq.tool.dubbing.R;

public class PlaySpeedSettingDialog implements View.OnClickListener {
    private Context  mContext;

    private int width;
    private Dialog mDialog;

    private View content;

    private ImageView close_btn;
    private ImageView speed1;
    private ImageView speed2;
    private ImageView speed3;
    private ImageView speed4;
    private ImageView speed5;
    private ImageView speed6;
    private CheckBox cb_again_play;

    private ImageView speed1Area;
    private ImageView speed2Area;
    private ImageView speed3Area;
    private ImageView speed4Area;
    private ImageView speed5Area;
    private ImageView speed6Area;

    /**
     * Current speed. It is 1.0f until show() supplies one, so the third marker is visible after
     * init. Matching uses exact float equality against the six literals 0.5, 0.75, 1.0, 1.25, 1.5
     * and 2.0.
     */
    float speed = 1.0f;

    private OnPlaySpeedChangedListener playSpeedChangedListener;

    public PlaySpeedSettingDialog(Context context) {

        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Shows the marker for the current speed and hides the other five. INVISIBLE is used, so
     * hidden markers still take up their layout space. A speed outside the six listed values
     * matches no branch and leaves every marker as it was; for example, 1.1f keeps the previous
     * marker showing.
     */
    private void setSpeedView() {
        if(speed == 0.5f) {
            speed1.setVisibility(View.VISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if(speed == 0.75f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.VISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if(speed == 1.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.VISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if(speed == 1.25f) {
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

    /**
     * Builds the dialog and looks up its views. Every one of these ids must exist in the layout,
     * because each result is used directly.
     */
    public void init() {
        content = LayoutInflater.from(mContext).inflate(
                R.layout.sq_dialog_play_speed_setting, null);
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

        // The checkbox held as cb_again_play carries the replay flag, which is reported through
        // onAgain.
        cb_again_play = content.findViewById(R.id.cb_show_wifi);
        // Fires on every checked-state change, including the setChecked call in show(). So show()
        // triggers onAgain when the passed flag differs from the box's current state.
        cb_again_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(playSpeedChangedListener != null) {
                    playSpeedChangedListener.onAgain(isChecked);
                }
            }
        });

        speed1Area = content.findViewById(R.id.icon_1_area);
        speed2Area = content.findViewById(R.id.icon_2_area);
        speed3Area = content.findViewById(R.id.icon_3_area);
        speed4Area = content.findViewById(R.id.icon_4_area);
        speed5Area = content.findViewById(R.id.icon_5_area);
        speed6Area = content.findViewById(R.id.icon_6_area);

        // Only the area views get click listeners here; the marker icons receive none.
        speed1Area.setOnClickListener(this::onClick);
        speed2Area.setOnClickListener(this::onClick);
        speed3Area.setOnClickListener(this::onClick);
        speed4Area.setOnClickListener(this::onClick);
        speed5Area.setOnClickListener(this::onClick);
        speed6Area.setOnClickListener(this::onClick);
        close_btn.setOnClickListener(this::onClick);

        setSpeedView();

        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Syncs the dialog to the caller's state before showing it. Speed and checkbox are set first,
     * so the right marker is visible when the window appears. Does nothing if no dialog exists.
     */
    public void show(float playSpeed, boolean isPlayAgain) {
        if (mDialog != null) {
            speed = playSpeed;
            cb_again_play.setChecked(isPlayAgain);

            setSpeedView();

            mDialog.show();
        }
    }

    public void setPlaySpeedChangedListener(OnPlaySpeedChangedListener playSpeedChangedListener) {
        this.playSpeedChangedListener = playSpeedChangedListener;
    }

    @Override
    public void onClick(View v) {
        // Each area case follows the same rule. A tap on the speed that is already current is
        // ignored. Otherwise the case stores the new speed, moves the marker, notifies the
        // listener and closes. For example, with speed at 1.0f, a tap on the fourth area sets
        // 1.25f, shows the fourth marker and calls onSpeedChanged(1.25f).
        switch (v.getId()) {
            case R.id.close:
                cancel();
                break;
            case R.id.icon_1_area:
                if(speed != 0.5f) {
                    speed = 0.5f;
                    setSpeedView();

                    // Closing happens inside the listener check. Without a listener, the new speed
                    // is kept and shown, but the dialog stays open.
                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
            case R.id.icon_2_area:
                if(speed != 0.75f) {
                    speed = 0.75f;
                    setSpeedView();

                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
            case R.id.icon_3_area:
                if(speed != 1.0f) {
                    speed = 1.0f;
                    setSpeedView();

                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
            case R.id.icon_4_area:
                if(speed != 1.25f) {
                    speed = 1.25f;
                    setSpeedView();

                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
            case R.id.icon_5_area:
                if(speed != 1.5f) {
                    speed = 1.5f;
                    setSpeedView();

                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
            case R.id.icon_6_area:
                if(speed != 2.0f) {
                    speed = 2.0f;
                    setSpeedView();

                    if(playSpeedChangedListener != null) {
                        playSpeedChangedListener.onSpeedChanged(speed);
                        cancel();
                    }
                }
                break;
        }
    }

    /**
     * onSpeedChanged receives one of the six preset speeds. onAgain receives the checkbox state
     * each time it changes.
     */
    public interface OnPlaySpeedChangedListener {
        void onSpeedChanged(float newSpeed);
        void onAgain(boolean isPlayAgain);
    }
}
