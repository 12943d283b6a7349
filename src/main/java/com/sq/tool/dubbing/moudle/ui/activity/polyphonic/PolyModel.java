/*
 * Routes integer click codes from the data binding to the PolyCommands target the activity
 * registers: 1 calls set_back, 2 calls set_oksure, and any other code, or a click before a target
 * is set, does nothing.
 */
package com.sq.tool.dubbing.moudle.ui.activity.polyphonic;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class PolyModel extends BaseViewModel {
    public static final int SET_BACK = 0x01;
    public static final int OK_SURE =  0x02;

    /**
     * Null until setSetActivityCommands is called; each case checks it before calling.
     */
    private PolyCommands polyCommands;

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer event) {
            dispatchClick(event);
        }
    });

    public void setSetActivityCommands(PolyCommands polyCommands){
        this.polyCommands = polyCommands;
    }

    private void dispatchClick(int event) {
        switch (event){
            case SET_BACK:
                if (polyCommands!=null){
                    polyCommands.set_back();
                }
                break;
            case OK_SURE:
                if (polyCommands!=null){
                    polyCommands.set_oksure();
                }
                break;
        }
    }
}
