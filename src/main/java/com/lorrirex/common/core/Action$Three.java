package com.lorrirex.common.core;

// three arguments no return action
public abstract class Action$Three {
    /**
     * Holds the Action passed to the constructor; subclasses implement invoke.
     */
    final Action action;

    public abstract void invoke(Object arg1, Object arg2, Object arg3);

    public Action$Three(Action action) {
        this.action = action;
    }
}
