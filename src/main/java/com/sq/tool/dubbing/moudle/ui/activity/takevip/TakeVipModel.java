/*
 * Routes clicks from data binding to the screen. clickedManager receives an integer view id and
 * calls the matching TakeVipCommands method. The screen supplies the commands and a handler
 * through the setters; until setCommands is called, every click is ignored.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class TakeVipModel extends BaseViewModel {
    public static final int BACK_BTN = 1;
    public static final int CHECK_PAY_ALI = 2;
    public static final int CHECK_PAY_WXIN = 3;
    private TakeVipCommands takeVipCommands;
    public static final int MUST_BUY = 6;

    /**
     * Ids 1, 2, 3 and 6 are handled; any other id falls through the switch and does nothing.
     * Example: a binding passing CHECK_PAY_ALI (2) ends in checkAli on the registered commands.
     */
    public BindingCommand clickedManager = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer viewId) {
            switch (viewId) {
                case BACK_BTN:
                    if (null != takeVipCommands) {
                        takeVipCommands.backBtn();
                    }
                    break;
                case CHECK_PAY_WXIN:
                    if (null != takeVipCommands) {
                        takeVipCommands.checkWxin();
                    }
                    break;
                case CHECK_PAY_ALI:
                    if (null != takeVipCommands) {
                        takeVipCommands.checkAli();
                    }
                    break;
                case MUST_BUY:
                    if (null != takeVipCommands) {
                        takeVipCommands.mustBuy();
                    }
                    break;
            }
        }
    });
    private Handler safeHandler;

    public void setCommands(TakeVipCommands takeVipCommands) {
        this.takeVipCommands = takeVipCommands;
    }

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }
}
