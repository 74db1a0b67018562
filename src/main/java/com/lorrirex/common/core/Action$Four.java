package com.lorrirex.common.core;

// four arguments no return action
public abstract class Action$Four {
    /**
     * Holds the Action passed to the constructor; subclasses implement invoke.
     */
    final Action action;

    public abstract void invoke(Object arg1, Object arg2, Object arg3, Object arg4);

    public Action$Four(Action action) {
        this.action = action;
    }
}
