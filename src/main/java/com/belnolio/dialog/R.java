package com.belnolio.dialog;

public final class R {
    public static final class anim {
        /**
         * Must equal the animation id in the packaged resource table.
         */
        public static final int loading_anim = 2130968580;
    }

    /**
     * Order and values here must match BelnolioAlertDialog in R.styleable, whose index constants assume
     * this exact sequence.
     */
    public static final class attr {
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

    /**
     * Constants are inlined into callers at compile time, so a changed value takes effect only after
     * every class reading it is recompiled.
     */
    public static final class color {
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

    /**
     * Each value must match the dimension id in the packaged resource table. Declaration order here
     * means nothing; only the numbers do, and no two may be equal.
     */
    public static final class dimen {
        
        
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

    /**
     * Each value must equal the drawable id in the packaged resource table. Because these are static
     * final ints, callers keep copies of the numbers and must be recompiled after any change.
     */
    public static final class drawable {
       
        /**
         * Top_dark (2130837553) follows full_dark (2130837552), while center and bottom sit lower
         * at 2130837551 and 2130837550.
         */
        public static final int belnolio_alertex_dlg_bg_full_dark=2130837552;
        public static final int belnolio_alertex_dlg_bg_top_dark=2130837553;
        public static final int belnolio_alertex_dlg_bg_center_dark=2130837551;
        public static final int belnolio_alertex_dlg_bg_bottom_dark=2130837550;
 
        public static final int belnolio_alertex_dlg_btn_singlebtn_drawable=2130837559;
        public static final int belnolio_alertex_dlg_btn_center_drawable=2130837555;
        public static final int belnolio_alertex_dlg_btn_left_drawable=2130837556;
        /**
         * The field name reads right_bdrawable; references must use that exact spelling.
         */
        public static final int belnolio_alertex_dlg_btn_right_bdrawable=2130837558;
        public static final int belnolio_alertex_dlg_btn_middledivider=2130837557;
        public static final int belnolio_alertex_dlg_btn_updivider=2130837561;
        /**
         * A drawable id, distinct from the alertex_dlg_btn_text_color_* entries in R.color.
         */
        public static final int belnolio_alertex_dlg_btn_text_color=2130837560;
        
        public static final int belnolio_alertex_dlg_select_item_pressed_radio=2130837568;
        public static final int belnolio_alertex_dlg_select_item_pressed_radio2=2130837569;
        
        /**
         * drawable2 (2130837578) has a higher id than drawable (2130837577); the suffix does not
         * follow numeric order.
         */
        public static final int belnolio_alertex_dlg_textinput_drawable2=2130837578;
        public static final int belnolio_alertex_dlg_textinput_drawable=2130837577;
        public static final int belnolio_alertex_dlg_textinput_active=2130837576;
        public static final int belnolio_alertex_dlg_textinput_normal=2130837579;

        public static final int belnolio_alertex_dlg_btn_area_bg=2130837554;
        public static final int belnolio_alertex_dlg_btncenter_press=2130837562;
        public static final int belnolio_alertex_dlg_btnleft_press=2130837563;
        public static final int belnolio_alertex_dlg_btnright_press=2130837564;
        public static final int belnolio_alertex_dlg_btnsingle_press=2130837565;
        public static final int belnolio_alertex_dlg_select_divider=2130837566;
        public static final int belnolio_alertex_dlg_select_item_drawable=2130837567;
        public static final int belnolio_alertex_dlg_select_multiplechoice_check_mark_dark=2130837570;
        public static final int belnolio_alertex_dlg_select_multiplechoice_check_mark_light=2130837571;
        public static final int belnolio_alertex_dlg_select_radiobtn_choice=2130837572;
        public static final int belnolio_alertex_dlg_select_radiobtn_unchoice=2130837573;
        public static final int belnolio_alertex_dlg_select_singlechoice_check_mark_dark=2130837574;
        public static final int belnolio_alertex_dlg_select_singlechoice_check_mark_light=2130837575;
        public static final int belnolio_alertex_dlg_title_divider_line=2130837580;
        public static final int belnolio_alertex_dlg_title_icon_def=2130837581;

        /**
         * Check and radio states form one block: check ids run 2130837582 to 2130837601 and radio
         * ids 2130837602 to 2130837621, each state paired as dark then light.
         */
        public static final int belnolio_btn_check_off_disabled_focused_holo_dark=2130837582;
        public static final int belnolio_btn_check_off_disabled_focused_holo_light=2130837583;
        public static final int belnolio_btn_check_off_disabled_holo_dark=2130837584;
        public static final int belnolio_btn_check_off_disabled_holo_light=2130837585;
        public static final int belnolio_btn_check_off_focused_holo_dark=2130837586;
        public static final int belnolio_btn_check_off_focused_holo_light=2130837587;
        public static final int belnolio_btn_check_off_holo_dark=2130837588;
        public static final int belnolio_btn_check_off_holo_light=2130837589;
        public static final int belnolio_btn_check_off_pressed_holo_dark=2130837590;
        public static final int belnolio_btn_check_off_pressed_holo_light=2130837591;
        public static final int belnolio_btn_check_on_disabled_focused_holo_dark=2130837592;
        public static final int belnolio_btn_check_on_disabled_focused_holo_light=2130837593;
        public static final int belnolio_btn_check_on_disabled_holo_dark=2130837594;
        public static final int belnolio_btn_check_on_disabled_holo_light=2130837595;
        public static final int belnolio_btn_check_on_focused_holo_dark=2130837596;
        public static final int belnolio_btn_check_on_focused_holo_light=2130837597;
        public static final int belnolio_btn_check_on_holo_dark=2130837598;
        public static final int belnolio_btn_check_on_holo_light=2130837599;
        public static final int belnolio_btn_check_on_pressed_holo_dark=2130837600;
        public static final int belnolio_btn_check_on_pressed_holo_light=2130837601;

        public static final int belnolio_btn_radio_off_disabled_focused_holo_dark=2130837602;
        public static final int belnolio_btn_radio_off_disabled_focused_holo_light=2130837603;
        public static final int belnolio_btn_radio_off_disabled_holo_dark=2130837604;
        public static final int belnolio_btn_radio_off_disabled_holo_light=2130837605;
        public static final int belnolio_btn_radio_off_focused_holo_dark=2130837606;
        public static final int belnolio_btn_radio_off_focused_holo_light=2130837607;
        public static final int belnolio_btn_radio_off_holo_dark=2130837608;
        public static final int belnolio_btn_radio_off_holo_light=2130837609;
        public static final int belnolio_btn_radio_off_pressed_holo_dark=2130837610;
        public static final int belnolio_btn_radio_off_pressed_holo_light=2130837611;
        public static final int belnolio_btn_radio_on_disabled_focused_holo_dark=2130837612;
        public static final int belnolio_btn_radio_on_disabled_focused_holo_light=2130837613;
        public static final int belnolio_btn_radio_on_disabled_holo_dark=2130837614;
        public static final int belnolio_btn_radio_on_disabled_holo_light=2130837615;
        public static final int belnolio_btn_radio_on_focused_holo_dark=2130837616;
        public static final int belnolio_btn_radio_on_focused_holo_light=2130837617;
        public static final int belnolio_btn_radio_on_holo_dark=2130837618;
        public static final int belnolio_btn_radio_on_holo_light=2130837619;
        public static final int belnolio_btn_radio_on_pressed_holo_dark=2130837620;
        public static final int belnolio_btn_radio_on_pressed_holo_light=2130837621;

        /**
         * Icons continue directly after the radio block, from 2130837622 to 2130837628.
         */
        public static final int ic_dialog_alert=2130837622;
        public static final int ic_dialog_dialer=2130837623;
        public static final int ic_dialog_email=2130837624;
        public static final int ic_dialog_info=2130837625;
        public static final int ic_dialog_map=2130837626;
        public static final int ic_dialog_time=2130837627;
        public static final int ic_dialog_usb=2130837628;

        /**
         * Twelve frames with consecutive ids 2130837682 to 2130837693, so loading_01 + 11 equals
         * loading_12.
         */
        public static final int loading_01=2130837682;
        public static final int loading_02=2130837683;
        public static final int loading_03=2130837684;
        public static final int loading_04=2130837685;
        public static final int loading_05=2130837686;
        public static final int loading_06=2130837687;
        public static final int loading_07=2130837688;
        public static final int loading_08=2130837689;
        public static final int loading_09=2130837690;
        public static final int loading_10=2130837691;
        public static final int loading_11=2130837692;
        public static final int loading_12=2130837693;
    }

    /**
     * Each must equal the view id in the packaged resource table, so lookups by these constants find
     * the intended view.
     */
    public static final class id {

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

    /**
     * These are resource ids for integer values, not the integers themselves; read the values through
     * Resources.getInteger.
     */
    public static final class integer {
        public static final int max_action_buttons = 2131230725;
        public static final int preference_fragment_scrollbarStyle = 2131230729;
        public static final int preference_screen_header_scrollbarStyle = 2131230728;
        public static final int preferences_left_pane_weight = 2131230726;
        public static final int preferences_right_pane_weight = 2131230727;
    }

    public static final class layout {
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

    public static final class string {
		/**
		 * This is a string resource id; the text itself lives in the packaged resources.
		 */
		public static final int app_name = 2131427334;
	}

    public static final class style {
        
        // for alert dialog style.
        public static final int Belnolio_Theme_Dialog_Alert = 2131361798;
        /**
         * Listed after Belnolio_Theme_Dialog_Alert but one lower in value.
         */
        public static final int alertDialogStyle = 2131361797;
    }

    public static final class styleable {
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
         * Entries equal the R.attr values fullDark through centerMedium in order, so
         * BelnolioAlertDialog_topDark = 1 selects 2130772019; reordering either file breaks the
         * index constants.
         */
        public static final int[] BelnolioAlertDialog = {
            2130772018, 2130772019, 2130772020, 2130772021,
            2130772022, 2130772023, 2130772024, 2130772025,
            2130772026, 2130772027
    };
    }
}
