/*
 * Maps drawable names to fixed int identifiers: each public static final field is a name, its
 * literal is the identifier, and the private constructor means the class is only ever read through
 * its static fields. The values rise strictly from top to bottom, and that order follows the
 * alphabetical order of the names. The numbers are not contiguous, so one identifier cannot be
 * derived from another by arithmetic. No method reads or changes these values at run time, so
 * there is no shared state and no required call order.
 */
package com.example.lib_white_board;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated. Callers read the fields as R$drawable.name. Each field is initialised with an int
 * literal, which makes it a constant variable in Java terms, so it can serve as a case label in a
 * switch. A class compiled against this one also copies the literal into its own bytecode, so
 * changing a number here has no effect on such a class until it is recompiled.
 */
public final class R$drawable {
    /**
     * The names starting with abc_ form the first run of fields. This run climbs by one per field,
     * 2131230727, 2131230728, 2131230729 and so on, except where a value is skipped, as noted at
     * the checkbox and radio entries below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The previous field holds 2131230730 and this one holds 2131230732, so 2131230731 belongs to
     * no field in this class. Code that turns an identifier back into a name, for example by
     * scanning these fields with reflection, finds no match for it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    /**
     * The radio entries skip a value in the same way. abc_btn_radio_material is 2131230736 and
     * abc_btn_radio_to_on_mtrl_000 is 2131230738, so no field holds 2131230737.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The numeric suffixes 00001 and 00012 are part of the names as written. They do not change
     * the values, which simply continue the run at 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * This is the last abc_ field, at 2131230812. Ordering by name continues straight into the
     * next group: addimg_1x takes 2131230813.
     */
    public static final int abc_vector_test = 2131230812;
    public static final int addimg_1x = 2131230813;
    /**
     * arrow is 2131230815, which leaves 2131230814 unnamed between it and addimg_1x. Callers must
     * refer to the field by name and never assume that neighbouring names differ by one.
     */
    public static final int arrow = 2131230815;
    public static final int avd_hide_password = 2131230816;
    public static final int avd_show_password = 2131230817;
    public static final int background_toast = 2131230818;
    /**
     * bg1 and bg1_small are adjacent at 2131230820 and 2131230821. bg3 follows at 2131230823, so
     * pairing a name with its _small partner by adding one holds only where the values happen to
     * be adjacent.
     */
    public static final int bg1 = 2131230820;
    public static final int bg1_small = 2131230821;
    public static final int bg3 = 2131230823;
    public static final int bg3_small = 2131230824;
    /**
     * black is 2131230829, five above bg3_small at 2131230824, which is another stretch with no
     * named field.
     */
    public static final int black = 2131230829;
    public static final int blue_stroke = 2131230830;
    public static final int btn_back = 2131230831;
    public static final int button_bg_black_retangle = 2131230840;
    public static final int button_bg_blue_retangle = 2131230841;
    public static final int button_bg_white_retangle = 2131230842;
    /**
     * The button_dialog fields run contiguously from 2131230843 to 2131230859. Within each of
     * left, one and right, alphabetical order puts the dark and dark_down variants ahead of down
     * and normal, so the numbers follow the text of the names, not any visual grouping.
     */
    public static final int button_dialog_kongzue_blue_dark = 2131230843;
    public static final int button_dialog_kongzue_gray_dark = 2131230844;
    public static final int button_dialog_left = 2131230845;
    public static final int button_dialog_left_dark = 2131230846;
    public static final int button_dialog_left_dark_down = 2131230847;
    public static final int button_dialog_left_down = 2131230848;
    public static final int button_dialog_left_normal = 2131230849;
    public static final int button_dialog_one = 2131230850;
    public static final int button_dialog_one_dark = 2131230851;
    public static final int button_dialog_one_dark_down = 2131230852;
    public static final int button_dialog_one_down = 2131230853;
    public static final int button_dialog_one_normal = 2131230854;
    public static final int button_dialog_right = 2131230855;
    public static final int button_dialog_right_dark = 2131230856;
    public static final int button_dialog_right_dark_down = 2131230857;
    public static final int button_dialog_right_down = 2131230858;
    public static final int button_dialog_right_normal = 2131230859;
    public static final int button_menu = 2131230860;
    public static final int button_menu_ios_all = 2131230861;
    public static final int button_menu_ios_bottom = 2131230862;
    public static final int button_menu_ios_middle = 2131230863;
    public static final int button_menu_ios_top = 2131230864;
    public static final int button_selectordialog_blue = 2131230865;
    public static final int button_selectordialog_gray = 2131230866;
    public static final int button_selectordialog_green = 2131230867;
    public static final int button_selectordialog_orange = 2131230868;
    /**
     * buybuybuy and canvas sit at 2131230869 and 2131230870. The next field, confusing_toast, is
     * 2131230876, which leaves five values unnamed.
     */
    public static final int buybuybuy = 2131230869;
    public static final int canvas = 2131230870;
    public static final int confusing_toast = 2131230876;
    public static final int cv_bg_material = 2131230877;
    public static final int default_bg = 2131230878;
    public static final int default_toast = 2131230883;
    public static final int delet_zhaopian_1x = 2131230884;
    public static final int design_bottom_navigation_item_background = 2131230885;
    public static final int design_fab_background = 2131230886;
    public static final int design_ic_visibility = 2131230887;
    public static final int design_ic_visibility_off = 2131230888;
    public static final int design_password_eye = 2131230889;
    public static final int design_snackbar_background = 2131230890;
    public static final int drop_down_shadow = 2131230891;
    public static final int editbox_bkg = 2131230892;
    public static final int editbox_bkg_dark = 2131230893;
    public static final int editbox_bkg_ios = 2131230894;
    public static final int editbox_bkg_ios_dark = 2131230895;
    public static final int edittext_bg = 2131230896;
    public static final int empty_view_image = 2131230897;
    /**
     * eraser at 2131230898 is a separate field from ic_eraser further down at 2131230948. Both
     * names are used as they stand and the two values are unrelated.
     */
    public static final int eraser = 2131230898;
    public static final int error_toast = 2131230899;
    public static final int file_enter_icon = 2131230901;
    public static final int file_icon_apk = 2131230902;
    public static final int file_icon_excel = 2131230903;
    public static final int file_icon_music = 2131230904;
    public static final int file_icon_other = 2131230905;
    public static final int file_icon_pdf = 2131230906;
    public static final int file_icon_picture = 2131230907;
    public static final int file_icon_ppt = 2131230908;
    public static final int file_icon_txt = 2131230909;
    public static final int file_icon_video = 2131230910;
    public static final int file_icon_word = 2131230911;
    public static final int file_icon_zip = 2131230912;
    public static final int flash_off = 2131230913;
    public static final int flash_on = 2131230914;
    public static final int green = 2131230915;
    public static final int grid_corner = 2131230916;
    public static final int grid_delete = 2131230917;
    public static final int hdmi = 2131230918;
    public static final int ic_add_big = 2131230919;
    public static final int ic_add_black_48dp = 2131230920;
    public static final int ic_arrow_drop_down_black_24dp = 2131230921;
    public static final int ic_arrow_drop_down_black_48dp = 2131230922;
    public static final int ic_arrow_drop_down_light_blue_a700_36dp = 2131230923;
    /**
     * ic_arrow_drop_up_black_48dp is 2131230925 and the field before it is 2131230923. Even
     * closely related names can straddle a skipped value.
     */
    public static final int ic_arrow_drop_up_black_48dp = 2131230925;
    public static final int ic_arrow_drop_up_light_blue_a700_36dp = 2131230926;
    public static final int ic_arrow_upward_light_blue_a700_24dp = 2131230927;
    public static final int ic_audio_high = 2131230928;
    public static final int ic_audio_low = 2131230929;
    public static final int ic_background = 2131230930;
    /**
     * ic_background at 2131230930 is followed by ic_chevron_left_black_48dp at 2131230934. Any
     * code that iterates over a range of identifiers must test each value, not assume every one in
     * the range is named here.
     */
    public static final int ic_chevron_left_black_48dp = 2131230934;
    public static final int ic_chevron_left_white_48dp = 2131230935;
    public static final int ic_chevron_right_black_48dp = 2131230936;
    public static final int ic_chevron_right_white_48dp = 2131230937;
    public static final int ic_cloud_upload_white_48dp = 2131230939;
    public static final int ic_computer = 2131230940;
    public static final int ic_computer_grey_900_36dp = 2131230941;
    public static final int ic_computer_light_blue_a700_36dp = 2131230942;
    public static final int ic_copy = 2131230943;
    public static final int ic_delete = 2131230944;
    /**
     * The eraser variants show that the order is alphabetical, not by number word. ic_eraser_one
     * is 2131230949, ic_eraser_three is 2131230950 and ic_eraser_two is 2131230951, so the _two
     * field cannot be found as one plus one.
     */
    public static final int ic_eraser = 2131230948;
    public static final int ic_eraser_one = 2131230949;
    public static final int ic_eraser_three = 2131230950;
    public static final int ic_eraser_two = 2131230951;
    public static final int ic_folder_open_light_blue_700_36dp = 2131230952;
    public static final int ic_insert = 2131230955;
    public static final int ic_keyboard_backspace_black_36dp = 2131230958;
    public static final int ic_launcher_background = 2131230959;
    public static final int ic_launcher_foreground = 2131230960;
    public static final int ic_menu_white_24dp = 2131230963;
    public static final int ic_menu_white_48dp = 2131230964;
    public static final int ic_mtrl_chip_checked_black = 2131230966;
    public static final int ic_mtrl_chip_checked_circle = 2131230967;
    public static final int ic_mtrl_chip_close_circle = 2131230968;
    /**
     * The ic_pen fields mix colours and number words in one alphabetical run from 2131230971 to
     * 2131230982. For example, ic_pen_five is 2131230973, ic_pen_four is 2131230974 and ic_pen_one
     * is 2131230976. Code selecting a pen drawable by index therefore needs an explicit mapping to
     * these names.
     */
    public static final int ic_pen_blue = 2131230971;
    public static final int ic_pen_color_custom = 2131230972;
    public static final int ic_pen_five = 2131230973;
    public static final int ic_pen_four = 2131230974;
    public static final int ic_pen_green = 2131230975;
    public static final int ic_pen_one = 2131230976;
    public static final int ic_pen_red = 2131230977;
    public static final int ic_pen_size_custom = 2131230978;
    public static final int ic_pen_three = 2131230979;
    public static final int ic_pen_two = 2131230980;
    public static final int ic_pen_white = 2131230981;
    public static final int ic_pen_yellow = 2131230982;
    /**
     * ic_save jumps to 2131230989 from ic_pen_yellow at 2131230982, and the fields that follow run
     * consecutively through 2131230999.
     */
    public static final int ic_save = 2131230989;
    public static final int ic_scale = 2131230990;
    public static final int ic_screenshot = 2131230991;
    public static final int ic_select = 2131230992;
    public static final int ic_settings = 2131230993;
    public static final int ic_stamp = 2131230994;
    public static final int ic_tv = 2131230995;
    public static final int ic_undo = 2131230996;
    public static final int ic_usb = 2131230997;
    public static final int ic_usb_grey_900_36dp = 2131230998;
    public static final int ic_usb_light_blue_a700_36dp = 2131230999;
    public static final int ic_videocam_black_24dp = 2131231000;
    public static final int ic_videocam_off_black_24dp = 2131231001;
    public static final int ic_visibility_light_blue_a700_24dp = 2131231002;
    public static final int ic_visibility_off_light_blue_a700_24dp = 2131231003;
    public static final int ic_volume_off_black_24dp = 2131231004;
    public static final int ic_volume_up_black_24dp = 2131231005;
    /**
     * img_bg at 2131231006 continues directly from the preceding field at 2131231005.
     */
    public static final int img_bg = 2131231006;
    public static final int img_ios_notification = 2131231007;
    public static final int info_toast = 2131231008;
    public static final int isb_indicator_rounded_corners = 2131231009;
    public static final int isb_indicator_square_corners = 2131231010;
    public static final int item_select_normal = 2131231011;
    public static final int item_select_press = 2131231012;
    public static final int item_selector = 2131231013;
    public static final int key_back = 2131231018;
    public static final int key_cancel = 2131231019;
    public static final int login_bg = 2131231021;
    /**
     * mtrl_tabs_default_indicator is 2131231032 while login_bg before it is 2131231021. The values
     * in between belong to no field of this class.
     */
    public static final int mtrl_tabs_default_indicator = 2131231032;
    public static final int navigation_empty_icon = 2131231033;
    /**
     * The nnf_ prefix is kept as written. These three fields are consecutive at 2131231035 to
     * 2131231037.
     */
    public static final int nnf_ic_create_new_folder_white_24dp = 2131231035;
    public static final int nnf_ic_folder_black_48dp = 2131231036;
    public static final int nnf_ic_save_black_24dp = 2131231037;
    public static final int notification_action_background = 2131231038;
    public static final int notification_bg = 2131231039;
    public static final int notification_bg_low = 2131231040;
    public static final int notification_bg_low_normal = 2131231041;
    public static final int notification_bg_low_pressed = 2131231042;
    public static final int notification_bg_normal = 2131231043;
    public static final int notification_bg_normal_pressed = 2131231044;
    public static final int notification_icon_background = 2131231045;
    public static final int notification_template_icon_bg = 2131231046;
    public static final int notification_template_icon_low_bg = 2131231047;
    public static final int notification_tile_bg = 2131231048;
    public static final int notify_panel_notification_icon_bg = 2131231049;
    public static final int open = 2131231050;
    /**
     * pen_color_bg at 2131231079 follows open at 2131231050. This is the widest step between
     * neighbouring fields in the class, and nothing in between is named here.
     */
    public static final int pen_color_bg = 2131231079;
    public static final int point_blue = 2131231080;
    public static final int popup_bg_bottom = 2131231081;
    public static final int rect_button_bottom_menu_ios = 2131231082;
    public static final int rect_button_bottom_menu_ios_down = 2131231083;
    public static final int rect_button_bottom_menu_ios_down_bottom = 2131231084;
    public static final int rect_button_bottom_menu_ios_down_middle = 2131231085;
    public static final int rect_button_bottom_menu_ios_down_top = 2131231086;
    public static final int rect_dark = 2131231087;
    public static final int rect_dlg_dark = 2131231088;
    public static final int rect_light = 2131231089;
    public static final int rect_pop_bkg_dark = 2131231090;
    public static final int rect_pop_bkg_green = 2131231091;
    public static final int rect_pop_bkg_light = 2131231092;
    public static final int rect_pop_bkg_orange = 2131231093;
    public static final int rect_pop_bkg_red = 2131231094;
    public static final int rectangle = 2131231095;
    public static final int red_point = 2131231096;
    public static final int red_stroke = 2131231097;
    /**
     * The rfab__ names contain a double underscore, which is a legal Java identifier and is
     * referenced exactly as spelled. The four rfab__ fields are consecutive from 2131231098.
     */
    public static final int rfab__drawable_rfab_default = 2131231098;
    public static final int rfab__shape_corners_background_label_shadow_normal = 2131231099;
    public static final int rfab__shape_corners_background_label_shadow_pressed = 2131231100;
    public static final int rfab__shape_corners_background_label_shadow_selector = 2131231101;
    public static final int rsb_default_thumb = 2131231102;
    /**
     * sdl_background at 2131231108 comes after rsb_default_thumb at 2131231102, and the ten sdl_
     * fields then run without a gap to 2131231117.
     */
    public static final int sdl_background = 2131231108;
    public static final int sdl_background_dark = 2131231109;
    public static final int sdl_button = 2131231110;
    public static final int sdl_button_normal = 2131231111;
    public static final int sdl_button_pressed = 2131231112;
    public static final int sdl_button_selector = 2131231113;
    public static final int sdl_list = 2131231114;
    public static final int sdl_list_normal = 2131231115;
    public static final int sdl_list_pressed = 2131231116;
    public static final int sdl_list_selector = 2131231117;
    public static final int seekbar_thumb = 2131231118;
    public static final int seevebackground = 2131231119;
    /**
     * seewe is 2131231121, one step beyond the next consecutive value after seevebackground at
     * 2131231119. The names are used as they stand.
     */
    public static final int seewe = 2131231121;
    public static final int selector = 2131231122;
    public static final int shape_background = 2131231124;
    public static final int shape_round_normal_green = 2131231126;
    public static final int sketch_gv_item_bg = 2131231129;
    public static final int spinner_drawable = 2131231130;
    public static final int stroke_color_triangle_white = 2131231131;
    public static final int success_toast = 2131231132;
    public static final int to_left = 2131231136;
    public static final int to_right = 2131231137;
    public static final int tooltip_frame_dark = 2131231138;
    public static final int tooltip_frame_light = 2131231139;
    /**
     * The tri_pop fields list the horizontal set, then the vertical set, each in colour order
     * dark, green, light, orange, red. Because they are contiguous from 2131231141 to 2131231150,
     * the horizontal and vertical entries of the same colour are always five apart, but only as
     * long as both sets keep exactly these five names.
     */
    public static final int tri_pop_horizontal_dark = 2131231141;
    public static final int tri_pop_horizontal_green = 2131231142;
    public static final int tri_pop_horizontal_light = 2131231143;
    public static final int tri_pop_horizontal_orange = 2131231144;
    public static final int tri_pop_horizontal_red = 2131231145;
    public static final int tri_pop_vertical_dark = 2131231146;
    public static final int tri_pop_vertical_green = 2131231147;
    public static final int tri_pop_vertical_light = 2131231148;
    public static final int tri_pop_vertical_orange = 2131231149;
    public static final int tri_pop_vertical_red = 2131231150;
    /**
     * video_icon is 2131231158, which leaves 2131231151 to 2131231157 unnamed after the last
     * tri_pop field.
     */
    public static final int video_icon = 2131231158;
    public static final int volume_increase = 2131231159;
    public static final int volume_reduce = 2131231160;
    public static final int warning_toast = 2131231161;
    public static final int white = 2131231164;
    /**
     * white_bg holds the largest value in the class, 2131231165. With the smallest at 2131230727
     * in the first field, every identifier lies between these two and fits comfortably in a
     * positive int.
     */
    public static final int white_bg = 2131231165;

    /**
     * Declaring the only constructor private blocks instantiation from outside the class, and no
     * code inside it calls the constructor. Every use of the class is therefore a static field
     * read.
     */
    private R$drawable() {
    }
}
