package com.lorrirex.common.core;

// no argument no return action
public abstract class Action$Void {
    /**
     * Holds the Action passed to the constructor; subclasses implement invoke.
     */
    final Action action;

    public abstract void invoke();

    public Action$Void(Action action) {
        this.action = action;
    }
}
