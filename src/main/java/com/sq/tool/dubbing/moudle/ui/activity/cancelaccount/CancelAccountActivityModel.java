/*
 * Routes integer click codes from the account-cancellation layout to
 * CancelAccountActivityCommands. clickedManager gets the code from data binding, and dispatchClick
 * sends 1 to account_back, 2 to cancel_account and 3 to check_choice. Unknown codes are ignored,
 * and so is any click made before setSetActivityCommands.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cancelaccount;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class CancelAccountActivityModel extends BaseViewModel {

    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;
    /**
     * Code 3 toggles the agreement checkbox. It uses the same dispatch path as the back and cancel
     * buttons.
     */
    public static final int CHECK_CHOICE = 3;

    private Handler safeHandler;
    private CancelAccountActivityCommands cancelAccountActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(CancelAccountActivityCommands cancelAccountActivityCommands) {
        this.cancelAccountActivityCommands = cancelAccountActivityCommands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * For example, tapping the agreement control sends 3 and reaches check_choice, which flips the
     * checkbox state.
     */
    private void dispatchClick(int viewId) {
        switch (viewId) {
            case SET_BACK:
                if (cancelAccountActivityCommands != null){
                    cancelAccountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if (cancelAccountActivityCommands != null){
                    cancelAccountActivityCommands.cancel_account();
                }
                break;
            case CHECK_CHOICE:
                if (cancelAccountActivityCommands != null){
                    cancelAccountActivityCommands.check_choice();
                }
                break;
        }
    }

}
