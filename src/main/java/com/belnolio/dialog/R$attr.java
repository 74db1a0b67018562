package com.belnolio.dialog;

/**
 * Order and values here must match BelnolioAlertDialog in R$styleable, whose index constants assume
 * this exact sequence.
 */
public final class R$attr {
        public static final int fullDark    = 2130772018;
        public static final int topDark     = 2130772019;
        public static final int centerDark  = 2130772020;
        public static final int bottomDark  = 2130772021;
        public static final int fullBright  = 2130772022;
        public static final int topBright   = 2130772023;
        public static final int centerBright= 2130772024;
        public static final int bottomBright= 2130772025;
        public static final int bottomMedium= 2130772026;
        public static final int centerMedium= 2130772027;
    }
