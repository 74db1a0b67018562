package com.belnolio.dialog;

public final class R$anim {
        /**
         * Must equal the animation id in the packaged resource table.
         */
        public static final int loading_anim = 2130968580;
    }
