/*
 * Maps 138 drawable names to fixed int identifiers held as public static final constants, so other
 * code can name each drawable by a field instead of a raw number. Every value shares the upper 16
 * bits 0x7F07. The lower 16 bits rise strictly in the listed order, which is also the alphabetical
 * order of the names, so no two constants share a value. The class keeps no state and has no
 * methods, and callers only read its fields.
 */
package app.res;

/**
 * The class is final, so no subclass can add or shadow constants. Each field is a static final int
 * set by a constant expression, which makes it a compile-time constant. The Java compiler copies
 * such values into the class files of the code that reads them, so a changed value here takes
 * effect there only after that code is recompiled. The same property lets these fields serve as
 * case labels in a switch.
 */
public final class DrawableIds {
    /**
     * This is the lowest value in the class, and its lower 16 bits start at 0x0006 rather than
     * zero, so code must not assume the first drawable constant is 0x7F070000.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070006;
    public static final int abc_action_bar_item_background_material = 0x7F070007;
    public static final int abc_btn_borderless_material = 0x7F070008;
    public static final int abc_btn_check_material = 0x7F070009;
    public static final int abc_btn_check_material_anim = 0x7F07000A;
    /**
     * Names that differ only in a numeric suffix take consecutive values, here 0x7F07000B and then
     * 0x7F07000C. No free number lies between such neighbours, so a constant added between them in
     * name order would collide unless the later values were renumbered.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000C;
    public static final int abc_btn_colored_material = 0x7F07000D;
    public static final int abc_btn_default_mtrl_shape = 0x7F07000E;
    public static final int abc_btn_radio_material = 0x7F07000F;
    public static final int abc_btn_radio_material_anim = 0x7F070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070014;
    public static final int abc_cab_background_internal_bg = 0x7F070015;
    public static final int abc_cab_background_top_material = 0x7F070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F070017;
    public static final int abc_control_background_material = 0x7F070018;
    public static final int abc_dialog_material_background = 0x7F070019;
    public static final int abc_edit_text_material = 0x7F07001A;
    public static final int abc_ic_ab_back_material = 0x7F07001B;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001C;
    public static final int abc_ic_clear_material = 0x7F07001D;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001E;
    public static final int abc_ic_go_search_api_material = 0x7F07001F;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070021;
    public static final int abc_ic_menu_overflow_material = 0x7F070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070025;
    public static final int abc_ic_search_api_material = 0x7F070026;
    /**
     * The dp in these star names is only part of each name, and the values carry no size. The six
     * star constants simply rise by one each, from 0x7F070027 to 0x7F07002C.
     */
    public static final int abc_ic_star_black_16dp = 0x7F070027;
    public static final int abc_ic_star_black_36dp = 0x7F070028;
    public static final int abc_ic_star_black_48dp = 0x7F070029;
    public static final int abc_ic_star_half_black_16dp = 0x7F07002A;
    public static final int abc_ic_star_half_black_36dp = 0x7F07002B;
    public static final int abc_ic_star_half_black_48dp = 0x7F07002C;
    public static final int abc_ic_voice_search_api_material = 0x7F07002D;
    public static final int abc_item_background_holo_dark = 0x7F07002E;
    public static final int abc_item_background_holo_light = 0x7F07002F;
    public static final int abc_list_divider_material = 0x7F070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7F070031;
    public static final int abc_list_focused_holo = 0x7F070032;
    public static final int abc_list_longpressed_holo = 0x7F070033;
    public static final int abc_list_pressed_holo_dark = 0x7F070034;
    public static final int abc_list_pressed_holo_light = 0x7F070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7F070039;
    public static final int abc_list_selector_holo_dark = 0x7F07003A;
    public static final int abc_list_selector_holo_light = 0x7F07003B;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F07003C;
    public static final int abc_popup_background_mtrl_mult = 0x7F07003D;
    public static final int abc_ratingbar_indicator_material = 0x7F07003E;
    public static final int abc_ratingbar_material = 0x7F07003F;
    public static final int abc_ratingbar_small_material = 0x7F070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F070045;
    public static final int abc_seekbar_thumb_material = 0x7F070046;
    public static final int abc_seekbar_tick_mark_material = 0x7F070047;
    public static final int abc_seekbar_track_material = 0x7F070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F070049;
    public static final int abc_spinner_textfield_background_material = 0x7F07004A;
    public static final int abc_switch_thumb_material = 0x7F07004B;
    public static final int abc_switch_track_mtrl_alpha = 0x7F07004C;
    public static final int abc_tab_indicator_material = 0x7F07004D;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004E;
    public static final int abc_text_cursor_material = 0x7F07004F;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070059;
    public static final int abc_textfield_search_material = 0x7F07005A;
    public static final int abc_vector_test = 0x7F07005B;
    public static final int avd_hide_password = 0x7F07005C;
    public static final int avd_show_password = 0x7F07005D;
    public static final int btn_checkbox_checked_mtrl = 0x7F07005E;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F07005F;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F070060;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F070061;
    public static final int btn_radio_off_mtrl = 0x7F070062;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F070063;
    public static final int btn_radio_on_mtrl = 0x7F070064;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F070065;
    /**
     * Values jump here from 0x7F070065 on the line above to 0x7F070080, a step of 0x1B rather than
     * 1. IDs therefore cannot be derived from one another by adding an offset to a neighbour's
     * value.
     */
    public static final int design_bottom_navigation_item_background = 0x7F070080;
    public static final int design_fab_background = 0x7F070081;
    public static final int design_ic_visibility = 0x7F070082;
    public static final int design_ic_visibility_off = 0x7F070083;
    public static final int design_password_eye = 0x7F070084;
    public static final int design_snackbar_background = 0x7F070085;
    /**
     * There is another break here: 0x7F070085 above, 0x7F070087 here, then 0x7F07008A below. Even
     * names that sort next to each other need not differ by one.
     */
    public static final int ic_calendar_black_24dp = 0x7F070087;
    public static final int ic_clear_black_24dp = 0x7F07008A;
    public static final int ic_edit_black_24dp = 0x7F07008B;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7F07008D;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7F07008E;
    public static final int ic_menu_arrow_down_black_24dp = 0x7F070091;
    public static final int ic_menu_arrow_up_black_24dp = 0x7F070092;
    public static final int ic_mtrl_checked_circle = 0x7F070093;
    public static final int ic_mtrl_chip_checked_black = 0x7F070094;
    public static final int ic_mtrl_chip_checked_circle = 0x7F070095;
    public static final int ic_mtrl_chip_close_circle = 0x7F070096;
    /**
     * Values step from 0x7F070096 to 0x7F0700AB here, a gap of 0x15. The strictly rising order
     * still holds, so a lookup by value maps to at most one name in this class.
     */
    public static final int mtrl_dialog_background = 0x7F0700AB;
    public static final int mtrl_dropdown_arrow = 0x7F0700AC;
    public static final int mtrl_ic_arrow_drop_down = 0x7F0700AD;
    public static final int mtrl_ic_arrow_drop_up = 0x7F0700AE;
    public static final int mtrl_ic_cancel = 0x7F0700AF;
    public static final int mtrl_ic_error = 0x7F0700B0;
    public static final int mtrl_popupmenu_background = 0x7F0700B1;
    public static final int mtrl_popupmenu_background_dark = 0x7F0700B2;
    public static final int mtrl_tabs_default_indicator = 0x7F0700B3;
    public static final int navigation_empty_icon = 0x7F0700B4;
    public static final int notification_action_background = 0x7F0700B5;
    public static final int notification_bg = 0x7F0700B6;
    public static final int notification_bg_low = 0x7F0700B7;
    public static final int notification_bg_low_normal = 0x7F0700B8;
    public static final int notification_bg_low_pressed = 0x7F0700B9;
    public static final int notification_bg_normal = 0x7F0700BA;
    public static final int notification_bg_normal_pressed = 0x7F0700BB;
    public static final int notification_icon_background = 0x7F0700BC;
    public static final int notification_template_icon_bg = 0x7F0700BD;
    public static final int notification_template_icon_low_bg = 0x7F0700BE;
    public static final int notification_tile_bg = 0x7F0700BF;
    public static final int notify_panel_notification_icon_bg = 0x7F0700C0;
    /**
     * Values skip from 0x7F0700C0 to 0x7F0700C9 here, and then to 0x7F0700CB on the next line.
     */
    public static final int test_custom_background = 0x7F0700C9;
    public static final int tooltip_frame_dark = 0x7F0700CB;
    /**
     * This is the highest value in the class, 0x7F0700CC. Every constant lies between 0x7F070006
     * and this value, all sharing the upper half 0x7F07, so any int outside that band is none of
     * these drawables.
     */
    public static final int tooltip_frame_light = 0x7F0700CC;
}
