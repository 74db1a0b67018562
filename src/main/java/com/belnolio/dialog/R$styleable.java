package com.belnolio.dialog;

public final class R$styleable {
    	public static final int BelnolioAlertDialog_fullDark          = 0;
        public static final int BelnolioAlertDialog_topDark           = 1;
        public static final int BelnolioAlertDialog_centerDark        = 2;
        public static final int BelnolioAlertDialog_bottomDark        = 3;
        public static final int BelnolioAlertDialog_fullBright        = 4;
        public static final int BelnolioAlertDialog_topBright         = 5;
        public static final int BelnolioAlertDialog_centerBright       = 6;
        public static final int BelnolioAlertDialog_bottomBright       = 7;
        public static final int BelnolioAlertDialog_bottomMedium       = 8;
        public static final int BelnolioAlertDialog_centerMedium       = 9;
        /**
         * Entries equal the R$attr values fullDark through centerMedium in order, so
         * BelnolioAlertDialog_topDark = 1 selects 2130772019; reordering either file breaks the
         * index constants.
         */
        public static final int[] BelnolioAlertDialog = {
            2130772018, 2130772019, 2130772020, 2130772021,
            2130772022, 2130772023, 2130772024, 2130772025,
            2130772026, 2130772027
    };
    }
