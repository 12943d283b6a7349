/*
 * Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (the picker's options), written from
 * the app's callers.
 */
package com.zhihu.matisse;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.Set;

/**
 * Options of one pick. The system picker used by the stand-in has its own grid, preview, camera
 * and counting, so only the MIME types and the number of items shape its request; the other
 * options are accepted for the caller's chain and have no effect.
 */
public final class SelectionCreator {

    private static final String TAG = "Matisse";

    private final Fragment fragment;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Fragment fragment, Set<MimeType> mimeTypes) {
        this.fragment = fragment;
        this.mimeTypes = mimeTypes;
    }

    /** More than 1 lets the user pick several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    /**
     * Opens the system picker for the asked types; its result reaches the fragment's
     * onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        String common = null;
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            String top = type.toString().substring(0, type.toString().indexOf('/'));
            common = common == null || common.equals(top) ? top : "*";
        }
        if (types.length == 1) {
            intent.setType(types[0]);
        } else {
            intent.setType(common + "/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no picker for " + intent.getType(), e);
        }
    }
}
