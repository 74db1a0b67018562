package com.lorrirex.common.core;

/**
 * The object delegate action
 * <br>
 * Support convenient use of delegation action.
 * <br>
 * 支持便捷的自定义委托动作。
 */
public class Action {
    // no argument no return action
    public abstract static class Void {
        /**
         * Holds the Action passed to the constructor; subclasses implement invoke.
         */
        final Action action;

        public abstract void invoke();

        public Void(Action action) {
            this.action = action;
        }
    }

    // one argument no return action
    public abstract static class One {
        /**
         * Holds the Action passed to the constructor; subclasses implement invoke.
         */
        final Action action;

        public abstract void invoke(Object arg1);

        public One(Action action) {
            this.action = action;
        }
    }

    // two arguments no return action
    public abstract static class Two {
        /**
         * Holds the Action passed to the constructor; subclasses implement invoke.
         */
        final Action action;

        public abstract void invoke(Object arg1, Object arg2);

        public Two(Action action) {
            this.action = action;
        }
    }

    // three arguments no return action
    public abstract static class Three {
        /**
         * Holds the Action passed to the constructor; subclasses implement invoke.
         */
        final Action action;

        public abstract void invoke(Object arg1, Object arg2, Object arg3);

        public Three(Action action) {
            this.action = action;
        }
    }

    // four arguments no return action
    public abstract static class Four {
        /**
         * Holds the Action passed to the constructor; subclasses implement invoke.
         */
        final Action action;

        public abstract void invoke(Object arg1, Object arg2, Object arg3, Object arg4);

        public Four(Action action) {
            this.action = action;
        }
    }
}
