package com.belnolio.dialog;

/**
 * Each value must equal the drawable id in the packaged resource table. Because these are static
 * final ints, callers keep copies of the numbers and must be recompiled after any change.
 */
public final class R$drawable {
       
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
         * A drawable id, distinct from the alertex_dlg_btn_text_color_* entries in R$color.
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
