/*
 * Presents a bottom-anchored, full-width dialog with eleven option rows, close and cancel
 * controls, and a confirm button, and reports the chosen value as a string. The constructor builds
 * the whole view tree once through init(), which routes every click to onClick. A row click stores
 * that row's value in onStopTime and marks only that row selected. Confirm passes the stored value
 * to the registered OnSureStopListener and then closes the dialog. The instance and its fields
 * survive cancel(), so the last chosen value carries over to the next show() and is reported again
 * unless another row is picked.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

/**
 * Acts as its own click listener, so one switch in onClick handles every control. The dialog lives
 * as long as this object and is shown and hidden repeatedly rather than rebuilt.
 */
public class InsertStopDialog implements View.OnClickListener{
    private ImageView close_dialog;
    private TextView btn_cancel;
    private TextView btn_sure;
    private LinearLayout layout_one;
    private LinearLayout layout_two;
    private LinearLayout layout_three;
    private LinearLayout layout_four;
    private LinearLayout layout_five;
    private LinearLayout layout_six;
    private LinearLayout layout_seven;
    private LinearLayout layout_eight;
    private LinearLayout layout_nine;
    private LinearLayout layout_ten;
    private LinearLayout layout_eleven;
    /**
     * Receiver of the confirmed value. It may stay null, and then confirming just closes the
     * dialog.
     */
    private OnSureStopListener onSureStopListener;
    /**
     * Value reported on confirm. It starts as "0", the same value the eleventh row sets, so
     * confirming without picking a row reports "0". It is not reset on cancel.
     */
    private String onStopTime = "0";

    public void setOnSureStopListener(InsertStopDialog.OnSureStopListener onSureStopListener){
        this.onSureStopListener = onSureStopListener;
    }

    private Context mContext;

    /**
     * Screen width in pixels, captured at construction. init reads the display metrics again for
     * the window width.
     */
    private int width;
    private Dialog mDialog;

    private View content;

    /**
     * Builds the dialog right away, so the context must be able to inflate layouts and create
     * dialogs when this constructor runs.
     */
    public InsertStopDialog(Context context) {
        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Inflates the layout, creates the dialog with the bottom style and wires all fourteen
     * clickable views to onClick. Each findViewById result is dereferenced at once, so the layout
     * must contain every one of these ids or construction throws a NullPointerException.
     */
    public void init() {
        // Inflated without a parent. The dialog's window becomes its container when setContentView
        // runs next.
        content = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_insert_td, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        // Gravity.BOTTOM anchors the window to the bottom edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        close_dialog = content.findViewById(R.id.close_dialog);
        btn_cancel = content.findViewById(R.id.btn_cancel);
        btn_sure = content.findViewById(R.id.btn_sure);
        // Method references adapt onClick to the listener interface. Passing this would call the
        // same method.
        close_dialog.setOnClickListener(this::onClick);
        btn_cancel.setOnClickListener(this::onClick);
        btn_sure.setOnClickListener(this::onClick);

        layout_one = content.findViewById(R.id.layout_one);
        layout_two = content.findViewById(R.id.layout_two);
        layout_three = content.findViewById(R.id.layout_three);
        layout_four = content.findViewById(R.id.layout_four);
        layout_five = content.findViewById(R.id.layout_five);
        layout_six = content.findViewById(R.id.layout_six);
        layout_seven = content.findViewById(R.id.layout_seven);
        layout_eight = content.findViewById(R.id.layout_eight);
        layout_nine = content.findViewById(R.id.layout_nine);
        layout_ten = content.findViewById(R.id.layout_ten);
        layout_eleven = content.findViewById(R.id.layout_eleven);

        layout_one.setOnClickListener(this::onClick);
        layout_two.setOnClickListener(this::onClick);
        layout_three.setOnClickListener(this::onClick);
        layout_four.setOnClickListener(this::onClick);
        layout_five.setOnClickListener(this::onClick);
        layout_six.setOnClickListener(this::onClick);
        layout_seven.setOnClickListener(this::onClick);
        layout_eight.setOnClickListener(this::onClick);
        layout_nine.setOnClickListener(this::onClick);
        layout_ten.setOnClickListener(this::onClick);
        layout_eleven.setOnClickListener(this::onClick);

        // Stretches the window to the full display width in pixels so the bottom sheet spans the
        // screen edge to edge. The slide animation style is applied last.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Reports false rather than throwing when no dialog exists.
     */
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Dialog.cancel dismisses the window. The selected row and onStopTime stay as they are.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Shows the same dialog built in init, keeping whatever row was selected before.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v){
        // Each row case follows one pattern: assign the row's value, then select that row and
        // clear the ten others. After any row click, exactly one row is selected.
        switch (v.getId()){
            case R.id.close_dialog:
                cancel();
                break;
            case R.id.btn_cancel:
                cancel();
                break;
            // The listener is notified before the dialog closes, with the current onStopTime; for
            // example, "2.5" after the fifth row was tapped.
            case R.id.btn_sure:
                if(onSureStopListener != null){
                    onSureStopListener.onStopTime(onStopTime);
                }
                cancel();
                break;
            // Rows one to ten map to values in steps of 0.5, from "0.5" for row one to "5" for row
            // ten, so row eight gives "4".
            case R.id.layout_eight:
                onStopTime = "4";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(true);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            // Row eleven is the only row that maps to "0", the same as the initial value.
            case R.id.layout_eleven:
                onStopTime = "0";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(true);
                break;
            case R.id.layout_five:
                onStopTime = "2.5";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(true);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_four:
                onStopTime = "2";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(true);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_nine:
                onStopTime = "4.5";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(true);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_one:
                onStopTime = "0.5";
                layout_one.setSelected(true);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_seven:
                onStopTime = "3.5";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(true);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_six:
                onStopTime = "3";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(true);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_ten:
                onStopTime = "5";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(true);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_three:
                onStopTime = "1.5";
                layout_one.setSelected(false);
                layout_two.setSelected(false);
                layout_three.setSelected(true);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
            case R.id.layout_two:
                onStopTime = "1";
                layout_one.setSelected(false);
                layout_two.setSelected(true);
                layout_three.setSelected(false);
                layout_four.setSelected(false);
                layout_five.setSelected(false);
                layout_six.setSelected(false);
                layout_seven.setSelected(false);
                layout_eight.setSelected(false);
                layout_nine.setSelected(false);
                layout_ten.setSelected(false);
                layout_eleven.setSelected(false);
                break;
        }
    }

    /**
     * Callback for the confirm button. The value arrives as the string held in onStopTime, not as
     * a number.
     */
    public interface OnSureStopListener{
        void onStopTime(String onStopTime);
    }

}
