package com.belnolio.dialog;

public final class R$layout {
    	public static final int belnolio_alertex_dialog_layout = 2130903111;
    	public static final int belnolio_alertex_dialog_progress_spinner = 2130903113;
    	public static final int belnolio_alertex_dialog_progress_horizontal = 2130903112;
        public static final int belnolio_alertex_dlg_select = 2130903114;
        public static final int belnolio_alertex_dlg_select_item = 2130903115;
        public static final int belnolio_alertex_dlg_select_multichoice = 2130903116;
        public static final int belnolio_alertex_dlg_select_singlechoice = 2130903117;
        /**
         * custom_frame_layout has the lowest id here, 2130903110, though it is listed last among
         * the belnolio_alertex layouts.
         */
        public static final int belnolio_alertex_dialog_custom_frame_layout = 2130903110;

        public static final int progress_dialog_spinner_original = 2130903142;

    }
