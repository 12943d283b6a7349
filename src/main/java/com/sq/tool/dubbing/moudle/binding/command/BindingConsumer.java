package com.sq.tool.dubbing.moudle.binding.command;

/**
 * Represents a delegate with one generic type argument.
 * 
 * @param <T> The first type parameter.
 */
public interface BindingConsumer<T> {
    /**
     * Executes the delegate with one parameter.
     *
     * @param t  The first parameter of the delegate
     */
    void call(T t);
}
