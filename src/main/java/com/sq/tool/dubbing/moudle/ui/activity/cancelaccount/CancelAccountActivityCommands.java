/*
 * The cancellation view model calls these for click codes 1, 2 and 3.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cancelaccount;

public interface CancelAccountActivityCommands {

    void account_back();
    void cancel_account();
    void check_choice();

}
