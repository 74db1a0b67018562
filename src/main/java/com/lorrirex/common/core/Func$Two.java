package com.lorrirex.common.core;

// two arguments return func
public abstract class Func$Two {
    /**
     * Holds the Func passed in; subclasses implement invoke and return its result.
     */
    final Func func;

    public abstract Object invoke(Object arg1, Object arg2);

    public Func$Two(Func func) {
        this.func = func;
    }
}
