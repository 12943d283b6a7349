/*
 * Turns click codes from the bound view into navigation calls. The view binds clickedManager,
 * which passes each integer code to dispatchClick, and dispatchClick maps that code to one method
 * of the registered MineFragmentCommands. Clicks that arrive before setMineFragmentCommands is
 * called, or after it is given null, are dropped.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.mine;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class MineFragmentModel extends BaseViewModel {

    /**
     * Click codes 1 to 7. Views must pass one of these through clickedManager, and each one
     * selects a single toIntent method in dispatchClick.
     */
    public static final int GO_TO_LOGIN = 1;
    public static final int GO_TO_HELP = 2;
    public static final int GO_TO_FEED_BACK = 3;
    public static final int GO_TO_KEFU = 4;
    public static final int GO_TO_SETTING = 5;
    public static final int GO_TO_VIP = 6;
    public static final int GO_TO_INVOICE = 7;
    private MineFragmentCommands mineFragmentCommands;

    /**
     * Registers the receiver of navigation calls, and a later call replaces the earlier receiver.
     */
    public void setMineFragmentCommands(MineFragmentCommands mineFragmentCommands) {
        this.mineFragmentCommands = mineFragmentCommands;
    }

    /**
     * 按点击项的编号分发跳转
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer id) {
            // The Integer is unboxed into the int parameter, so a null id would throw
            // NullPointerException here.
            dispatchClick(id);
        }
    });


    private void dispatchClick(int viewId) {
        // A code outside 1 to 7 matches no case and does nothing. For example, code 6 calls
        // toIntentVip and code 8 is ignored.
        switch (viewId) {
            case GO_TO_LOGIN:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentLogin();
                }
                break;
            case GO_TO_HELP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentHelp();
                }
                break;
            case GO_TO_FEED_BACK:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentFeedBack();
                }
                break;
            case GO_TO_KEFU:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentKeFu();
                }
                break;
            case GO_TO_SETTING:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentSetting();
                }
                break;
            case GO_TO_VIP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentVip();
                }
                break;
            case GO_TO_INVOICE:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentInvoice();
                }

                break;
        }
    }

}
