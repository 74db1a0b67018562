package com.lorrirex.common.core;

/**
 * The object delegate func
 * <br>
 * Support convenient use of delegation func.
 * <br>
 * 支持便捷的自定义委托功能。
 */
public class Func {
    // no argument return func
    public abstract static class Void {
        /**
         * Holds the Func passed in; subclasses implement invoke and return its result.
         */
        final Func func;

        public abstract Object invoke();

        public Void(Func func) {
            this.func = func;
        }
    }

    // one argument return func
    public abstract static class One {
        /**
         * Holds the Func passed in; subclasses implement invoke and return its result.
         */
        final Func func;

        public abstract Object invoke(Object arg1);

        public One(Func func) {
            this.func = func;
        }
    }

    // two arguments return func
    public abstract static class Two {
        /**
         * Holds the Func passed in; subclasses implement invoke and return its result.
         */
        final Func func;

        public abstract Object invoke(Object arg1, Object arg2);

        public Two(Func func) {
            this.func = func;
        }
    }

    // three arguments return func
    public abstract static class Three {
        /**
         * Holds the Func passed in; subclasses implement invoke and return its result.
         */
        final Func func;

        public abstract Object invoke(Object arg1, Object arg2, Object arg3);

        public Three(Func func) {
            this.func = func;
        }
    }

    // four arguments return func
    public abstract static class Four {
        /**
         * Holds the Func passed in; subclasses implement invoke and return its result.
         */
        final Func func;

        public abstract Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);

        public Four(Func func) {
            this.func = func;
        }
    }
}
