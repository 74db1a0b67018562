package com.belnolio.dialog;

/**
 * These are resource ids for integer values, not the integers themselves; read the values through
 * Resources.getInteger.
 */
public final class R$integer {
        public static final int max_action_buttons = 2131230725;
        public static final int preference_fragment_scrollbarStyle = 2131230729;
        public static final int preference_screen_header_scrollbarStyle = 2131230728;
        public static final int preferences_left_pane_weight = 2131230726;
        public static final int preferences_right_pane_weight = 2131230727;
    }
