/*
 * Shows a dialog anchored to the bottom of the screen that lets the user pick one of several
 * readings for a single text value, then reports the pick to a listener. The constructor asks
 * PinyinUtils for the readings of the value. init then inflates the layout that matches their
 * count, registers this object as the click listener of every row, checkbox and button, and fills
 * in the row labels. Row labels come from that readings array, but the string handed to the
 * listener comes from the same position in the temp_map entry for the value, which init parses
 * into the strings field. onClick marks the tapped row's checkbox, clears the others and keeps the
 * chosen string in txt_py until the confirm button sends it.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.network.tool.PinyinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the one click listener for every row label, checkbox and button that init registers,
 * and onClick tells them apart by view id.
 */
public class DisplayValueDialog implements View.OnClickListener {
    /**
     * Used to inflate the layout, create the Dialog and read the screen width.
     */
    private Context mContext;
    /**
     * Stays null until init inflates a supported layout, and stays null for good when the reading
     * count is outside two to eight, which is why show, cancel and isShowing check it first.
     */
    private Dialog mDialog;
    /**
     * Root view of the inflated layout; after the size branches, init uses its null state to tell
     * whether any branch ran.
     */
    private View content;
    private int width;
    /**
     * May be null; the confirm branch of onClick checks it before calling, so confirming without a
     * listener only closes the dialog.
     */
    private ChoicePyTextListener choicePyTextListener;
    /**
     * big_value shows the value itself; row labels past the reading count are never looked up and
     * stay null.
     */
    private TextView big_value, py_one_txt, py_two_txt, py_three_txt, py_four_txt, py_five_txt, py_six_txt, py_seven_txt, py_eight_txt;
    private ImageView close_btn;
    /**
     * Checkboxes one and two are set for every layout init builds, but three to eight only when
     * the layout has that many rows, so onClick null-checks those six before touching them.
     */
    private ImageView cb_check_py_one, cb_check_py_two, cb_check_py_three, cb_check_py_four, cb_check_py_five, cb_check_py_six, cb_check_py_seven, cb_check_py_eight;
    private TextView btn_cancle;
    private TextView btn_ok;
    /**
     * Only the listener set most recently is notified, and it can be set after construction as
     * long as that happens before the user confirms.
     */
    public void setChoicePyTextListener(ChoicePyTextListener choicePyTextListener){
        this.choicePyTextListener=choicePyTextListener;
    }




    private Activity activity;
    /**
     * Currently chosen string: init sets it to strings[0], each row tap overwrites it, and the
     * confirm button passes it as the first argument.
     */
    String txt_py;
    /**
     * Shown large in big_value and passed back unchanged as the second argument of onPyChanged.
     */
    String txt_value;

    /**
     * txt_value and temp_map are stored before init runs, because init reads both; the dialog is
     * therefore fully built once the constructor returns, and the caller only needs to call show.
     */
    public DisplayValueDialog(Context context, String txt_value, Map<String, String> temp_map) {
        this.mContext = context;
        this.txt_value = txt_value;
        this.temp_map = temp_map;
        width =  context.getResources().getDisplayMetrics().widthPixels;
        List<String> list=new ArrayList<>();
        // getPingYin is called again in the loop test and in the body on every pass, and the list
        // receives its elements in array order. For example, three readings give a list of size 3,
        // which picks the three-row layout.
        for (int i = 0; i < PinyinUtils.getPingYin(txt_value).length; i++) {
           list.add(PinyinUtils.getPingYin(txt_value)[i]);
        }
        init(list);

    }
    /**
     * Maps the displayed value to a string that is wrapped in one leading and one trailing
     * character and holds comma-separated items; init reads only the entry for txt_value.
     */
    private Map<String, String> temp_map;


    /**
     * Builds one row per reading, for two to eight readings. Each count has its own layout, and
     * that layout must define tv_text, close_dialog, btn_cancel and btn_sure, plus py_ and
     * cb_check_py_ ids up to that count. For any other count no branch runs, content stays null,
     * and init returns without building a dialog.
     */
    public void init(List<String> list) {

        // Inflating with a null parent ignores the root view's own layout width, so the width is
        // set on the dialog window further down.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each branch repeats the same steps for its count: inflate the matching layout, create a
        // Dialog with the bottom_dialog style, set the content, look up the row views and register
        // this object on them.
        if (list.size() == 2) {
            content = inflater.inflate(R.layout.dialog_choose_pinyin_two, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            // Both the label and the checkbox of a row get this listener, so tapping either one
            // selects the row; onClick joins their ids into one case.
            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);

        } else if (list.size() == 3) {
            content = inflater.inflate(R.layout.dialog_choose_pinyin_three, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);

        } else if (list.size() == 4) {
            // From four rows on, the lookups and registrations only grow by one label and one
            // checkbox per extra row, while ids past the count are never looked up.
            content = inflater.inflate(R.layout.dialog_choose_pinyin_four, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            py_four_txt = (TextView) content.findViewById(R.id.py_four);

            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            cb_check_py_four=(ImageView) content.findViewById(R.id.cb_check_py_four);

            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            py_four_txt.setOnClickListener(this);
            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);
            cb_check_py_four.setOnClickListener(this);
        } else if (list.size() == 5) {
            content = inflater.inflate(R.layout.dialog_choose_pinyin_five, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            py_four_txt = (TextView) content.findViewById(R.id.py_four);
            py_five_txt = (TextView) content.findViewById(R.id.py_five);

            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            cb_check_py_four=(ImageView) content.findViewById(R.id.cb_check_py_four);
            cb_check_py_five=(ImageView) content.findViewById(R.id.cb_check_py_five);


            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            py_four_txt.setOnClickListener(this);
            py_five_txt.setOnClickListener(this);

            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);
            cb_check_py_four.setOnClickListener(this);
            cb_check_py_five.setOnClickListener(this);

        } else if (list.size() == 6) {
            content = inflater.inflate(R.layout.dialog_choose_pinyin_six, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            py_four_txt = (TextView) content.findViewById(R.id.py_four);
            py_five_txt = (TextView) content.findViewById(R.id.py_five);
            py_six_txt = (TextView) content.findViewById(R.id.py_six);

            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            cb_check_py_four=(ImageView) content.findViewById(R.id.cb_check_py_four);
            cb_check_py_five=(ImageView) content.findViewById(R.id.cb_check_py_five);
            cb_check_py_six=(ImageView) content.findViewById(R.id.cb_check_py_six);

            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            py_four_txt.setOnClickListener(this);
            py_five_txt.setOnClickListener(this);
            py_six_txt.setOnClickListener(this);

            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);
            cb_check_py_four.setOnClickListener(this);
            cb_check_py_five.setOnClickListener(this);
            cb_check_py_six.setOnClickListener(this);

        } else if (list.size() == 7) {
            content = inflater.inflate(R.layout.dialog_choose_pinyin_seven, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            py_four_txt = (TextView) content.findViewById(R.id.py_four);
            py_five_txt = (TextView) content.findViewById(R.id.py_five);
            py_six_txt = (TextView) content.findViewById(R.id.py_six);
            py_seven_txt = (TextView) content.findViewById(R.id.py_seven);

            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            cb_check_py_four=(ImageView) content.findViewById(R.id.cb_check_py_four);
            cb_check_py_five=(ImageView) content.findViewById(R.id.cb_check_py_five);
            cb_check_py_six=(ImageView) content.findViewById(R.id.cb_check_py_six);
            cb_check_py_seven=(ImageView) content.findViewById(R.id.cb_check_py_seven);

            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            py_four_txt.setOnClickListener(this);
            py_five_txt.setOnClickListener(this);
            py_six_txt.setOnClickListener(this);
            py_seven_txt.setOnClickListener(this);

            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);
            cb_check_py_four.setOnClickListener(this);
            cb_check_py_five.setOnClickListener(this);
            cb_check_py_six.setOnClickListener(this);
            cb_check_py_seven.setOnClickListener(this);

        } else if (list.size() == 8) {
            // Eight rows is the largest layout; a ninth reading leaves every branch unmatched.
            content = inflater.inflate(R.layout.dialog_choose_pinyin_eight, null);
            mDialog = new Dialog(mContext, R.style.bottom_dialog);
            mDialog.setContentView(content);
            big_value = (TextView) content.findViewById(R.id.tv_text);
            py_one_txt = (TextView) content.findViewById(R.id.py_one);
            py_two_txt = (TextView) content.findViewById(R.id.py_two);
            py_three_txt = (TextView) content.findViewById(R.id.py_three);
            py_four_txt = (TextView) content.findViewById(R.id.py_four);
            py_five_txt = (TextView) content.findViewById(R.id.py_five);
            py_six_txt = (TextView) content.findViewById(R.id.py_six);
            py_seven_txt = (TextView) content.findViewById(R.id.py_seven);
            py_eight_txt = (TextView) content.findViewById(R.id.py_eight);

            cb_check_py_one=(ImageView) content.findViewById(R.id.cb_check_py_one);
            cb_check_py_two=(ImageView) content.findViewById(R.id.cb_check_py_two);
            cb_check_py_three=(ImageView) content.findViewById(R.id.cb_check_py_three);
            cb_check_py_four=(ImageView) content.findViewById(R.id.cb_check_py_four);
            cb_check_py_five=(ImageView) content.findViewById(R.id.cb_check_py_five);
            cb_check_py_six=(ImageView) content.findViewById(R.id.cb_check_py_six);
            cb_check_py_seven=(ImageView) content.findViewById(R.id.cb_check_py_seven);
            cb_check_py_eight=(ImageView) content.findViewById(R.id.cb_check_py_eight);

            py_one_txt.setOnClickListener(this);
            py_two_txt.setOnClickListener(this);
            py_three_txt.setOnClickListener(this);
            py_four_txt.setOnClickListener(this);
            py_five_txt.setOnClickListener(this);
            py_six_txt.setOnClickListener(this);
            py_seven_txt.setOnClickListener(this);
            py_eight_txt.setOnClickListener(this);

            cb_check_py_one.setOnClickListener(this);
            cb_check_py_two.setOnClickListener(this);
            cb_check_py_three.setOnClickListener(this);
            cb_check_py_four.setOnClickListener(this);
            cb_check_py_five.setOnClickListener(this);
            cb_check_py_six.setOnClickListener(this);
            cb_check_py_seven.setOnClickListener(this);
            cb_check_py_eight.setOnClickListener(this);
        }
        // Returning here keeps the shared button lookups, window setup and temp_map parsing from
        // running without a layout.
        if (content == null) {
            return;
        }
        // The close, cancel and confirm ids are found in every layout, so they are looked up once
        // after the branches rather than in each one.
        close_btn = (ImageView) content.findViewById(R.id.close_dialog);
        btn_cancle = (TextView) content.findViewById(R.id.btn_cancel);
        btn_ok = (TextView) content.findViewById(R.id.btn_sure);
        btn_cancle.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        close_btn.setOnClickListener(this);


        // Bottom gravity plus a width equal to the screen's pixel width make the dialog span the
        // bottom edge. The attributes object is edited and then passed back through setAttributes
        // so the window applies the new width.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Reads the pixel width again from the same display metrics the constructor used for the
        // width field.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        // The window animation style is applied separately from the bottom_dialog theme given when
        // the Dialog was created.
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
        big_value.setText(txt_value);

        // Preselecting the first row agrees with txt_py being set to strings[0], so confirming
        // without a tap reports the first entry.
        cb_check_py_one.setSelected(true);
        // Drops the first and last characters and splits the rest on commas without trimming:
        // "[a,b,c]" becomes "a,b,c" and then {"a","b","c"}, while "[a, b]" gives "a" and " b". The
        // map needs an entry for txt_value, because get returns null otherwise and substring
        // throws on it; an entry shorter than two characters also makes substring throw.
        strings = temp_map.get(txt_value).substring(1, temp_map.get(txt_value).length() - 1).split(",");
        txt_py = strings[0];
        // Each label wraps its reading in "[ " and " ]", so a reading x shows as "[ x ]". Row k
        // shows list index k-1, so a row's label and the string it reports share only their
        // position.
        if(list.size()==2) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
        }else if(list.size()==3) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
        }else if(list.size()==4) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
            py_four_txt.setText("[ " + list.get(3) + " ]");
        }else if(list.size()==5) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
            py_four_txt.setText("[ " + list.get(3) + " ]");
            py_five_txt.setText("[ " + list.get(4) + " ]");
        }else if(list.size()==6) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
            py_four_txt.setText("[ " + list.get(3) + " ]");
            py_five_txt.setText("[ " + list.get(4) + " ]");
            py_six_txt.setText("[ " + list.get(5) + " ]");
        }else if(list.size()==7) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
            py_four_txt.setText("[ " + list.get(3) + " ]");
            py_five_txt.setText("[ " + list.get(4) + " ]");
            py_six_txt.setText("[ " + list.get(5) + " ]");
            py_seven_txt.setText("[ " + list.get(6) + " ]");
        }else if(list.size()==8) {
            py_one_txt.setText("[ " + list.get(0) + " ]");
            py_two_txt.setText("[ " + list.get(1) + " ]");
            py_three_txt.setText("[ " + list.get(2) + " ]");
            py_four_txt.setText("[ " + list.get(3) + " ]");
            py_five_txt.setText("[ " + list.get(4) + " ]");
            py_six_txt.setText("[ " + list.get(5) + " ]");
            py_seven_txt.setText("[ " + list.get(6) + " ]");
            py_eight_txt.setText("[ " + list.get(7) + " ]");
        }


    }


    /**
     * Filled by init from temp_map. Tapping row k reads index k-1, so the entry must split into at
     * least as many items as there are rows, or that tap throws ArrayIndexOutOfBoundsException.
     */
    String[] strings;

    /**
     * Callback for the confirm button; it receives the chosen string from strings and the original
     * value, in that order.
     */
    public interface ChoicePyTextListener {
        /**
         * 拼音变化
         */
        void onPyChanged(String py, String text);
    }

    /**
     * Returns false when init built no dialog, as well as when the built dialog is hidden.
     */
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Does nothing when no dialog was built; all three closing buttons in onClick go through here.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Does nothing when the reading count produced no dialog, so calling it in that case shows
     * nothing and raises no error.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered view shares this listener, so the view id alone chooses the branch.
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.cancel();
                break;
            // The dialog closes before the listener runs. Only this branch reports the choice;
            // cancel and the close icon just close the dialog and drop it.
            case R.id.btn_sure:
                this.cancel();
                if(choicePyTextListener!=null){
                    choicePyTextListener.onPyChanged(txt_py,txt_value);
                }
                break;
            case R.id.close_dialog:
                this.cancel();
                break;

            // Fall-through lets the checkbox id and the label id of a row run the same code.
            case R.id.cb_check_py_one:
            case R.id.py_one:
                // Checkboxes one and two are set without null checks because every layout init
                // builds has at least two rows; three to eight are null-checked because smaller
                // layouts leave them unset.
                cb_check_py_one.setSelected(true);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }

                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }
                // Row one reads index 0, the same value init chose as the default.
                txt_py = strings[0];
                break;

            case R.id.cb_check_py_two:

            // Same pattern as row one, shifted so that only checkbox two ends up selected and
            // index 1 is read.
            case R.id.py_two:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(true);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }

                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }

                txt_py = strings[1];

                break;
            case R.id.cb_check_py_three:

            // Row three's views are registered only in layouts with three or more rows, so this
            // case cannot run in the two-row layout, yet its own checkbox is still null-checked
            // like the rest.
            case R.id.py_three:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(true);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }

                txt_py = strings[2];
                break;
            case R.id.cb_check_py_four:
            case R.id.py_four:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(true);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }

                // Reads index 3; a four-row layout needs at least four items in the parsed entry.
                txt_py = strings[3];


                break;
            case R.id.cb_check_py_five:

            // Rows five to eight are registered only in layouts with at least that many rows, so
            // these cases run only there.
            case R.id.py_five:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(true);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }
                // Reads index 4 when the fifth row is chosen.
                txt_py = strings[4];
                break;
            case R.id.cb_check_py_six:

            case R.id.py_six:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(true);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }

                // Reads index 5 when the sixth row is chosen.
                txt_py = strings[5];
                break;
            case R.id.cb_check_py_seven:

            case R.id.py_seven:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(true);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(false);
                }
                // Reads index 6 when the seventh row is chosen.
                txt_py = strings[6];
                break;
            case R.id.cb_check_py_eight:

            case R.id.py_eight:
                cb_check_py_one.setSelected(false);
                cb_check_py_two.setSelected(false);
                if (cb_check_py_three != null) {
                    cb_check_py_three.setSelected(false);
                }
                if (cb_check_py_four != null) {
                    cb_check_py_four.setSelected(false);
                }
                if (cb_check_py_five != null) {
                    cb_check_py_five.setSelected(false);
                }
                if (cb_check_py_six != null) {
                    cb_check_py_six.setSelected(false);
                }
                if (cb_check_py_seven != null) {
                    cb_check_py_seven.setSelected(false);
                }
                if (cb_check_py_eight != null) {
                    cb_check_py_eight.setSelected(true);
                }
                // Index 7 is the highest position read, and it is reachable only from the
                // eight-row layout, where strings must therefore hold eight items.
                txt_py = strings[7];
                break;

        }
    }
}
