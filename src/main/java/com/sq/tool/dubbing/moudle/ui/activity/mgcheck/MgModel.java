/*
 * Turns integer click codes from the data binding into calls on the MgCommands target the activity
 * registers. Codes 1, 2 and 3 call set_back, set_oksave and set_cancle; any other code does
 * nothing, and clicks before setSetActivityCommands has supplied a target are dropped.
 */
package com.sq.tool.dubbing.moudle.ui.activity.mgcheck;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class MgModel extends BaseViewModel {
    public static final int SET_BACK = 0x01;
    public static final int OK_SURE = 0x02;
    public static final int OK_CANCEL = 0x03;

    private MgCommands mgCommands;

    /**
     * Receives the Integer code from the binding and hands it to dispatchClick, where it is
     * unboxed to int.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer event) {
            dispatchClick(event);
        }
    });

    public void setSetActivityCommands(MgCommands mgCommands) {
        this.mgCommands = mgCommands;
    }

    private void dispatchClick(int event) {
        switch (event) {
            case SET_BACK:
                if (mgCommands != null) {
                    mgCommands.set_back();
                }
                break;
            case OK_SURE:
                if (mgCommands != null) {
                    mgCommands.set_oksave();
                }
                break;
            case OK_CANCEL:
                if (mgCommands != null) {
                    mgCommands.set_cancle();
                }
                break;
        }
    }
}
