package com.lorrirex.common.core;

// two arguments no return action
public abstract class Action$Two {
    /**
     * Holds the Action passed to the constructor; subclasses implement invoke.
     */
    final Action action;

    public abstract void invoke(Object arg1, Object arg2);

    public Action$Two(Action action) {
        this.action = action;
    }
}
