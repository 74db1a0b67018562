package com.lorrirex.common.core;

// one argument return func
public abstract class Func$One {
    /**
     * Holds the Func passed in; subclasses implement invoke and return its result.
     */
    final Func func;

    public abstract Object invoke(Object arg1);

    public Func$One(Func func) {
        this.func = func;
    }
}
