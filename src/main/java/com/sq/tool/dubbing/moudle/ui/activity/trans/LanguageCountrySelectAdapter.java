/*
 * Shows the language list in a ListView, one row per entry with a flag and a display name. A
 * letter heading appears above the first row of each letter group. The heading logic relies on the
 * list already being sorted by sortLetters. The dialog's side bar also calls getPositionForSection
 * to jump to a letter.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageCountrySelectAdapter extends BaseAdapter {

    /**
     * The caller's list is copied into this one, so later additions to or removals from the
     * caller's list are not seen here.
     */
    private List<LanguageBean> mList = new ArrayList<LanguageBean>(20);
    private Context mContext;
    private ProfileCountry mProfileCountry;


    public LanguageCountrySelectAdapter(Context context,List<LanguageBean> list) {
        this.mContext = context;
        mList.addAll(list);
        mProfileCountry = new ProfileCountry();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LanguageBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final LanguageBean mContent =  mList.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_language_country_select, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_city_name);
            viewHolder.flagImage  = (ImageView) view.findViewById(R.id.flagImage);
            viewHolder.selectImage = (ImageView) view.findViewById(R.id.selectImage);
            view.setTag(viewHolder);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catagory);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Only the first row of a letter group shows the heading; with sort letters A, A, B,
            // rows 0 and 2 show it and row 1 hides it. Visibility is set in both branches because
            // recycled rows keep their previous state.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        String translateStr = mProfileCountry.getLanguageName(mContext,mContent);
        viewHolder.tvTitle.setText(translateStr);
        // A missing or empty flagId shows the invalid-image fallback.
        viewHolder.flagImage.setImageResource(IdUtils.getDrawableId(mContent.getFlagId()));


        return view;
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when the row is first
     * inflated.
     */
    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView flagImage;
        ImageView selectImage;
    }

    public int getSectionForPosition(int position) {
        // Returns the first character of sortLetters as its char code, so 'B' gives 66;
        // sortLetters must be non-empty.
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top for the first entry whose upper-cased first letter equals section,
     * returning -1 when none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
