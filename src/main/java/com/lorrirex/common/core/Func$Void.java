package com.lorrirex.common.core;

// no argument return func
public abstract class Func$Void {
    /**
     * Holds the Func passed in; subclasses implement invoke and return its result.
     */
    final Func func;

    public abstract Object invoke();

    public Func$Void(Func func) {
        this.func = func;
    }
}
