package com.sq.tool.dubbing.moudle.tool.scan.util;

import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting that never throws: null or short lists are left alone, and a comparator that breaks
 * its contract (or a list that cannot be changed) leaves the list in whatever order it reached.
 */
public class SafeCollections<T> {

    public void sort(List<T> list, Comparator<? super T> comparator) {
        if (list == null || list.size() < 2 || comparator == null) {
            return;
        }
        try {
            Collections.sort(list, comparator);
        } catch (RuntimeException e) {
            Log.e("SafeCollections", "sort failed", e);
        }
    }
}
