/*
 * The account view model calls these for click codes 1 and 2.
 */
package com.sq.tool.dubbing.moudle.ui.activity.account;

public interface AccountActivityCommands {

    void account_back();
    void cancel_account();

}
