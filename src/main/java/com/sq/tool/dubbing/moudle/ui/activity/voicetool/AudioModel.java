/*
 * Routes integer operation codes from a data-bound click command to the AudioCommands receiver set
 * through setCommands.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;

public class AudioModel extends BaseViewModel {

    private AudioCommands commands;

    /**
     * The only code the switch handles; any other value passed to clickedManager does nothing.
     */
    public static final int OPERATION_EXIT = 2;

    public void setCommands(AudioCommands audioCommands){
        commands = audioCommands;
    }

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer data) {
            switch (data) {
                case OPERATION_EXIT:
                    // A click is ignored if no receiver has been set yet.
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
            }
        }
    });
}
