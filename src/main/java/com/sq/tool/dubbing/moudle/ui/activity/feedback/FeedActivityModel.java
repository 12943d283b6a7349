/*
 * Turns click codes from data binding into calls on a FeedBackCommands receiver. SET_BACK calls
 * setback, COMMIT_FEED calls commit, and any other code does nothing. The activity sets the
 * receiver in initData, and until then every click is ignored.
 */
package com.sq.tool.dubbing.moudle.ui.activity.feedback;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class FeedActivityModel extends BaseViewModel {
    public static final int SET_BACK = 1;
    public static final int COMMIT_FEED = 2;
    private FeedBackCommands setActivityCommands;
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Bound from the layout; the Integer is unboxed into dispatchClick, so a null code would
     * throw.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    public void setSetActivityCommands(FeedBackCommands setActivityCommands) {
        this.setActivityCommands = setActivityCommands;
    }

    private void dispatchClick(int clickType) {
        switch (clickType) {
            case SET_BACK:
                if (setActivityCommands != null) {
                    setActivityCommands.setback();
                }
                break;
            case COMMIT_FEED:
                if (setActivityCommands != null) {
                    setActivityCommands.commit();
                }
                break;
        }
    }
}
