package com.belnolio.dialog;

/**
 * Each must equal the view id in the packaged resource table, so lookups by these constants find
 * the intended view.
 */
public final class R$id {

        // alert dialog view id
        public static final int parentPanel         = 2131034385;
        public static final int topPanel            = 2131034390;
        public static final int progress              = 2131034387;
        public static final int title_template        = 2131034391;
        public static final int alertTitle            = 2131034392;
        public static final int titleDivider          = 2131034393;
        public static final int contentPanel          = 2131034394;
        public static final int scrollView            = 2131034395;
        public static final int message               = 2131034396;
        public static final int customPanel           = 2131034397;
        public static final int custom                = 2131034398;
        public static final int customFrameLoadImg     = 2131034388;
        public static final int customFrameMsg     = 2131034389;
        public static final int buttonPanel           = 2131034400;
        public static final int btnUpDivider          = 2131034399;
        public static final int mButtonPositive       = 2131034402;
        public static final int btn_middle_divider  = 2131034403;
        public static final int mButtonNeutral        = 2131034404;
        public static final int btn_middle_divider2   = 2131034405;
        public static final int mButtonNegative       = 2131034406;
        public static final int leftSpacer            = 2131034401;

        /**
         * icon lies far below the dialog ids: 2131034158 against 2131034385 and up.
         */
        public static final int icon                = 2131034158;
       
        public static final int my_select_dialog_listview      = 2131034411;
        public static final int rightSpacer            = 2131034407;

        public static final int progress_percent       = 2131034408;
        public static final int progress_number       = 2131034409;
        public static final int customLoadingImg      = 2131034410;

        /**
         * body (2131034386) falls between parentPanel and progress in value, despite being listed
         * last.
         */
        public static final int body = 2131034386;
    }
