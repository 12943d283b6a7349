/*
 * Turns an integer click code from data binding into a call on the registered SetActivityCommands
 * receiver. The layout passes one of the five action constants through clickedManager, which
 * forwards it to dispatchClick. The receiver must be set with setSetActivityCommands first; until
 * then every click is dropped silently.
 */
package com.sq.tool.dubbing.moudle.ui.activity.setting;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class SetingActivityModel extends BaseViewModel {

    /**
     * Action codes the bound layout passes to clickedManager; each value maps to exactly one
     * SetActivityCommands method in dispatchClick.
     */
    public static final int SET_BACK = 1;
    public static final int ACCOUNT_SAFE = 2;
    public static final int ABOUT_US = 3;
    public static final int SHOW_WIFI = 4;
    public static final int LOGIN_OUT = 5;

    private Handler safeHandler;

    private SetActivityCommands setActivityCommands;

    /**
     * Bound from the layout; the Integer argument is unboxed when passed to dispatchClick, so a
     * null action would throw there.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer action) {
           dispatchClick(action);
        }
    });

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(SetActivityCommands setActivityCommands) {
        this.setActivityCommands = setActivityCommands;
    }

    /**
     * Any code outside 1 to 5 falls to default and does nothing; for example 4 calls cb_show_wifi.
     * Each case checks the receiver for null, so clicks before registration are ignored.
     */
    private void dispatchClick(int action){
        switch (action){
            case SET_BACK:
                if (null != setActivityCommands){
                    setActivityCommands.setback();
                }
                break;
            case ACCOUNT_SAFE:
                if (null != setActivityCommands){
                    setActivityCommands.accountSafe();
                }
                break;
            case ABOUT_US:
                if (null != setActivityCommands){
                    setActivityCommands.aboutUs();
                }
                break;
            case SHOW_WIFI:
                if (null != setActivityCommands){
                    setActivityCommands.cb_show_wifi();
                }
                break;
            case LOGIN_OUT:
                if (null != setActivityCommands){
                    setActivityCommands.loginout();
                }
                break;
            default:
                break;
        }
    }
}
