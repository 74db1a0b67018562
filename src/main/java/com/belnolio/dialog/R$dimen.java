package com.belnolio.dialog;

/**
 * Each value must match the dimension id in the packaged resource table. Declaration order here
 * means nothing; only the numbers do, and no two may be equal.
 */
public final class R$dimen {
        
        
        /**
         * Declared out of numeric order: icon width is 2131296345, while the two paddings below
         * are 2131296343 and 2131296344.
         */
        public static final int dropdownitem_icon_width = 2131296345;
        public static final int dropdownitem_text_padding_left = 2131296343;
        public static final int dropdownitem_text_padding_right = 2131296344;
        
        /**
         * These ids run without gaps from 2131296274 (thumbnail_width) to 2131296281
         * (navigation_bar_width), so a new entry must not reuse any of them.
         */
        public static final int app_icon_size=2131296276;
        public static final int navigation_bar_height=2131296279;
        public static final int navigation_bar_height_landscape=2131296280;
        public static final int navigation_bar_width=2131296281;
        public static final int status_bar_height=2131296278;
        public static final int thumbnail_height=2131296275;
        public static final int thumbnail_width=2131296274;
        public static final int toast_y_offset=2131296277;
        
        /**
         * Preference ids skip 2131296311 to 2131296315. Those belong to the dialog_* sizes further
         * down, so the two groups share one numeric run.
         */
        public static final int preference_icon_minWidth =2131296310;
        public static final int preference_widget_width =2131296305;
        public static final int preference_fragment_padding_side =2131296307;
        public static final int preference_fragment_padding_bottom =2131296306;
        public static final int preference_screen_bottom_margin=2131296304;
        public static final int preference_screen_top_margin=2131296303;
        public static final int preference_screen_side_margin=2131296301;
        public static final int preference_screen_side_margin_negative=2131296302;
        public static final int preference_screen_header_padding_side=2131296317;
        public static final int preference_screen_header_vertical_padding=2131296316;
        public static final int preference_item_padding_side=2131296318;
        public static final int preference_item_padding_inner=2131296319;
        public static final int preference_child_padding_side=2131296320;
        public static final int preference_breadcrumb_paddingLeft=2131296308;
        public static final int preference_breadcrumb_paddingRight=2131296309;
        
        /**
         * Notification text sizes (2131296355 to 2131296357) follow action_bar_stacked values
         * 2131296353 and 2131296354 in number, not the icon sizes beside them.
         */
        public static final int notification_large_icon_height = 2131296323;
        public static final int notification_large_icon_width = 2131296322;
        public static final int notification_subtext_size       = 2131296357;
        public static final int notification_text_size         = 2131296355;
        public static final int notification_title_text_size   = 2131296356;
       
        public static final int search_view_text_min_width = 2131296324;
        public static final int search_view_preferred_width = 2131296325;

        public static final int action_bar_default_height = 2131296328;
        
        /**
         * action_button_min_width (2131296352) is listed first, yet the other action bar ids here
         * run from 2131296329 to 2131296333.
         */
        public static final int action_button_min_width           = 2131296352;
        public static final int action_bar_icon_vertical_padding = 2131296329;
        public static final int action_bar_subtitle_bottom_margin = 2131296333;
        public static final int action_bar_subtitle_top_margin = 2131296332;
        public static final int action_bar_subtitle_text_size = 2131296331;
        public static final int action_bar_title_text_size = 2131296330;
        public static final int action_bar_stacked_max_height = 2131296353;
        public static final int action_bar_stacked_tab_max_width = 2131296354;
        
        public static final int alert_dialog_title_height = 2131296326;
        public static final int alert_dialog_button_bar_height = 2131296327;
        
        public static final int activity_chooser_popup_min_width = 2131296341;
        
        /**
         * By value the fixed sizes go major width, minor width, major height, minor height (ending
         * 312, 313, 314, 315), not in listed order.
         */
        public static final int dialog_min_width_major      = 2131296311;
        public static final int dialog_fixed_width_major   = 2131296312;
        public static final int dialog_fixed_height_major  = 2131296314;
        public static final int dialog_fixed_width_minor   = 2131296313;
        public static final int dialog_fixed_height_minor  = 2131296315;
        
        /**
         * Kept apart from dialog_min_width_major because its id, 2131296321, follows the
         * preference range rather than the other dialog sizes.
         */
        public static final int dialog_min_width_minor      = 2131296321;

        /**
         * The remaining ids are alphabetical, so their values are scattered; search by number
         * before adding one to avoid a duplicate.
         */
        public static final int accessibility_touch_slop = 2131296377;
        public static final int default_app_widget_padding_bottom = 2131296351;
        public static final int default_app_widget_padding_left = 2131296348;
        public static final int default_app_widget_padding_right = 2131296350;
        public static final int default_app_widget_padding_top = 2131296349;
        public static final int default_gap = 2131296342;
        public static final int face_unlock_height = 2131296340;
        public static final int fastscroll_overlay_size = 2131296287;
        public static final int fastscroll_thumb_height = 2131296289;
        public static final int fastscroll_thumb_width = 2131296288;
        public static final int glowpadview_glow_radius = 2131296298;
        public static final int glowpadview_inner_radius = 2131296300;
        public static final int glowpadview_snap_margin = 2131296299;
        public static final int glowpadview_target_placement_radius = 2131296297;
        public static final int keyguard_avatar_frame_shadow_radius = 2131296383;
        public static final int keyguard_avatar_frame_stroke_width = 2131296382;
        public static final int keyguard_avatar_name_size = 2131296385;
        public static final int keyguard_avatar_size = 2131296384;
        public static final int keyguard_lockscreen_clock_font_size = 2131296334;
        public static final int keyguard_lockscreen_outerring_diameter = 2131296296;
        public static final int keyguard_lockscreen_pin_margin_left = 2131296339;
        public static final int keyguard_lockscreen_status_line_clockfont_bottom_margin = 2131296338;
        public static final int keyguard_lockscreen_status_line_clockfont_top_margin = 2131296337;
        public static final int keyguard_lockscreen_status_line_font_right_margin = 2131296336;
        public static final int keyguard_lockscreen_status_line_font_size = 2131296335;
        public static final int keyguard_muliuser_selector_margin = 2131296381;
        public static final int keyguard_security_height = 2131296379;
        public static final int keyguard_security_view_margin = 2131296380;
        public static final int keyguard_security_width = 2131296378;
        public static final int kg_clock_top_margin = 2131296366;
        public static final int kg_edge_swipe_region_size = 2131296386;
        public static final int kg_key_horizontal_gap = 2131296367;
        public static final int kg_key_vertical_gap = 2131296368;
        public static final int kg_pin_key_height = 2131296369;
        public static final int kg_runway_lights_height = 2131296371;
        public static final int kg_runway_lights_top_margin = 2131296376;
        public static final int kg_runway_lights_vertical_padding = 2131296372;
        public static final int kg_secure_padding_height = 2131296370;
        public static final int kg_security_panel_height = 2131296358;
        public static final int kg_security_view_height = 2131296359;
        public static final int kg_small_widget_height = 2131296388;
        public static final int kg_squashed_layout_threshold = 2131296387;
        public static final int kg_status_clock_font_size = 2131296362;
        public static final int kg_status_date_font_size = 2131296363;
        public static final int kg_status_line_font_right_margin = 2131296365;
        public static final int kg_status_line_font_size = 2131296364;
        public static final int kg_widget_pager_bottom_padding = 2131296375;
        public static final int kg_widget_pager_horizontal_padding = 2131296373;
        public static final int kg_widget_pager_top_padding = 2131296374;
        public static final int kg_widget_view_height = 2131296361;
        public static final int kg_widget_view_width = 2131296360;
        public static final int min_xlarge_screen_width = 2131296290;
        public static final int password_keyboard_horizontalGap = 2131296294;
        public static final int password_keyboard_key_height_alpha = 2131296291;
        public static final int password_keyboard_key_height_numeric = 2131296292;
        public static final int password_keyboard_spacebar_vertical_correction = 2131296293;
        public static final int password_keyboard_verticalGap = 2131296295;
        public static final int status_bar_content_number_size = 2131296283;
        public static final int status_bar_edge_ignore = 2131296286;
        public static final int status_bar_icon_size = 2131296282;
        public static final int system_bar_height = 2131296284;
        public static final int system_bar_icon_size = 2131296285;
        public static final int textview_error_popup_default_width = 2131296346;
        public static final int volume_panel_top = 2131296347;
    }
