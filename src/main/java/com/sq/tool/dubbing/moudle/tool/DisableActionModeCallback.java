/*
 * Answers every ActionMode.Callback call with false or an empty body, so no action mode given this
 * callback opens.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection action mode callback that never starts, so no copy/paste bar appears.
 */
public class DisableActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false makes the platform abort the mode at creation, so prepare and item
        // clicks get no mode to act on.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
