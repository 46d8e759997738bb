/*
 * Maps drawable resource names to the int ids that Android resource lookups take, such as
 * Resources.getDrawable or ImageView.setImageResource. Callers never create an instance; they read
 * a static field and pass its number to the framework, which resolves it to the drawable. Nothing
 * here changes at run time, so no call order or shared state needs care. Every field is an int, so
 * the compiler cannot tell a drawable id from any other int id passed by mistake.
 */
package me.lorvilia.lib.photo.picker;

/**
 * Final, with only static constants and a private constructor, so the class serves purely as a
 * namespace for ids and can be neither subclassed nor instantiated.
 */
public final class R$drawable {
    /**
     * Each field is static final and set from a constant expression, so javac copies the number
     * into every class that reads it rather than loading it from here. If these ids are
     * regenerated with new values, classes compiled against the old ones keep the stale numbers
     * until they are recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * Paired names such as abc_btn_check_material and its _anim variant hold different ids, so
     * choosing one or the other selects a different resource, not another view of the same one.
     */
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * Ids are not contiguous: abc_vector_test is 0x7f08005c and the next field is 0x7f080060. No
     * code should derive an id by adding an offset to a neighbour, since 0x7f08005c + 1 =
     * 0x7f08005d names no field in this class.
     */
    public static final int avd_hide_password = 0x7f080060;
    public static final int avd_show_password = 0x7f080061;
    public static final int btn_checkbox_checked_mtrl = 0x7f080070;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080071;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080072;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080073;
    public static final int btn_radio_off_mtrl = 0x7f080074;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;
    public static final int btn_radio_on_mtrl = 0x7f080076;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;
    /**
     * Another gap follows: btn_radio_on_to_off_mtrl_animation ends at 0x7f080077 and this entry
     * starts at 0x7f0800a5, so neighbouring fields here need not be neighbouring ids.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0800a5;
    public static final int design_fab_background = 0x7f0800a6;
    public static final int design_ic_visibility = 0x7f0800a7;
    public static final int design_ic_visibility_off = 0x7f0800a8;
    public static final int design_password_eye = 0x7f0800a9;
    public static final int design_snackbar_background = 0x7f0800aa;
    /**
     * Fields appear in alphabetical order of name and their values rise strictly in the same
     * order. For example, ic_arrow_drop_down_white_24dp at 0x7f0800cc precedes
     * ic_calendar_black_24dp at 0x7f0800d4. Because every value is therefore distinct, any set of
     * these constants can serve as case labels in one switch without a duplicate-label error.
     */
    public static final int ic_arrow_drop_down_white_24dp = 0x7f0800cc;
    public static final int ic_calendar_black_24dp = 0x7f0800d4;
    public static final int ic_check_white_18dp = 0x7f0800d5;
    public static final int ic_clear_black_24dp = 0x7f0800da;
    public static final int ic_edit_black_24dp = 0x7f0800e1;
    public static final int ic_empty_dracula = 0x7f0800e2;
    public static final int ic_empty_zhihu = 0x7f0800e3;
    public static final int ic_gif = 0x7f0800e9;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0800ec;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0800ed;
    public static final int ic_menu_arrow_down_black_24dp = 0x7f0800f1;
    public static final int ic_menu_arrow_up_black_24dp = 0x7f0800f2;
    /**
     * The ic_mtrl_ entries sort after ic_menu_ and hold consecutive ids from 0x7f0800f5 through
     * 0x7f0800f8, yet the next field jumps to 0x7f080107, so the run of four is not evidence that
     * the numbering continues without gaps.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0800f5;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800f6;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800f7;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800f8;
    public static final int ic_photo_camera_white_24dp = 0x7f080107;
    public static final int ic_play_circle_outline_white_48dp = 0x7f080108;
    public static final int ic_preview_radio_off = 0x7f08010b;
    public static final int ic_preview_radio_on = 0x7f08010c;
    /**
     * These four fields hold consecutive ids from 0x7f080126 to 0x7f080129. As with every field
     * here, code should use them through their names only, since the numbers can change whenever
     * the set of drawables changes.
     */
    public static final int jpush_ic_richpush_actionbar_back = 0x7f080126;
    public static final int jpush_ic_richpush_actionbar_divider = 0x7f080127;
    public static final int jpush_richpush_btn_selector = 0x7f080128;
    public static final int jpush_richpush_progressbar = 0x7f080129;
    public static final int mtrl_dialog_background = 0x7f080130;
    public static final int mtrl_dropdown_arrow = 0x7f080131;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080132;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080133;
    public static final int mtrl_ic_cancel = 0x7f080134;
    public static final int mtrl_ic_error = 0x7f080135;
    public static final int mtrl_popupmenu_background = 0x7f080136;
    public static final int mtrl_popupmenu_background_dark = 0x7f080137;
    public static final int mtrl_tabs_default_indicator = 0x7f080138;
    public static final int navigation_empty_icon = 0x7f080139;
    /**
     * The notification_ and notify_ fields run without gaps from 0x7f08013e to 0x7f080149. As
     * constant variables they are also valid in annotations and switch cases, where reading a
     * value at run time would not compile.
     */
    public static final int notification_action_background = 0x7f08013e;
    public static final int notification_bg = 0x7f08013f;
    public static final int notification_bg_low = 0x7f080140;
    public static final int notification_bg_low_normal = 0x7f080141;
    public static final int notification_bg_low_pressed = 0x7f080142;
    public static final int notification_bg_normal = 0x7f080143;
    public static final int notification_bg_normal_pressed = 0x7f080144;
    public static final int notification_icon_background = 0x7f080145;
    public static final int notification_template_icon_bg = 0x7f080146;
    public static final int notification_template_icon_low_bg = 0x7f080147;
    public static final int notification_tile_bg = 0x7f080148;
    public static final int notify_panel_notification_icon_bg = 0x7f080149;
    /**
     * test_custom_background sits at 0x7f08019d, after a gap from 0x7f080149, and still fits the
     * alphabetical ordering that the rest of the class keeps.
     */
    public static final int test_custom_background = 0x7f08019d;
    public static final int tooltip_frame_dark = 0x7f0801a2;
    public static final int tooltip_frame_light = 0x7f0801a3;

    /**
     * The private constructor stops other code from instantiating the class. All access goes
     * through the static fields, which need no instance.
     */
    private R$drawable() {}
}
