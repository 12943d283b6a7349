/*
 * Turns bound click ids into calls on whatever SmsLoginActivityCommands object is registered;
 * MainLoginActivity registers itself, along with its handler, in initData. The layout binds
 * clickedManager with an integer id, the consumer hands that id to dispatchClick, and the switch
 * picks the single matching command method. The model holds no login state of its own; all the
 * work happens in the registered commands object.
 */
package com.sq.tool.dubbing.moudle.ui.activity.login;

import android.os.Handler;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class SmsLoginActivityModel extends BaseViewModel {
    private Handler safeHandler;
    /**
     * Null until setSmsLoginActivityCommands runs, and every case checks for null, so clicks that
     * arrive before registration are dropped without effect.
     */
    private SmsLoginActivityCommands smsLoginActivityCommands;
    /**
     * Click ids run from 1 to 9 and must stay distinct, because dispatchClick maps each value to
     * exactly one command method.
     */
    public static final int CLOSE_ACTIVITY_LAYOUT = 0x01;
    public static final int GET_SMS_CODE = 0x02;
    public static final int LOGIN_BTN_OK = 0x03;
    public static final int LOGIN_FAST_OK = 0x04;
    public static final int XIEYI_ONE = 0x05;
    public static final int XIEYI_TWO = 0x06;
    public static final int CHOICE_XIEYI = 0x07;
    public static final int WX_LOGIN = 0x08;
    public static final int QQ_LOGIN = 0x09;


    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void setSmsLoginActivityCommands(SmsLoginActivityCommands smsLoginActivityCommands) {
        this.smsLoginActivityCommands = smsLoginActivityCommands;
    }

    /**
     * The Integer parameter is unboxed when passed to dispatchClick(int), so a null id would throw
     * instead of being ignored.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * An id that matches no case does nothing. For example, 7 (CHOICE_XIEYI) calls checkXieyi,
     * which toggles the agreement box.
     */
    private void dispatchClick(int id) {
        switch (id) {
            case CLOSE_ACTIVITY_LAYOUT:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.closeLoginActivity();
                }
                return;
            case GET_SMS_CODE:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.getSmsCode();
                }
                return;
            case LOGIN_BTN_OK:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.okLoginBtn();
                }
                return;
            case LOGIN_FAST_OK:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.okFastLogin();
                }
                return;
            case XIEYI_ONE:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkRuleOne();
                }
                return;
            case XIEYI_TWO:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkRuleTwo();
                }return;
            case CHOICE_XIEYI:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkXieyi();
                }return;
            case WX_LOGIN:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.wxLogin();
                }return;
            case QQ_LOGIN:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.qqLogin();
                }return;

        }
    }


}
