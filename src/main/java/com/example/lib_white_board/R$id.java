/*
 * Assigns each id name a fixed int resource identifier, so the rest of the program can pass a name
 * such as canvas or eraser wherever an Android id number is expected, for example to look up a
 * view or key a tag. Nothing here runs: the class is final, holds only static final int fields,
 * and cannot be instantiated. Because those fields are compile-time constants, Java copies their
 * values into every class that reads them when that class is compiled, so a changed number here
 * only reaches callers after they are rebuilt.
 */
package com.example.lib_white_board;

/**
 * Values follow the Android resource id layout 0xPPTTEEEE, with the package in the top byte, the
 * resource type in the next byte and the entry index in the low 16 bits. Every constant here lies
 * between 0x7F090008 and 0x7F0904A9, so all share package byte 0x7F and type byte 0x09. All are
 * positive ints because 0x7F sits below the sign bit.
 */
public final class R$id {
  /**
   * Worked value: 2131296264 minus 0x7F000000 (2130706432) leaves 589832, which is 0x90008, giving
   * type 0x09 and entry 0x0008. This is the smallest value in the class, and each later field
   * holds a strictly larger one.
   */
  public static final int ChasingDots = 2131296264;
  
  /**
   * Java names are case-sensitive, and the names are ordered by character code, so capitalised
   * names sort ahead of lower-case ones. Circle (2131296265) and circular_bubble (2131296475) are
   * therefore far apart and unrelated.
   */
  public static final int Circle = 2131296265;
  
  public static final int CubeGrid = 2131296266;
  
  public static final int DoubleBounce = 2131296267;
  
  /**
   * Values are not contiguous: DoubleBounce is 2131296267 and FadingCircle is 2131296270, a step
   * of 3. Lookups compare exact values, so adding an offset to one id does not reliably give
   * another.
   */
  public static final int FadingCircle = 2131296270;
  
  public static final int FoldingCube = 2131296273;
  
  public static final int MultiplePulse = 2131296276;
  
  public static final int MultiplePulseRing = 2131296277;
  
  public static final int Pulse = 2131296280;
  
  public static final int PulseRing = 2131296281;
  
  public static final int RotatingCircle = 2131296282;
  
  public static final int RotatingPlane = 2131296283;
  
  public static final int ThreeBounce = 2131296294;
  
  public static final int WanderingCubes = 2131296297;
  
  public static final int Wave = 2131296298;
  
  /**
   * From Wave (2131296298, entry 0x002A) to account (2131296335, entry 0x004F) the entry jumps by
   * 37, at the point where the capitalised names end and the lower-case names begin.
   */
  public static final int account = 2131296335;
  
  public static final int account_content = 2131296336;
  
  /**
   * A trailing digit, as in action0, line1, line3 or text2, is just part of the identifier and
   * indexes nothing. line1 (2131296790) and line3 (2131296791) are adjacent values despite the
   * digits.
   */
  public static final int action0 = 2131296337;
  
  public static final int action_bar = 2131296338;
  
  public static final int action_bar_activity_content = 2131296339;
  
  public static final int action_bar_container = 2131296340;
  
  public static final int action_bar_root = 2131296341;
  
  public static final int action_bar_spinner = 2131296342;
  
  public static final int action_bar_subtitle = 2131296343;
  
  public static final int action_bar_title = 2131296344;
  
  public static final int action_container = 2131296345;
  
  public static final int action_context_bar = 2131296346;
  
  public static final int action_divider = 2131296347;
  
  public static final int action_image = 2131296353;
  
  public static final int action_menu_divider = 2131296358;
  
  public static final int action_menu_presenter = 2131296359;
  
  public static final int action_mode_bar = 2131296360;
  
  public static final int action_mode_bar_stub = 2131296361;
  
  public static final int action_mode_close_button = 2131296362;
  
  public static final int action_text = 2131296364;
  
  public static final int actions = 2131296366;
  
  public static final int activity_chooser_view_content = 2131296367;
  
  public static final int add = 2131296369;
  
  public static final int alertTitle = 2131296375;
  
  public static final int always = 2131296377;
  
  public static final int alwaysHide = 2131296378;
  
  public static final int alwaysShow = 2131296379;
  
  public static final int alwaysShowAfterTouch = 2131296380;
  
  public static final int async = 2131296386;
  
  public static final int auto = 2131296387;
  
  public static final int auto_focus = 2131296388;
  
  public static final int base_layout = 2131296394;
  
  public static final int beginning = 2131296395;
  
  public static final int bkg = 2131296396;
  
  public static final int blocking = 2131296397;
  
  public static final int both_month_week_view = 2131296398;
  
  public static final int bottom = 2131296399;
  
  public static final int box_bkg = 2131296405;
  
  public static final int box_body = 2131296406;
  
  public static final int box_cancel = 2131296407;
  
  public static final int box_custom = 2131296408;
  
  public static final int box_info = 2131296409;
  
  public static final int box_list = 2131296410;
  
  public static final int box_progress = 2131296411;
  
  public static final int box_title = 2131296412;
  
  /**
   * btn_album through btn_flash take 2131296431 to 2131296434 without a gap, and btn_notic follows
   * at 2131296436. A range test over these values would also admit whatever entry 2131296435
   * belongs to.
   */
  public static final int btn_album = 2131296431;
  
  public static final int btn_back = 2131296432;
  
  public static final int btn_cancel = 2131296433;
  
  public static final int btn_flash = 2131296434;
  
  public static final int btn_notic = 2131296436;
  
  public static final int btn_selectNegative = 2131296437;
  
  public static final int btn_selectPositive = 2131296438;
  
  public static final int buffer = 2131296439;
  
  public static final int button = 2131296440;
  
  public static final int buttonPanel = 2131296441;
  
  public static final int cancel_action = 2131296447;
  
  /**
   * canvas is 2131296449, which is 0x7F0900C1. The value needs the full 32 bits, so storing an id
   * like this in a short or char would drop the package and type bytes.
   */
  public static final int canvas = 2131296449;
  
  public static final int center = 2131296456;
  
  public static final int checkbox = 2131296466;
  
  public static final int chronometer = 2131296470;
  
  public static final int circular_bubble = 2131296475;
  
  public static final int clControl = 2131296479;
  
  public static final int clIdle = 2131296484;
  
  public static final int collapseActionView = 2131296492;
  
  public static final int confusingView = 2131296501;
  
  /**
   * container, content and contentPanel differ only by suffix but have distinct values
   * (2131296503, 2131296504, 2131296505). Swapping one for another compiles fine and selects a
   * different element, or none.
   */
  public static final int container = 2131296503;
  
  public static final int content = 2131296504;
  
  public static final int contentPanel = 2131296505;
  
  public static final int coordinator = 2131296507;
  
  public static final int custom = 2131296509;
  
  public static final int customPanel = 2131296510;
  
  /**
   * decode, decode_failed and decode_succeeded are consecutive, 2131296517 to 2131296519. A switch
   * over ids needs each one as its own case label, since the constants are usable as case labels
   * precisely because they are compile-time constants.
   */
  public static final int decode = 2131296517;
  
  public static final int decode_failed = 2131296518;
  
  public static final int decode_succeeded = 2131296519;
  
  public static final int decor_content_parent = 2131296520;
  
  public static final int defaultView = 2131296522;
  
  public static final int defaultViewLayout = 2131296523;
  
  public static final int default_activity_button = 2131296524;
  
  public static final int default_mode = 2131296525;
  
  public static final int design_bottom_sheet = 2131296528;
  
  public static final int design_menu_item_action_area = 2131296529;
  
  public static final int design_menu_item_action_area_stub = 2131296530;
  
  public static final int design_menu_item_text = 2131296531;
  
  public static final int design_navigation_view = 2131296532;
  
  public static final int determinate = 2131296533;
  
  public static final int dir_enter_image = 2131296537;
  
  public static final int disableHome = 2131296539;
  
  public static final int disabled = 2131296540;
  
  public static final int divider = 2131296541;
  
  public static final int edit_query = 2131296553;
  
  public static final int edit_text = 2131296554;
  
  public static final int empty_view = 2131296556;
  
  public static final int encode_failed = 2131296559;
  
  public static final int encode_succeeded = 2131296560;
  
  public static final int end = 2131296561;
  
  public static final int end_padder = 2131296562;
  
  public static final int enlarge = 2131296564;
  
  /**
   * eraser, eraser_one, eraser_size, eraser_three and eraser_two take 2131296572 to 2131296576 in
   * that order. The order is alphabetical by spelling, so eraser_three has a smaller value than
   * eraser_two.
   */
  public static final int eraser = 2131296572;
  
  public static final int eraser_one = 2131296573;
  
  public static final int eraser_size = 2131296574;
  
  public static final int eraser_three = 2131296575;
  
  public static final int eraser_two = 2131296576;
  
  public static final int errorView = 2131296577;
  
  public static final int errorViewLayout = 2131296578;
  
  public static final int expand = 2131296607;
  
  public static final int expand_activities_button = 2131296608;
  
  public static final int expanded_menu = 2131296609;
  
  public static final int fileBack = 2131296613;
  
  public static final int fileChildCount = 2131296614;
  
  public static final int fileIcon = 2131296615;
  
  public static final int fileName = 2131296616;
  
  public static final int fileSize = 2131296618;
  
  public static final int file_recycler_view = 2131296621;
  
  public static final int fill = 2131296622;
  
  public static final int filled = 2131296625;
  
  public static final int fixed = 2131296628;
  
  public static final int forever = 2131296637;
  
  public static final int fragment = 2131296640;
  
  public static final int frameContent = 2131296641;
  
  public static final int frameLayoutIn = 2131296642;
  
  public static final int ghost_view = 2131296644;
  
  public static final int gone = 2131296648;
  
  public static final int group_divider = 2131296652;
  
  public static final int hdmi = 2131296655;
  
  public static final int home = 2131296660;
  
  public static final int homeAsUp = 2131296662;
  
  public static final int icon = 2131296666;
  
  public static final int icon_group = 2131296670;
  
  public static final int ifRoom = 2131296671;
  
  public static final int image = 2131296673;
  
  public static final int img_icon = 2131296680;
  
  public static final int img_pop_bottom = 2131296681;
  
  public static final int img_pop_left = 2131296682;
  
  public static final int img_pop_right = 2131296683;
  
  public static final int img_pop_up = 2131296684;
  
  public static final int indeterminate = 2131296685;
  
  public static final int indicator_arrow = 2131296686;
  
  public static final int indicator_container = 2131296687;
  
  /**
   * info (2131296688) and infoView (2131296689) are separate ids. A name that is a prefix of
   * another always sorts first, which is why the shorter name has the smaller value.
   */
  public static final int info = 2131296688;
  
  public static final int infoView = 2131296689;
  
  public static final int insert = 2131296691;
  
  public static final int insert_cal = 2131296692;
  
  public static final int insert_ok = 2131296693;
  
  public static final int invisible = 2131296695;
  
  public static final int isb_progress = 2131296696;
  
  public static final int italic = 2131296697;
  
  public static final int item_icon = 2131296701;
  
  public static final int item_touch_helper_previous_elevation = 2131296710;
  
  /**
   * After item_touch_helper_previous_elevation (2131296710, entry 0x1C6), the next value is
   * iv_slide at 2131296766, entry 0x1FE, a jump of 56. The number of fields says nothing about the
   * highest entry index.
   */
  public static final int iv_slide = 2131296766;
  
  public static final int labeled = 2131296773;
  
  public static final int largeLabel = 2131296778;
  
  public static final int launch_product_query = 2131296783;
  
  public static final int left = 2131296785;
  
  public static final int line = 2131296789;
  
  public static final int line1 = 2131296790;
  
  public static final int line3 = 2131296791;
  
  public static final int linearLayout = 2131296793;
  
  public static final int listMode = 2131296795;
  
  public static final int list_item = 2131296796;
  
  public static final int list_menu = 2131296797;
  
  public static final int ll_week = 2131296807;
  
  public static final int loading = 2131296810;
  
  public static final int loading_view = 2131296811;
  
  public static final int login = 2131296812;
  
  public static final int login_seewe = 2131296815;
  
  public static final int mapping_tools = 2131296825;
  
  public static final int masked = 2131296826;
  
  public static final int media_actions = 2131296827;
  
  public static final int message = 2131296853;
  
  public static final int middle = 2131296856;
  
  public static final int mini = 2131296859;
  
  public static final int mode_all = 2131296862;
  
  public static final int mode_fix = 2131296863;
  
  public static final int mode_only_current = 2131296864;
  
  public static final int mon = 2131296865;
  
  public static final int monospace = 2131296866;
  
  public static final int mtrl_child_content_container = 2131296885;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296886;
  
  public static final int multiply = 2131296896;
  
  public static final int narrow = 2131296898;
  
  public static final int navigation_header_container = 2131296901;
  
  public static final int never = 2131296903;
  
  /**
   * The nnf_ names fill 11 consecutive values from 2131296904 to 2131296914 with no gap.
   */
  public static final int nnf_action_createdir = 2131296904;
  
  public static final int nnf_button_cancel = 2131296905;
  
  public static final int nnf_button_container = 2131296906;
  
  public static final int nnf_button_ok = 2131296907;
  
  public static final int nnf_button_ok_newfile = 2131296908;
  
  public static final int nnf_buttons_container = 2131296909;
  
  public static final int nnf_current_dir = 2131296910;
  
  public static final int nnf_item_container = 2131296911;
  
  public static final int nnf_newfile_button_container = 2131296912;
  
  public static final int nnf_picker_toolbar = 2131296913;
  
  public static final int nnf_text_filename = 2131296914;
  
  public static final int none = 2131296916;
  
  public static final int normal = 2131296917;
  
  public static final int notification_background = 2131296918;
  
  public static final int notification_main_column = 2131296919;
  
  public static final int notification_main_column_container = 2131296920;
  
  public static final int number = 2131296923;
  
  public static final int only_month_view = 2131296926;
  
  public static final int only_week_view = 2131296927;
  
  public static final int other = 2131296935;
  
  public static final int outline = 2131296936;
  
  public static final int oval = 2131296938;
  
  public static final int packed = 2131296939;
  
  /**
   * paintView is 2131296941, or 0x7F0902AD: package 0x7F, type 0x09, entry 0x2AD.
   */
  public static final int paintView = 2131296941;
  
  public static final int parallax = 2131296943;
  
  public static final int parent = 2131296944;
  
  public static final int parentPanel = 2131296945;
  
  public static final int parent_matrix = 2131296947;
  
  public static final int password = 2131296948;
  
  public static final int password_content = 2131296949;
  
  public static final int password_visibility = 2131296952;
  
  /**
   * penColor and penSize are adjacent (2131296960 and 2131296961, entries 0x2C0 and 0x2C1), and
   * percent follows at 2131296962. Adjacency comes from sorted names, not from any grouping the
   * values encode.
   */
  public static final int penColor = 2131296960;
  
  public static final int penSize = 2131296961;
  
  public static final int percent = 2131296962;
  
  public static final int pin = 2131296965;
  
  public static final int progress = 2131296968;
  
  public static final int progress_circular = 2131296969;
  
  public static final int progress_horizontal = 2131296970;
  
  public static final int query = 2131296990;
  
  public static final int quit = 2131296993;
  
  public static final int radio = 2131296994;
  
  public static final int range = 2131296995;
  
  public static final int range_mode = 2131296996;
  
  public static final int rectangle = 2131296997;
  
  public static final int restart_preview = 2131297005;
  
  public static final int return_scan_result = 2131297006;
  
  /**
   * Names with a double underscore sort ahead of rfab_content_text_tv because the second
   * underscore (code 95) is below c (code 99). That gives them 2131297008 to 2131297011, before
   * 2131297012.
   */
  public static final int rfab__content_label_list_icon_iv = 2131297008;
  
  public static final int rfab__content_label_list_label_tv = 2131297009;
  
  public static final int rfab__content_label_list_root_view = 2131297010;
  
  public static final int rfab__id_content_label_list_item_position = 2131297011;
  
  public static final int rfab_content_text_tv = 2131297012;
  
  public static final int right = 2131297014;
  
  public static final int right_icon = 2131297016;
  
  public static final int right_side = 2131297018;
  
  public static final int rl_root = 2131297023;
  
  public static final int rl_seewe_login = 2131297024;
  
  public static final int rl_slide = 2131297025;
  
  public static final int roomNo = 2131297027;
  
  public static final int room_content = 2131297028;
  
  public static final int root_layout = 2131297030;
  
  public static final int rounded_rectangle = 2131297032;
  
  public static final int sans = 2131297051;
  
  public static final int sat = 2131297052;
  
  public static final int save = 2131297053;
  
  public static final int save_image_matrix = 2131297054;
  
  public static final int save_non_transition_alpha = 2131297055;
  
  public static final int save_scale_type = 2131297056;
  
  public static final int scanner_view = 2131297059;
  
  public static final int screen = 2131297060;
  
  public static final int scrollIndicatorDown = 2131297062;
  
  public static final int scrollIndicatorUp = 2131297063;
  
  public static final int scrollView = 2131297064;
  
  public static final int scrollable = 2131297065;
  
  /**
   * The sdl_ names fill a run of 19 values with no gap, from 2131297066 to 2131297084, so entries
   * 0x32A to 0x33C all belong to them.
   */
  public static final int sdl_button_divider = 2131297066;
  
  public static final int sdl_button_negative = 2131297067;
  
  public static final int sdl_button_negative_stacked = 2131297068;
  
  public static final int sdl_button_neutral = 2131297069;
  
  public static final int sdl_button_neutral_stacked = 2131297070;
  
  public static final int sdl_button_positive = 2131297071;
  
  public static final int sdl_button_positive_stacked = 2131297072;
  
  public static final int sdl_buttons_bottom_space = 2131297073;
  
  public static final int sdl_buttons_default = 2131297074;
  
  public static final int sdl_buttons_default_right = 2131297075;
  
  public static final int sdl_buttons_stacked = 2131297076;
  
  public static final int sdl_custom = 2131297077;
  
  public static final int sdl_datepicker = 2131297078;
  
  public static final int sdl_list = 2131297079;
  
  public static final int sdl_message = 2131297080;
  
  public static final int sdl_message_scrollview = 2131297081;
  
  public static final int sdl_progress = 2131297082;
  
  public static final int sdl_text = 2131297083;
  
  public static final int sdl_title = 2131297084;
  
  public static final int search_badge = 2131297087;
  
  public static final int search_bar = 2131297088;
  
  public static final int search_book_contents_failed = 2131297089;
  
  public static final int search_book_contents_succeeded = 2131297090;
  
  public static final int search_button = 2131297091;
  
  public static final int search_close_btn = 2131297092;
  
  public static final int search_edit_frame = 2131297093;
  
  public static final int search_go_btn = 2131297094;
  
  public static final int search_mag_icon = 2131297095;
  
  public static final int search_plate = 2131297096;
  
  public static final int search_src_text = 2131297097;
  
  public static final int search_voice_btn = 2131297098;
  
  public static final int seewe = 2131297100;
  
  public static final int select = 2131297101;
  
  public static final int selectLayout = 2131297102;
  
  public static final int selectView = 2131297103;
  
  public static final int select_dialog_listview = 2131297104;
  
  public static final int selected = 2131297105;
  
  public static final int serif = 2131297107;
  
  public static final int shape_id = 2131297110;
  
  public static final int shortcut = 2131297111;
  
  public static final int showCustom = 2131297112;
  
  public static final int showHome = 2131297113;
  
  public static final int showTitle = 2131297114;
  
  public static final int showWhenTouch = 2131297115;
  
  public static final int shrink = 2131297116;
  
  public static final int single = 2131297118;
  
  public static final int single_mode = 2131297119;
  
  public static final int size = 2131297120;
  
  public static final int slide_to_clear = 2131297123;
  
  public static final int smallLabel = 2131297124;
  
  public static final int snackbar_action = 2131297125;
  
  public static final int snackbar_text = 2131297126;
  
  public static final int spacer = 2131297129;
  
  public static final int split_action_bar = 2131297133;
  
  public static final int split_horizontal = 2131297134;
  
  public static final int split_vertical = 2131297135;
  
  public static final int spread = 2131297136;
  
  public static final int spread_inside = 2131297137;
  
  public static final int square = 2131297138;
  
  public static final int src_atop = 2131297139;
  
  public static final int src_in = 2131297140;
  
  public static final int src_over = 2131297141;
  
  public static final int start = 2131297148;
  
  public static final int status_bar_latest_event_content = 2131297152;
  
  public static final int stretch = 2131297153;
  
  public static final int submenuarrow = 2131297154;
  
  public static final int submit_area = 2131297155;
  
  public static final int successView = 2131297156;
  
  public static final int sun = 2131297157;
  
  public static final int sv = 2131297161;
  
  public static final int tabMode = 2131297169;
  
  /**
   * Any of these ids can serve as a key for View.setTag(int, Object), which rejects keys that
   * belong to no package or to the framework. With top byte 0x7F, tag_transition_group
   * (2131297179) passes that check.
   */
  public static final int tag_transition_group = 2131297179;
  
  public static final int tag_unhandled_key_event_manager = 2131297180;
  
  public static final int tag_unhandled_key_listeners = 2131297181;
  
  public static final int text = 2131297183;
  
  public static final int text2 = 2131297184;
  
  public static final int textSpacerNoButtons = 2131297187;
  
  public static final int textSpacerNoTitle = 2131297188;
  
  public static final int text_view_spinner = 2131297192;
  
  public static final int textinput_counter = 2131297193;
  
  public static final int textinput_error = 2131297194;
  
  public static final int textinput_helper_text = 2131297195;
  
  public static final int time = 2131297199;
  
  public static final int title = 2131297202;
  
  public static final int titleContent = 2131297203;
  
  public static final int titleDividerNoCustom = 2131297204;
  
  /**
   * title_Name sorts after titleDividerNoCustom because the underscore (95) is above D (68). That
   * is why its value, 2131297206, exceeds titleContent's 2131297203 and titleDividerNoCustom's
   * 2131297204.
   */
  public static final int title_Name = 2131297206;
  
  public static final int title_recycler_view = 2131297207;
  
  public static final int title_split_line = 2131297208;
  
  public static final int title_template = 2131297209;
  
  public static final int to_left = 2131297211;
  
  public static final int to_right = 2131297212;
  
  public static final int toastMessage = 2131297213;
  
  public static final int toolbar = 2131297215;
  
  public static final int top = 2131297217;
  
  public static final int topPanel = 2131297218;
  
  public static final int touch_outside = 2131297223;
  
  public static final int transition_current_scene = 2131297226;
  
  public static final int transition_layout_save = 2131297227;
  
  public static final int transition_position = 2131297228;
  
  public static final int transition_scene_layoutid_cache = 2131297229;
  
  public static final int transition_transform = 2131297230;
  
  /**
   * transition_transform (2131297230, entry 0x3CE) and tv_hint (2131297354, entry 0x44A) are 124
   * apart, the widest step between neighbouring fields in the class.
   */
  public static final int tv_hint = 2131297354;
  
  public static final int tv_month = 2131297355;
  
  public static final int tv_seewe_in_use = 2131297356;
  
  public static final int txt_dialog_tip = 2131297361;
  
  public static final int txt_dialog_title = 2131297362;
  
  public static final int txt_info = 2131297363;
  
  public static final int txt_input = 2131297364;
  
  public static final int txt_item_text = 2131297365;
  
  public static final int txt_message = 2131297366;
  
  public static final int txt_pop_content = 2131297367;
  
  public static final int txt_title = 2131297368;
  
  /**
   * undo is 2131297376 (0x7F090460). Since ids are plain ints, nothing in the type system
   * separates one from an R$integer value. Those start at 2131361792 (0x7F0A0000), exactly one
   * above 0x7F09FFFF, the highest number type 0x09 can reach.
   */
  public static final int undo = 2131297376;
  
  public static final int uniform = 2131297377;
  
  public static final int unlabeled = 2131297378;
  
  public static final int up = 2131297379;
  
  public static final int useLogo = 2131297382;
  
  /**
   * From useLogo (2131297382) to view_offset_helper (2131297422) the value jumps by 40, another
   * gap that no arithmetic on neighbouring ids can bridge.
   */
  public static final int view_offset_helper = 2131297422;
  
  public static final int viewfinder_content = 2131297435;
  
  public static final int visible = 2131297436;
  
  public static final int vp_month = 2131297437;
  
  public static final int vp_week = 2131297438;
  
  public static final int warningView = 2131297439;
  
  public static final int whiteboard_content = 2131297446;
  
  public static final int withText = 2131297447;
  
  public static final int wrap = 2131297448;
  
  /**
   * wrap_content, 2131297449 or 0x7F0904A9, is the largest value in the class.
   * ViewGroup.LayoutParams.WRAP_CONTENT is -2, so this positive id cannot stand in for that layout
   * size despite the shared spelling.
   */
  public static final int wrap_content = 2131297449;
  
  /**
   * This private constructor is the only one, so no instance can be made from outside and the
   * fields are read through the class name alone.
   */
  private R$id() {}
}
