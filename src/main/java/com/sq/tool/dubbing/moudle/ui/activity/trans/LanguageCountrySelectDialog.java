/*
 * Lets the user pick a language from a list topped by a header of frequently used languages, with
 * a letter side bar beside it. The choice is passed to the listener together with the
 * enTranslateSet value the caller chose. onCreate builds the data first and then the views. The
 * header is added before the adapter is set, and both the side bar and the list rely on the
 * adapter's letter positions. Picking a language, or tapping the outside area, closes the dialog.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

public class LanguageCountrySelectDialog extends Dialog {
    private String tag = "LanguageCountrySelectDialog";
    private Activity activity;
    private LanguageCountrySelectDialogListener listener;
    private LanguageCountrySelectAdapter adapter;
    private ProfileCountry mProfileCountry;
    /**
     * Passed back to the listener unchanged with each pick; it defaults to the left slot, so
     * callers set it before the dialog is used.
     */
    private int enTranslateSet = EnTranslateLanguage.LEFT_LANGUAGE;

    ListView listView;
    RelativeLayout relativeLayout;
    SideBar sideBar;

    public LanguageCountrySelectDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    public LanguageCountrySelectDialog(Activity context) {
        this(context, R.style.dialog);
    }

    public void setEnTranslateSet(int enTranslateSet) {
        this.enTranslateSet = enTranslateSet;
    }

    public void setListener(LanguageCountrySelectDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_language_country_select);
        // initData must come first because the side bar and list built in initView need the
        // adapter and the ProfileCountry it creates.
        initData();
        initView();
    }

    private void initData() {
        mProfileCountry = new ProfileCountry();
        adapter = new LanguageCountrySelectAdapter(activity, mProfileCountry.getLanguageBeanList());
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        relativeLayout = (RelativeLayout) findViewById(R.id.out_side);
        sideBar = (SideBar) findViewById(R.id.side_bar);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sideBar.setVisibility(View.VISIBLE);
        initSideBar();
        initListView();

    }

    private void initSideBar(){
        sideBar.setIndexText(mProfileCountry.getIndexString());
        sideBar.setTextView((TextView) findViewById(R.id.tv_display_select));
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // The header view sits above the adapter rows, so adapter index i is list position
            // i+1; a letter with no entries scrolls to the top.
            if (position != -1) {
                listView.setSelection(position+1);
            } else {
                listView.setSelection(0);
            }
        });
    }


    private void initListView() {

        refreshListViewHead();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            // The click position counts the header, so the header count is subtracted; a tap on
            // the header area gives a negative index and reports nothing, while every tap closes
            // the dialog.
            if (adapter.getCount() >= position) {
                position = position - listView.getHeaderViewsCount();

                if (listener != null && position >= 0) {
                    listener.onLanguageCountrySelect(enTranslateSet,adapter.getItem(position));
                }
            }
            dismiss();

        });
    }

    private View listHeadView = null;
    /**
     * Replaces any earlier header with a newly built one, so it can be called again to rebuild the
     * hot list; it does nothing until initView has found the list.
     */
    public void refreshListViewHead() {

        if (listView != null) {

            if (listHeadView != null) {
                listView.removeHeaderView(listHeadView);
            }
            listHeadView = initListHeadView();
            listView.addHeaderView(listHeadView);
        }
    }

    /**
     * Builds one row per hot language using the list's own row layout with the letter heading
     * hidden; tapping a row reports that language directly and closes the dialog.
     */
    private View initListHeadView() {
        View head = LayoutInflater.from(activity).inflate(R.layout.layout_language_country_select_head, null);
        LinearLayout usually = (LinearLayout) head.findViewById(R.id.usuallyLan);

        for (final LanguageBean language: mProfileCountry.getHotCountyList()) {

            View item = LayoutInflater.from(activity).inflate(R.layout.item_language_country_select, null);
            TextView country = (TextView) item.findViewById(R.id.tv_city_name);
            ImageView flag  = (ImageView) item.findViewById(R.id.flagImage);
            flag.setImageResource(IdUtils.getDrawableId(language.getFlagId()));
            String translateStr = mProfileCountry.getLanguageName(activity,language);
            country.setText(translateStr);
            item.findViewById(R.id.tv_catagory).setVisibility(View.GONE);

            item.setOnClickListener(v -> {
                if(listener != null){
                    listener.onLanguageCountrySelect(enTranslateSet,language);
                }
                dismiss();
             });
            usually.addView(item);
        }

        return  head;
    }
}
