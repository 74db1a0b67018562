package com.belnolio.dialog;

/**
 * Constants are inlined into callers at compile time, so a changed value takes effect only after
 * every class reading it is recompiled.
 */
public final class R$color {
		public static final int white                           = 2131099665;
        public static final int black                           = 2131099666;
        public static final int transparent                     = 2131099667;
        public static final int alertex_dlg_title_text_color    = 2131099668;
        public static final int alertex_dlg_content_text_color          = 2131099669;
        public static final int alertex_dlg_checkbox_text_color          = 2131099670;
        public static final int alertex_dlg_edit_text_color     = 2131099671;
        public static final int alertex_dlg_btn_text_color_normal       = 2131099672;
        public static final int alertex_dlg_btn_text_color_pressed      = 2131099673;
        public static final int alertex_dlg_btn_text_color_disable      = 2131099674;
    }
