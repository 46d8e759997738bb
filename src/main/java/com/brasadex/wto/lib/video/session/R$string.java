/*
 * Maps a fixed set of names to int identifiers, each held as a public static final field with a
 * literal value. Each field is therefore a compile-time constant that the Java compiler copies
 * into any class that reads it, so callers should refer to the field name rather than the number.
 * Across the whole list, values rise in the same order as the names sort by character code.
 * Uppercase names come first because uppercase letters have lower codes than lowercase ones. The
 * sequence has gaps, so no identifier can be derived from another by arithmetic.
 */
package com.brasadex.wto.lib.video.session;

/**
 * Nothing here holds state; the class only groups constants that are reached statically, such as
 * R$string.cancel. Because the values are inlined where they are used, changing one here has no
 * effect on a class compiled against the old value until that class is compiled again.
 */
public final class R$string {
  /**
   * The six CHECK_ fields take 2131886080 through 2131886085, one apart, and this field holds the
   * lowest value in the class.
   */
  public static final int CHECK_HTTP_STATUS = 2131886080;

  public static final int CHECK_NETWORK_IO = 2131886081;

  public static final int CHECK_NO_NETWORK = 2131886082;

  public static final int CHECK_NO_WIFI = 2131886083;

  public static final int CHECK_PARSE = 2131886084;

  public static final int CHECK_UNKNOWN = 2131886085;

  /**
   * This mixed-case name sorts after CHECK_UNKNOWN because its second character 'o' (111) follows
   * 'H' (72). It sorts before DOWNLOAD_CANCELLED because 'C' precedes 'D', which is why its value,
   * 2131886086, falls between theirs.
   */
  public static final int Conference_connection_exception = 2131886086;

  /**
   * The eleven DOWNLOAD_ fields and the two UPDATE_ fields continue without gaps from 2131886087
   * to 2131886098. They are the last uppercase names, and the lowercase names begin right after
   * them at 2131886099.
   */
  public static final int DOWNLOAD_CANCELLED = 2131886087;

  public static final int DOWNLOAD_DISK_IO = 2131886088;

  public static final int DOWNLOAD_DISK_NO_SPACE = 2131886089;

  public static final int DOWNLOAD_HTTP_STATUS = 2131886090;

  public static final int DOWNLOAD_INCOMPLETE = 2131886091;

  public static final int DOWNLOAD_NETWORK_BLOCKED = 2131886092;

  public static final int DOWNLOAD_NETWORK_IO = 2131886093;

  public static final int DOWNLOAD_NETWORK_TIMEOUT = 2131886094;

  public static final int DOWNLOAD_UNKNOWN = 2131886095;

  public static final int DOWNLOAD_VERIFY = 2131886096;

  public static final int UPDATE_IGNORED = 2131886097;

  public static final int UPDATE_NO_NEWER = 2131886098;

  /**
   * The abc_ fields fill 2131886099 through 2131886125 with no gaps. Names that share a prefix are
   * ordered by their first differing character. For example, abc_activity_chooser_view_see_all
   * precedes abc_activitychooserview_choose_application because the underscore (95) is lower than
   * 'c' (99).
   */
  public static final int abc_action_bar_home_description = 2131886099;

  public static final int abc_action_bar_up_description = 2131886100;

  public static final int abc_action_menu_overflow_description = 2131886101;

  public static final int abc_action_mode_done = 2131886102;

  public static final int abc_activity_chooser_view_see_all = 2131886103;

  public static final int abc_activitychooserview_choose_application = 2131886104;

  public static final int abc_capital_off = 2131886105;

  public static final int abc_capital_on = 2131886106;

  public static final int abc_menu_alt_shortcut_label = 2131886107;

  public static final int abc_menu_ctrl_shortcut_label = 2131886108;

  public static final int abc_menu_delete_shortcut_label = 2131886109;

  public static final int abc_menu_enter_shortcut_label = 2131886110;

  public static final int abc_menu_function_shortcut_label = 2131886111;

  public static final int abc_menu_meta_shortcut_label = 2131886112;

  public static final int abc_menu_shift_shortcut_label = 2131886113;

  public static final int abc_menu_space_shortcut_label = 2131886114;

  public static final int abc_menu_sym_shortcut_label = 2131886115;

  public static final int abc_prepend_shortcut_label = 2131886116;

  public static final int abc_search_hint = 2131886117;

  public static final int abc_searchview_description_clear = 2131886118;

  public static final int abc_searchview_description_query = 2131886119;

  public static final int abc_searchview_description_search = 2131886120;

  public static final int abc_searchview_description_submit = 2131886121;

  public static final int abc_searchview_description_voice = 2131886122;

  public static final int abc_shareactionprovider_share_with = 2131886123;

  public static final int abc_shareactionprovider_share_with_application = 2131886124;

  public static final int abc_toolbar_collapse_description = 2131886125;

  public static final int account = 2131886126;

  /**
   * First gap: account is 2131886126 and app_name is 2131886147, a jump of 21, so the 20 values
   * between them belong to no field here.
   */
  public static final int app_name = 2131886147;

  /**
   * appbar_scrolling_view_behavior follows app_name because '_' (95) sorts before 'b' (98). The
   * same rule places log_out before login, and login_successfully before logining.
   */
  public static final int appbar_scrolling_view_behavior = 2131886148;

  public static final int application_update = 2131886149;

  public static final int apply_to_feige = 2131886150;

  public static final int black_page = 2131886151;

  public static final int bottom_sheet_behavior = 2131886152;

  /**
   * bottom_sheet_behavior is 2131886152 and this field is 2131886161, so eight values between them
   * are unassigned.
   */
  public static final int cancel = 2131886161;

  public static final int character_counter_content_description = 2131886162;

  public static final int character_counter_overflowed_content_description = 2131886163;

  public static final int character_counter_pattern = 2131886164;

  public static final int chat_room = 2131886165;

  public static final int check_net = 2131886166;

  public static final int check_video_capture_equipment = 2131886167;

  public static final int chip_text = 2131886168;

  public static final int clear_text_end_icon_content_description = 2131886169;

  public static final int confirm = 2131886170;

  public static final int confirm_exit = 2131886171;

  public static final int confirm_finish = 2131886172;

  public static final int confirm_to_delete = 2131886173;

  public static final int confirm_to_print = 2131886174;

  public static final int connected = 2131886175;

  public static final int connecting = 2131886176;

  public static final int create_temporary_file = 2131886177;

  public static final int cv_app_name = 2131886178;

  public static final int default_page = 2131886179;

  public static final int delete = 2131886180;

  public static final int delete_fail = 2131886181;

  public static final int delete_success = 2131886182;

  public static final int disconnected = 2131886183;

  public static final int download = 2131886184;

  public static final int downloading = 2131886185;

  /**
   * downloading is 2131886185 and this field is 2131886187, skipping one value;
   * error_icon_content_description at 2131886189 skips one more.
   */
  public static final int enter_meeting_room = 2131886187;

  public static final int error_icon_content_description = 2131886189;

  /**
   * From 2131886189 to 2131886198 eight values are unassigned.
   */
  public static final int exit = 2131886198;

  public static final int exposed_dropdown_menu_content_description = 2131886199;

  public static final int fab_transformation_scrim_behavior = 2131886200;

  public static final int fab_transformation_sheet_behavior = 2131886201;

  /**
   * fab_transformation_sheet_behavior is 2131886201 and this field is 2131886209, so seven values
   * are skipped.
   */
  public static final int file_name = 2131886209;

  public static final int file_sharing = 2131886210;

  public static final int file_too_lagre = 2131886211;

  public static final int force_update = 2131886212;

  public static final int fri = 2131886213;

  public static final int green_page = 2131886214;

  public static final int gride_page = 2131886215;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886217;

  public static final int history_meeting = 2131886218;

  public static final int icon_content_description = 2131886219;

  public static final int ignore_this_edition = 2131886220;

  public static final int info = 2131886221;

  public static final int keep_password = 2131886226;

  public static final int lack_of_permission = 2131886227;

  public static final int landed = 2131886228;

  public static final int latest_edition = 2131886229;

  public static final int load_large_file = 2131886230;

  public static final int loading = 2131886231;

  public static final int loading_qr_code = 2131886232;

  public static final int loading_qr_code_fail = 2131886233;

  public static final int local_location = 2131886234;

  public static final int local_name = 2131886235;

  public static final int log_out = 2131886236;

  public static final int login = 2131886237;

  public static final int login_seewe = 2131886238;

  public static final int login_successfully = 2131886239;

  public static final int logining = 2131886240;

  public static final int long_click_pen = 2131886241;

  public static final int maximum_quantity = 2131886242;

  public static final int meeting_me = 2131886243;

  public static final int meeting_visitor = 2131886244;

  public static final int mon = 2131886245;

  public static final int month = 2131886246;

  /**
   * The mtrl_ fields run from 2131886247 to 2131886269 in name order. A name that is a prefix of
   * another sorts first, so mtrl_picker_date_format (2131886252) precedes
   * mtrl_picker_date_format_without_year (2131886253).
   */
  public static final int mtrl_badge_numberless_content_description = 2131886247;

  public static final int mtrl_chip_close_icon_content_description = 2131886248;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886249;

  public static final int mtrl_picker_cancel = 2131886250;

  public static final int mtrl_picker_confirm = 2131886251;

  public static final int mtrl_picker_date_format = 2131886252;

  public static final int mtrl_picker_date_format_without_year = 2131886253;

  public static final int mtrl_picker_date_header_selected = 2131886254;

  public static final int mtrl_picker_date_header_title = 2131886255;

  public static final int mtrl_picker_date_header_unselected = 2131886256;

  public static final int mtrl_picker_invalid_format = 2131886257;

  public static final int mtrl_picker_invalid_range = 2131886258;

  public static final int mtrl_picker_out_of_range = 2131886259;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886260;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886261;

  public static final int mtrl_picker_range_header_selected = 2131886262;

  public static final int mtrl_picker_range_header_title = 2131886263;

  public static final int mtrl_picker_range_header_unselected = 2131886264;

  public static final int mtrl_picker_save = 2131886265;

  public static final int mtrl_picker_text_input_date_format = 2131886266;

  public static final int mtrl_picker_text_input_date_hint = 2131886267;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886268;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886269;

  public static final int my_invitation_tips = 2131886270;

  public static final int new_version_size = 2131886273;

  public static final int nnf_create_folder_error = 2131886274;

  public static final int nnf_filename = 2131886275;

  public static final int nnf_name = 2131886276;

  public static final int nnf_need_valid_filename = 2131886277;

  public static final int nnf_new_folder = 2131886278;

  public static final int nnf_permission_external_write_denied = 2131886279;

  public static final int nnf_select_something_first = 2131886280;

  public static final int no = 2131886281;

  public static final int no_file = 2131886282;

  public static final int no_signal = 2131886283;

  public static final int notice_of_meeting = 2131886284;

  public static final int open = 2131886285;

  public static final int open_history_meeting = 2131886286;

  public static final int password = 2131886287;

  public static final int password_error = 2131886288;

  public static final int password_toggle_content_description = 2131886289;

  public static final int path_password_eye = 2131886290;

  public static final int path_password_eye_mask_strike_through = 2131886291;

  public static final int path_password_eye_mask_visible = 2131886292;

  public static final int path_password_strike_through = 2131886293;

  /**
   * path_password_strike_through is 2131886293, so twelve values are skipped before this field.
   * Another eighteen are skipped before picture_loading at 2131886325.
   */
  public static final int permanent = 2131886306;

  public static final int picture_loading = 2131886325;

  public static final int printing = 2131886326;

  public static final int quit_meeting = 2131886327;

  public static final int reconnect = 2131886328;

  public static final int reconnected = 2131886329;

  public static final int reconnecting = 2131886330;

  public static final int remind_next_time = 2131886331;

  public static final int rfab_rfal__float_convert_color_alpha = 2131886332;

  public static final int room_no = 2131886333;

  public static final int sat = 2131886334;

  public static final int save = 2131886335;

  public static final int save_complete = 2131886336;

  public static final int save_document = 2131886337;

  public static final int save_to_local = 2131886338;

  public static final int save_to_u = 2131886339;

  public static final int scan_code_or_save = 2131886340;

  public static final int scan_code_to_share = 2131886341;

  public static final int search_menu_title = 2131886342;

  public static final int see = 2131886343;

  public static final int select_background = 2131886344;

  public static final int server_no = 2131886345;

  public static final int share_screen = 2131886346;

  public static final int sharing_screen = 2131886347;

  public static final int slide_to_eraser = 2131886348;

  /**
   * slide_to_eraser is 2131886348 and this field is 2131886366, leaving seventeen values
   * unassigned.
   */
  public static final int status_bar_notification_info_overflow = 2131886366;

  public static final int stop_sharing = 2131886367;

  public static final int storage = 2131886368;

  public static final int strip_shape_page = 2131886369;

  public static final int sun = 2131886370;

  public static final int temporary = 2131886371;

  public static final int thu = 2131886372;

  /**
   * thu is 2131886372 and this field is 2131886374, so 2131886373 belongs to no field even though
   * the two names are adjacent.
   */
  public static final int tue = 2131886374;

  public static final int unknown_erroe = 2131886375;

  public static final int update_content = 2131886376;

  public static final int update_now = 2131886377;

  public static final int usb = 2131886378;

  public static final int wed = 2131886379;

  /**
   * This field follows wed (2131886379) because in the second character 'e' sorts before 'h'.
   */
  public static final int white_page = 2131886380;

  /**
   * The largest jumps are here. This value is 180 above white_page, the next field is 24 further
   * on at 2131886584, and year at 2131886901 is 316 above wto2_in_the_meeting_video_camera_off.
   */
  public static final int wto2_in_the_meeting_error_to_connect = 2131886560;

  public static final int wto2_in_the_meeting_saved_locally = 2131886584;

  public static final int wto2_in_the_meeting_video_camera_off = 2131886585;

  public static final int year = 2131886901;

  public static final int yes = 2131886902;

  /**
   * Highest value in the class, one above yes.
   */
  public static final int zhang_zi_yi = 2131886903;

  /**
   * This private constructor is the only one, so no instance can be created, not even from another
   * class in this package.
   */
  private R$string() {}
}
