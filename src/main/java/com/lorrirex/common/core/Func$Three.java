package com.lorrirex.common.core;

// three arguments return func
public abstract class Func$Three {
    /**
     * Holds the Func passed in; subclasses implement invoke and return its result.
     */
    final Func func;

    public abstract Object invoke(Object arg1, Object arg2, Object arg3);

    public Func$Three(Func func) {
        this.func = func;
    }
}
