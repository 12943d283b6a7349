package com.sq.tool.dubbing.moudle.binding.command;

/**
 * Represents a delegate without parameters.
 */
public interface BindingAction {

    /**
     * Executes the delegate
     */
    void call();
}
