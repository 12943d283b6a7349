/*
 * Wraps either a no-argument action or a one-argument consumer, optionally gated by a Boolean
 * predicate, so a binding can trigger it. Each execute overload runs only its own delegate:
 * execute() needs an action and execute(T) a consumer, and otherwise does nothing. With no
 * predicate the command is always allowed, and a given predicate is evaluated again on every call.
 */
package com.sq.tool.dubbing.moudle.binding.command;

/**
 * Represents a delegate action for Bindings.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingFunction<Boolean> canExecute0;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute0 = canExecute;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute) {
        this.consumer = consumer;
        this.canExecute0 = canExecute;
    }

    /**
     * Executes the command.
     */
    public void execute() {
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }


    /**
     * Executes the command with the parameter.
     */
    public void execute(T t) {
        if (consumer != null && canExecute0()) {
            consumer.call(t);
        }
    }


    /**
     * Whether the command can be executed.
     */
    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

}
