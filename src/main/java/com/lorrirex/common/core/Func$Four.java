package com.lorrirex.common.core;

// four arguments return func
public abstract class Func$Four {
    /**
     * Holds the Func passed in; subclasses implement invoke and return its result.
     */
    final Func func;

    public abstract Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);

    public Func$Four(Func func) {
        this.func = func;
    }
}
