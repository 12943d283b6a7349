/*
 * Supplies fragments to a pager from the given list, which is kept rather than copied; each
 * position indexes the list directly, so every element must be a Fragment or getItem throws
 * ClassCastException.
 */
package com.sq.tool.dubbing.moudle.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter<T> extends FragmentPagerAdapter {
    private List<T> list;

    public FragmentAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
