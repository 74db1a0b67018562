package com.belnolio.dialog;

public final class R$style {
        
        // for alert dialog style.
        public static final int Belnolio_Theme_Dialog_Alert = 2131361798;
        /**
         * Listed after Belnolio_Theme_Dialog_Alert but one lower in value.
         */
        public static final int alertDialogStyle = 2131361797;
    }
