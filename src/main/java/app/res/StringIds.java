/*
 * Maps 81 string names to fixed int identifiers held as public static final constants, so code can
 * name each string by a field instead of a raw number. Every value has the upper 16 bits 0x7F11.
 * The lower 16 bits rise strictly with the alphabetical order of the names, from 0x0000 to 0x0089,
 * so no two constants share a value. No state or methods are held, and the fields are only read.
 */
package app.res;

/**
 * Every field here is a compile-time constant, so each may be used as a switch case label. The
 * compiler also inlines these values into the code that reads them, and that code needs
 * recompiling after a value changes.
 */
public final class StringIds {
    /**
     * This is the lowest value, 0x7F110000. From here through abc_toolbar_collapse_description the
     * values rise by exactly one per constant, 27 in a row, ending at 0x7F11001A.
     */
    public static final int abc_action_bar_home_description = 0x7F110000;
    public static final int abc_action_bar_up_description = 0x7F110001;
    public static final int abc_action_menu_overflow_description = 0x7F110002;
    public static final int abc_action_mode_done = 0x7F110003;
    public static final int abc_activity_chooser_view_see_all = 0x7F110004;
    public static final int abc_activitychooserview_choose_application = 0x7F110005;
    public static final int abc_capital_off = 0x7F110006;
    public static final int abc_capital_on = 0x7F110007;
    public static final int abc_menu_alt_shortcut_label = 0x7F110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F110009;
    public static final int abc_menu_delete_shortcut_label = 0x7F11000A;
    public static final int abc_menu_enter_shortcut_label = 0x7F11000B;
    public static final int abc_menu_function_shortcut_label = 0x7F11000C;
    public static final int abc_menu_meta_shortcut_label = 0x7F11000D;
    public static final int abc_menu_shift_shortcut_label = 0x7F11000E;
    public static final int abc_menu_space_shortcut_label = 0x7F11000F;
    public static final int abc_menu_sym_shortcut_label = 0x7F110010;
    public static final int abc_prepend_shortcut_label = 0x7F110011;
    public static final int abc_search_hint = 0x7F110012;
    public static final int abc_searchview_description_clear = 0x7F110013;
    public static final int abc_searchview_description_query = 0x7F110014;
    public static final int abc_searchview_description_search = 0x7F110015;
    public static final int abc_searchview_description_submit = 0x7F110016;
    public static final int abc_searchview_description_voice = 0x7F110017;
    public static final int abc_shareactionprovider_share_with = 0x7F110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7F110019;
    public static final int abc_toolbar_collapse_description = 0x7F11001A;
    /**
     * Values jump from 0x7F11001A to 0x7F110020 here, so arithmetic on a neighbour's value cannot
     * produce this ID.
     */
    public static final int appbar_scrolling_view_behavior = 0x7F110020;
    public static final int bottom_sheet_behavior = 0x7F110021;
    public static final int character_counter_content_description = 0x7F110022;
    public static final int character_counter_overflowed_content_description = 0x7F110023;
    public static final int character_counter_pattern = 0x7F110024;
    public static final int chip_text = 0x7F110025;
    public static final int clear_text_end_icon_content_description = 0x7F110026;
    /**
     * There is a larger break here: 0x7F110026 above and 0x7F110048 here, a step of 0x22.
     */
    public static final int error_icon_content_description = 0x7F110048;
    public static final int exposed_dropdown_menu_content_description = 0x7F110049;
    public static final int fab_transformation_scrim_behavior = 0x7F11004A;
    public static final int fab_transformation_sheet_behavior = 0x7F11004B;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F11004C;
    public static final int icon_content_description = 0x7F11004D;
    /**
     * Values step from 0x7F11004D to 0x7F110058 here. After this point the names run one apart, 39
     * constants in a row, up to path_password_strike_through at 0x7F11007E.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7F110058;
    public static final int mtrl_chip_close_icon_content_description = 0x7F110059;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7F11005A;
    public static final int mtrl_picker_a11y_next_month = 0x7F11005B;
    public static final int mtrl_picker_a11y_prev_month = 0x7F11005C;
    public static final int mtrl_picker_announce_current_selection = 0x7F11005D;
    public static final int mtrl_picker_cancel = 0x7F11005E;
    public static final int mtrl_picker_confirm = 0x7F11005F;
    public static final int mtrl_picker_date_header_selected = 0x7F110060;
    public static final int mtrl_picker_date_header_title = 0x7F110061;
    public static final int mtrl_picker_date_header_unselected = 0x7F110062;
    public static final int mtrl_picker_day_of_week_column_header = 0x7F110063;
    public static final int mtrl_picker_invalid_format = 0x7F110064;
    public static final int mtrl_picker_invalid_format_example = 0x7F110065;
    public static final int mtrl_picker_invalid_format_use = 0x7F110066;
    public static final int mtrl_picker_invalid_range = 0x7F110067;
    public static final int mtrl_picker_navigate_to_year_description = 0x7F110068;
    public static final int mtrl_picker_out_of_range = 0x7F110069;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F11006A;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F11006B;
    public static final int mtrl_picker_range_header_selected = 0x7F11006C;
    public static final int mtrl_picker_range_header_title = 0x7F11006D;
    public static final int mtrl_picker_range_header_unselected = 0x7F11006E;
    public static final int mtrl_picker_save = 0x7F11006F;
    public static final int mtrl_picker_text_input_date_hint = 0x7F110070;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F110071;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F110072;
    public static final int mtrl_picker_text_input_day_abbr = 0x7F110073;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F110074;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F110075;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F110076;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7F110077;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F110078;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7F110079;
    public static final int password_toggle_content_description = 0x7F11007A;
    public static final int path_password_eye = 0x7F11007B;
    public static final int path_password_eye_mask_strike_through = 0x7F11007C;
    public static final int path_password_eye_mask_visible = 0x7F11007D;
    public static final int path_password_strike_through = 0x7F11007E;
    /**
     * Values skip from 0x7F11007E to 0x7F110087 here, and then to 0x7F110089 for the last
     * constant.
     */
    public static final int search_menu_title = 0x7F110087;
    /**
     * This is the highest value, 0x7F110089. All constants lie between 0x7F110000 and this value
     * under the shared upper half 0x7F11. That half differs from the 0x7F07 used in DrawableIds,
     * so a string ID here never equals a drawable ID there.
     */
    public static final int status_bar_notification_info_overflow = 0x7F110089;
}
