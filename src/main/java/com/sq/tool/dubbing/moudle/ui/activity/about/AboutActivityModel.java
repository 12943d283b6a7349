/*
 * Turns integer click codes from the data-bound layout into calls on the registered
 * AboutActivityCommands. The layout sends a code through clickedManager, and dispatchClick maps 1
 * to callBack, 2 to personRule and 3 to ruleOther. Codes outside this set do nothing, and so does
 * any click made before setAboutActivityCommands.
 */
package com.sq.tool.dubbing.moudle.ui.activity.about;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class AboutActivityModel extends BaseViewModel {

    /**
     * These values must match the integers that the layout passes to clickedManager.
     */
    public static final int CALL_BACK = 1;
    public static final int PERSON_RULE = 2;
    public static final int RULE_OTHER = 3;

    private Handler safeHandler;
    private AboutActivityCommands aboutActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setAboutActivityCommands(AboutActivityCommands aboutActivityCommands) {
        this.aboutActivityCommands = aboutActivityCommands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * For example, a code of 2 reaches personRule, while a code of 4 falls through the switch
     * without doing anything.
     */
    private void dispatchClick(int viewId) {
        switch (viewId) {
            case CALL_BACK:
                if (aboutActivityCommands != null){
                    aboutActivityCommands.callBack();
                }
                break;
            case PERSON_RULE:
                if (aboutActivityCommands != null){
                    aboutActivityCommands.personRule();
                }
                break;
            case RULE_OTHER:
                if (aboutActivityCommands != null){
                    aboutActivityCommands.ruleOther();
                }
                break;
        }
    }

}
