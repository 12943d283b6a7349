/*
 * Declares the actions the login view model forwards to its screen, one for each click id.
 */
package com.sq.tool.dubbing.moudle.ui.activity.login;

public interface SmsLoginActivityCommands {
    void closeLoginActivity();

    void getSmsCode();

    void okLoginBtn();

    void okFastLogin();

    void checkRuleOne();

    void checkRuleTwo();

    void checkXieyi();

    void wxLogin();

    void qqLogin();
}
