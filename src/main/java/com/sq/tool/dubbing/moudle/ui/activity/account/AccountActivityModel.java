/*
 * Maps integer click codes from the account layout onto AccountActivityCommands calls.
 * clickedManager receives a code from data binding, and dispatchClick sends 1 to account_back and
 * 2 to cancel_account. Other codes are ignored, and so is any click made before
 * setSetActivityCommands has been called.
 */
package com.sq.tool.dubbing.moudle.ui.activity.account;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class AccountActivityModel extends BaseViewModel {

    /**
     * The layout has to pass these same integers to clickedManager.
     */
    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;

    private Handler safeHandler;
    private AccountActivityCommands accountActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(AccountActivityCommands accountActivityCommands) {
        this.accountActivityCommands = accountActivityCommands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * For example, a code of 1 finishes the screen through account_back, and a code of 3 does
     * nothing here.
     */
    private void dispatchClick(int viewId) {
        switch (viewId) {
            case SET_BACK:
                if (accountActivityCommands != null){
                    accountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if (accountActivityCommands != null){
                    accountActivityCommands.cancel_account();
                }
                break;
        }
    }

}
