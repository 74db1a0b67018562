package com.lorrirex.common.core;

// one argument no return action
public abstract class Action$One {
    /**
     * Holds the Action passed to the constructor; subclasses implement invoke.
     */
    final Action action;

    public abstract void invoke(Object arg1);

    public Action$One(Action action) {
        this.action = action;
    }
}
