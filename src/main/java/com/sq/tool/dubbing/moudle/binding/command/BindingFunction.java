package com.sq.tool.dubbing.moudle.binding.command;

/**
 * Represents a delegate with a return type.
 * 
 * @param <T> Return value type
 */
public interface BindingFunction<T> {
    /**
     * Executes the delegate.
     * 
     * @return Return value
     */
    T call();
}
