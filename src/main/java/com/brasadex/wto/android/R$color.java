/*
 * Holds one int constant per colour entry, used as a key that Android resource lookups turn into a
 * colour, so the number is not the colour itself. Values run from 0x7f060000 to 0x7f06018e, each
 * field one above the field before it, so the 399 fields are all distinct. Fields appear in name
 * order, which is why related names land next to each other and why numbered names skip out of
 * numeric order. There are no methods and no mutable state: every member is a compile-time
 * constant, so referencing classes get the literal copied in and need no instance or set-up order.
 */
package com.brasadex.wto.android;

/**
 * Declared final with no constructor written, so Java supplies a public no-argument one, though
 * nothing here needs an instance. The dollar sign is an ordinary identifier character, so code
 * names fields as R$color.white. Because the values are inlined, editing one here reaches other
 * classes only once they are recompiled.
 */
public final class R$color {
  /**
   * Dark and light variants of one name sit side by side with dark first, because 'd' sorts before
   * 'l': this entry is 0x7f060000 and its light twin below is 0x7f060001.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static final int abc_btn_colored_text_material = 0x7f060003;

  public static final int abc_color_highlight_material = 0x7f060004;

  public static final int abc_hint_foreground_material_dark = 0x7f060005;

  public static final int abc_hint_foreground_material_light = 0x7f060006;

  public static final int abc_input_method_navigation_guard = 0x7f060007;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060009;

  public static final int abc_primary_text_material_dark = 0x7f06000a;

  public static final int abc_primary_text_material_light = 0x7f06000b;

  /**
   * A bare name sorts ahead of names that extend it, so abc_search_url_text takes 0x7f06000c and
   * its _normal, _pressed and _selected forms take 0x7f06000d to 0x7f06000f.
   */
  public static final int abc_search_url_text = 0x7f06000c;

  public static final int abc_search_url_text_normal = 0x7f06000d;

  public static final int abc_search_url_text_pressed = 0x7f06000e;

  public static final int abc_search_url_text_selected = 0x7f06000f;

  public static final int abc_secondary_text_material_dark = 0x7f060010;

  public static final int abc_secondary_text_material_light = 0x7f060011;

  /**
   * The six abc_tint_ entries take 0x7f060012 to 0x7f060017 in a row.
   */
  public static final int abc_tint_btn_checkable = 0x7f060012;

  public static final int abc_tint_default = 0x7f060013;

  public static final int abc_tint_edittext = 0x7f060014;

  public static final int abc_tint_seek_thumb = 0x7f060015;

  public static final int abc_tint_spinner = 0x7f060016;

  public static final int abc_tint_switch_track = 0x7f060017;

  /**
   * accent (0x7f060018) and colorAccent (0x7f060040) are separate entries, as are primary and
   * colorPrimary; like-sounding names never share a value in this class.
   */
  public static final int accent = 0x7f060018;

  public static final int accent_material_dark = 0x7f060019;

  public static final int accent_material_light = 0x7f06001a;

  public static final int background_floating_material_dark = 0x7f06001b;

  public static final int background_floating_material_light = 0x7f06001c;

  public static final int background_material_dark = 0x7f06001d;

  public static final int background_material_light = 0x7f06001e;

  /**
   * bg and its four underscore variants occupy 0x7f06001f to 0x7f060023, with the bare name again
   * first.
   */
  public static final int bg = 0x7f06001f;

  public static final int bg_default = 0x7f060020;

  public static final int bg_green = 0x7f060021;

  public static final int bg_line = 0x7f060022;

  public static final int bg_white = 0x7f060023;

  /**
   * 0x7f060024 only indexes the entry called black; the colour it resolves to lives in the
   * resource, so no arithmetic on this int yields a lighter or darker shade.
   */
  public static final int black = 0x7f060024;

  public static final int blue = 0x7f060025;

  public static final int blue_light = 0x7f060026;

  public static final int blue_light_d = 0x7f060027;

  public static final int blue_normal_dark = 0x7f060028;

  public static final int blue_press_dark = 0x7f060029;

  public static final int bookTimeSelected = 0x7f06002a;

  public static final int bookTimeUnable = 0x7f06002b;

  public static final int bright_foreground_disabled_material_dark = 0x7f06002c;

  public static final int bright_foreground_disabled_material_light = 0x7f06002d;

  public static final int bright_foreground_inverse_material_dark = 0x7f06002e;

  public static final int bright_foreground_inverse_material_light = 0x7f06002f;

  public static final int bright_foreground_material_dark = 0x7f060030;

  public static final int bright_foreground_material_light = 0x7f060031;

  public static final int btnBlue = 0x7f060032;

  public static final int btnGreen = 0x7f060033;

  /**
   * Sorts straight after btnGreen because a name follows its own prefix, giving 0x7f060033 and
   * 0x7f060034.
   */
  public static final int btnGreen50point = 0x7f060034;

  public static final int btnNewBlue = 0x7f060035;

  public static final int btnOrange = 0x7f060036;

  public static final int button_material_dark = 0x7f060037;

  public static final int button_material_light = 0x7f060038;

  public static final int capture_navigation_bar_color = 0x7f060039;

  public static final int capture_status_bar_color = 0x7f06003a;

  public static final int cardview_dark_background = 0x7f06003b;

  public static final int cardview_light_background = 0x7f06003c;

  public static final int cardview_shadow_end_color = 0x7f06003d;

  public static final int cardview_shadow_start_color = 0x7f06003e;

  public static final int checkGray = 0x7f06003f;

  /**
   * Upper-case letters sort before the underscore, so colorAccent, colorPrimary and
   * colorPrimaryDark (0x7f060040 to 0x7f060042) come ahead of color_f6 at 0x7f060043, and
   * com_bg_gray follows at 0x7f060044.
   */
  public static final int colorAccent = 0x7f060040;

  public static final int colorPrimary = 0x7f060041;

  public static final int colorPrimaryDark = 0x7f060042;

  public static final int color_f6 = 0x7f060043;

  public static final int com_bg_gray = 0x7f060044;

  public static final int corner_color = 0x7f060045;

  public static final int dark = 0x7f060046;

  public static final int design_bottom_navigation_shadow_color = 0x7f060047;

  public static final int design_box_stroke_color = 0x7f060048;

  /**
   * The thirteen design_dark_default_color_ entries fill 0x7f060049 to 0x7f060055 and the thirteen
   * design_default_color_ entries below fill 0x7f060056 to 0x7f060062 in the same suffix order, so
   * matching suffixes differ by 13: design_dark_default_color_primary is 0x7f060050 and
   * design_default_color_primary is 0x7f06005d.
   */
  public static final int design_dark_default_color_background = 0x7f060049;

  public static final int design_dark_default_color_error = 0x7f06004a;

  public static final int design_dark_default_color_on_background = 0x7f06004b;

  public static final int design_dark_default_color_on_error = 0x7f06004c;

  public static final int design_dark_default_color_on_primary = 0x7f06004d;

  public static final int design_dark_default_color_on_secondary = 0x7f06004e;

  public static final int design_dark_default_color_on_surface = 0x7f06004f;

  public static final int design_dark_default_color_primary = 0x7f060050;

  public static final int design_dark_default_color_primary_dark = 0x7f060051;

  public static final int design_dark_default_color_primary_variant = 0x7f060052;

  public static final int design_dark_default_color_secondary = 0x7f060053;

  public static final int design_dark_default_color_secondary_variant = 0x7f060054;

  public static final int design_dark_default_color_surface = 0x7f060055;

  public static final int design_default_color_background = 0x7f060056;

  public static final int design_default_color_error = 0x7f060057;

  public static final int design_default_color_on_background = 0x7f060058;

  public static final int design_default_color_on_error = 0x7f060059;

  public static final int design_default_color_on_primary = 0x7f06005a;

  public static final int design_default_color_on_secondary = 0x7f06005b;

  public static final int design_default_color_on_surface = 0x7f06005c;

  public static final int design_default_color_primary = 0x7f06005d;

  public static final int design_default_color_primary_dark = 0x7f06005e;

  public static final int design_default_color_primary_variant = 0x7f06005f;

  public static final int design_default_color_secondary = 0x7f060060;

  public static final int design_default_color_secondary_variant = 0x7f060061;

  public static final int design_default_color_surface = 0x7f060062;

  public static final int design_error = 0x7f060063;

  public static final int design_fab_shadow_end_color = 0x7f060064;

  public static final int design_fab_shadow_mid_color = 0x7f060065;

  public static final int design_fab_shadow_start_color = 0x7f060066;

  public static final int design_fab_stroke_end_inner_color = 0x7f060067;

  public static final int design_fab_stroke_end_outer_color = 0x7f060068;

  public static final int design_fab_stroke_top_inner_color = 0x7f060069;

  public static final int design_fab_stroke_top_outer_color = 0x7f06006a;

  public static final int design_icon_tint = 0x7f06006b;

  public static final int design_snackbar_background_color = 0x7f06006c;

  public static final int dim_foreground_disabled_material_dark = 0x7f06006d;

  public static final int dim_foreground_disabled_material_light = 0x7f06006e;

  public static final int dim_foreground_material_dark = 0x7f06006f;

  public static final int dim_foreground_material_light = 0x7f060070;

  public static final int dividerPrimary = 0x7f060071;

  public static final int dividerPrimaryDark = 0x7f060072;

  public static final int dividerPrimaryLight = 0x7f060073;

  public static final int dlg_bkg_dark = 0x7f060074;

  /**
   * The 23 dracula_ entries run from 0x7f060075 to 0x7f06008b, and each of their suffixes also
   * appears among the 24 zhihu_ entries at the end of the class; the blocks differ in length, so
   * no single offset maps one onto the other.
   */
  public static final int dracula_album_dropdown_count_text = 0x7f060075;

  public static final int dracula_album_dropdown_thumbnail_placeholder = 0x7f060076;

  public static final int dracula_album_dropdown_title_text = 0x7f060077;

  public static final int dracula_album_empty_view = 0x7f060078;

  public static final int dracula_album_popup_bg = 0x7f060079;

  public static final int dracula_bottom_toolbar_apply = 0x7f06007a;

  public static final int dracula_bottom_toolbar_apply_text = 0x7f06007b;

  public static final int dracula_bottom_toolbar_apply_text_disable = 0x7f06007c;

  public static final int dracula_bottom_toolbar_bg = 0x7f06007d;

  public static final int dracula_bottom_toolbar_preview = 0x7f06007e;

  public static final int dracula_bottom_toolbar_preview_text = 0x7f06007f;

  public static final int dracula_bottom_toolbar_preview_text_disable = 0x7f060080;

  /**
   * dracula_capture is 0x7f060081 and zhihu_capture is 0x7f060183, a gap of 0x102; from the next
   * entry on the gap becomes 0x103, e.g. dracula_item_checkCircle_backgroundColor 0x7f060082
   * against zhihu_item_checkCircle_backgroundColor 0x7f060185.
   */
  public static final int dracula_capture = 0x7f060081;

  public static final int dracula_item_checkCircle_backgroundColor = 0x7f060082;

  public static final int dracula_item_checkCircle_borderColor = 0x7f060083;

  public static final int dracula_item_placeholder = 0x7f060084;

  public static final int dracula_page_bg = 0x7f060085;

  public static final int dracula_preview_bottom_toolbar_apply = 0x7f060086;

  public static final int dracula_preview_bottom_toolbar_apply_text = 0x7f060087;

  public static final int dracula_preview_bottom_toolbar_apply_text_disable = 0x7f060088;

  public static final int dracula_preview_bottom_toolbar_back_text = 0x7f060089;

  public static final int dracula_primary = 0x7f06008a;

  public static final int dracula_primary_dark = 0x7f06008b;

  public static final int empty = 0x7f06008c;

  public static final int error_color_material_dark = 0x7f06008d;

  public static final int error_color_material_light = 0x7f06008e;

  public static final int foreground_material_dark = 0x7f06008f;

  public static final int foreground_material_light = 0x7f060090;

  /**
   * gray through gray_press_dark occupy 0x7f060091 to 0x7f060095, while light_gray is a separate
   * entry at 0x7f0600a9, so gray_light and light_gray are different keys.
   */
  public static final int gray = 0x7f060091;

  public static final int gray_light = 0x7f060092;

  public static final int gray_light_d = 0x7f060093;

  public static final int gray_normal_dark = 0x7f060094;

  public static final int gray_press_dark = 0x7f060095;

  public static final int green = 0x7f060096;

  /**
   * Camel-case extensions of green sort before underscore ones, since 'P' precedes '_', so
   * greenPoint and greenPoint2 (0x7f060097, 0x7f060098) come before green_light at 0x7f060099.
   */
  public static final int greenPoint = 0x7f060097;

  public static final int greenPoint2 = 0x7f060098;

  public static final int green_light = 0x7f060099;

  public static final int green_light_d = 0x7f06009a;

  public static final int highlighted_text_material_dark = 0x7f06009b;

  public static final int highlighted_text_material_light = 0x7f06009c;

  public static final int indigo = 0x7f06009d;

  public static final int indigo_dark = 0x7f06009e;

  /**
   * The seven ios_ entries occupy 0x7f06009f to 0x7f0600a5.
   */
  public static final int ios_dialog_button_press = 0x7f06009f;

  public static final int ios_dialog_button_press_dark = 0x7f0600a0;

  public static final int ios_dialog_split_dark = 0x7f0600a1;

  public static final int ios_dialog_split_light = 0x7f0600a2;

  public static final int ios_dlg_bkg = 0x7f0600a3;

  public static final int ios_dlg_text = 0x7f0600a4;

  public static final int ios_menu_bkg = 0x7f0600a5;

  public static final int isb_selector_tick_marks_color = 0x7f0600a6;

  public static final int isb_selector_tick_texts_color = 0x7f0600a7;

  /**
   * laser_color, corner_color and result_point_color each have a viewfinder_ counterpart with its
   * own value, such as 0x7f0600a8 here against viewfinder_laser at 0x7f060170.
   */
  public static final int laser_color = 0x7f0600a8;

  public static final int light_gray = 0x7f0600a9;

  public static final int loadingBg = 0x7f0600aa;

  public static final int material_blue_grey_800 = 0x7f0600ab;

  public static final int material_blue_grey_900 = 0x7f0600ac;

  public static final int material_blue_grey_950 = 0x7f0600ad;

  public static final int material_deep_teal_200 = 0x7f0600ae;

  public static final int material_deep_teal_500 = 0x7f0600af;

  public static final int material_grey_100 = 0x7f0600b0;

  public static final int material_grey_300 = 0x7f0600b1;

  public static final int material_grey_50 = 0x7f0600b2;

  public static final int material_grey_600 = 0x7f0600b3;

  public static final int material_grey_800 = 0x7f0600b4;

  public static final int material_grey_850 = 0x7f0600b5;

  public static final int material_grey_900 = 0x7f0600b6;

  public static final int material_tip_color = 0x7f0600b7;

  public static final int meeting_blue = 0x7f0600b8;

  public static final int menu_split_line = 0x7f0600b9;

  public static final int menu_split_line_ios = 0x7f0600ba;

  public static final int menu_split_space = 0x7f0600bb;

  /**
   * The mtrl_ entries form one unbroken block of 56, from 0x7f0600bc to 0x7f0600f3.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600bc;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600bd;

  public static final int mtrl_bottom_nav_item_tint = 0x7f0600be;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f0600bf;

  public static final int mtrl_btn_bg_color_selector = 0x7f0600c0;

  public static final int mtrl_btn_ripple_color = 0x7f0600c1;

  public static final int mtrl_btn_stroke_color_selector = 0x7f0600c2;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600c3;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600c4;

  public static final int mtrl_btn_text_color_disabled = 0x7f0600c5;

  public static final int mtrl_btn_text_color_selector = 0x7f0600c6;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0600c7;

  public static final int mtrl_calendar_selected_range = 0x7f0600c8;

  public static final int mtrl_card_view_foreground = 0x7f0600c9;

  public static final int mtrl_card_view_ripple = 0x7f0600ca;

  public static final int mtrl_chip_background_color = 0x7f0600cb;

  public static final int mtrl_chip_close_icon_tint = 0x7f0600cc;

  public static final int mtrl_chip_ripple_color = 0x7f0600cd;

  public static final int mtrl_chip_surface_color = 0x7f0600ce;

  public static final int mtrl_chip_text_color = 0x7f0600cf;

  public static final int mtrl_choice_chip_background_color = 0x7f0600d0;

  public static final int mtrl_choice_chip_ripple_color = 0x7f0600d1;

  public static final int mtrl_choice_chip_text_color = 0x7f0600d2;

  public static final int mtrl_error = 0x7f0600d3;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f0600d4;

  public static final int mtrl_extended_fab_ripple_color = 0x7f0600d5;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f0600d6;

  public static final int mtrl_fab_ripple_color = 0x7f0600d7;

  public static final int mtrl_filled_background_color = 0x7f0600d8;

  public static final int mtrl_filled_icon_tint = 0x7f0600d9;

  public static final int mtrl_filled_stroke_color = 0x7f0600da;

  public static final int mtrl_indicator_text_color = 0x7f0600db;

  public static final int mtrl_navigation_item_background_color = 0x7f0600dc;

  public static final int mtrl_navigation_item_icon_tint = 0x7f0600dd;

  public static final int mtrl_navigation_item_text_color = 0x7f0600de;

  public static final int mtrl_on_primary_disabled = 0x7f0600df;

  public static final int mtrl_on_primary_emphasis_high_type = 0x7f0600e0;

  public static final int mtrl_on_primary_emphasis_medium = 0x7f0600e1;

  public static final int mtrl_on_surface_disabled = 0x7f0600e2;

  public static final int mtrl_on_surface_emphasis_high_type = 0x7f0600e3;

  public static final int mtrl_on_surface_emphasis_medium = 0x7f0600e4;

  public static final int mtrl_outlined_icon_tint = 0x7f0600e5;

  public static final int mtrl_outlined_stroke_color = 0x7f0600e6;

  public static final int mtrl_popupmenu_overlay_color = 0x7f0600e7;

  public static final int mtrl_scrim_color = 0x7f0600e8;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f0600e9;

  public static final int mtrl_tabs_icon_color_selector = 0x7f0600ea;

  /**
   * A name that extends another sorts right after it: mtrl_tabs_icon_color_selector is 0x7f0600ea
   * and this _colored form is 0x7f0600eb.
   */
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600eb;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600ec;

  public static final int mtrl_tabs_ripple_color = 0x7f0600ed;

  public static final int mtrl_text_btn_text_color_selector = 0x7f0600ee;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0600ef;

  public static final int mtrl_textinput_disabled_color = 0x7f0600f0;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0600f1;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0600f2;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0600f3;

  public static final int newbg = 0x7f0600f4;

  public static final int nnf_dark_separator_color = 0x7f0600f5;

  public static final int nnf_light_separator_color = 0x7f0600f6;

  /**
   * The seven notification_ entries take 0x7f0600f7 to 0x7f0600fd.
   */
  public static final int notification_action_color_filter = 0x7f0600f7;

  public static final int notification_error = 0x7f0600f8;

  public static final int notification_finish = 0x7f0600f9;

  public static final int notification_icon_bg_color = 0x7f0600fa;

  public static final int notification_material_background_media_default_color = 0x7f0600fb;

  public static final int notification_normal = 0x7f0600fc;

  public static final int notification_warning = 0x7f0600fd;

  public static final int orange_light = 0x7f0600fe;

  public static final int orange_light_d = 0x7f0600ff;

  /**
   * The eleven pd_ entries fill 0x7f060100 to 0x7f06010a.
   */
  public static final int pd_blue = 0x7f060100;

  public static final int pd_divider = 0x7f060101;

  public static final int pd_divider_light = 0x7f060102;

  public static final int pd_item_bg = 0x7f060103;

  public static final int pd_item_focus = 0x7f060104;

  public static final int pd_item_key = 0x7f060105;

  public static final int pd_label = 0x7f060106;

  public static final int pd_label_dark = 0x7f060107;

  public static final int pd_main_bg = 0x7f060108;

  public static final int pd_red = 0x7f060109;

  public static final int pd_toolbar_bg = 0x7f06010a;

  /**
   * Name order goes by characters, not numbers: pen_color1 is 0x7f06010b, pen_color10 to
   * pen_color15 follow at 0x7f06010c to 0x7f060111, and pen_color2 only comes at 0x7f060112.
   * Adding 1 to pen_color1 therefore gives pen_color10, so stepping upward from pen_color1 visits
   * the fifteen colours out of numeric order.
   */
  public static final int pen_color1 = 0x7f06010b;

  public static final int pen_color10 = 0x7f06010c;

  public static final int pen_color11 = 0x7f06010d;

  public static final int pen_color12 = 0x7f06010e;

  public static final int pen_color13 = 0x7f06010f;

  public static final int pen_color14 = 0x7f060110;

  public static final int pen_color15 = 0x7f060111;

  /**
   * For N from 2 to 9, pen_colorN equals 0x7f060110 plus N; for N from 10 to 15 it equals
   * 0x7f060102 plus N, e.g. pen_color12 is 0x7f06010e.
   */
  public static final int pen_color2 = 0x7f060112;

  public static final int pen_color3 = 0x7f060113;

  public static final int pen_color4 = 0x7f060114;

  public static final int pen_color5 = 0x7f060115;

  public static final int pen_color6 = 0x7f060116;

  public static final int pen_color7 = 0x7f060117;

  public static final int pen_color8 = 0x7f060118;

  public static final int pen_color9 = 0x7f060119;

  /**
   * The underscore sorts after every digit, so pen_color_bg closes the pen_color block at
   * 0x7f06011a.
   */
  public static final int pen_color_bg = 0x7f06011a;

  /**
   * Nine pickerview_ entries sit together at 0x7f06011b to 0x7f060123.
   */
  public static final int pickerview_bgColor_default = 0x7f06011b;

  public static final int pickerview_bgColor_overlay = 0x7f06011c;

  public static final int pickerview_bg_topbar = 0x7f06011d;

  public static final int pickerview_timebtn_nor = 0x7f06011e;

  public static final int pickerview_timebtn_pre = 0x7f06011f;

  public static final int pickerview_topbar_title = 0x7f060120;

  public static final int pickerview_wheelview_textcolor_center = 0x7f060121;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f060122;

  public static final int pickerview_wheelview_textcolor_out = 0x7f060123;

  public static final int pink = 0x7f060124;

  public static final int pop_bkg = 0x7f060125;

  public static final int preview_bottom_size = 0x7f060126;

  public static final int preview_bottom_toolbar_bg = 0x7f060127;

  public static final int primary = 0x7f060128;

  public static final int primary_dark = 0x7f060129;

  public static final int primary_dark_material_dark = 0x7f06012a;

  public static final int primary_dark_material_light = 0x7f06012b;

  public static final int primary_material_dark = 0x7f06012c;

  public static final int primary_material_light = 0x7f06012d;

  public static final int primary_text_default_material_dark = 0x7f06012e;

  public static final int primary_text_default_material_light = 0x7f06012f;

  public static final int primary_text_disabled_material_dark = 0x7f060130;

  public static final int primary_text_disabled_material_light = 0x7f060131;

  public static final int progress_dlg_bkg = 0x7f060132;

  /**
   * redPoint (0x7f060134) follows red directly; like greenPoint and yellowPoint it is its own
   * entry, not a variant worked out from red's value.
   */
  public static final int red = 0x7f060133;

  public static final int redPoint = 0x7f060134;

  public static final int result_point_color = 0x7f060135;

  public static final int result_view = 0x7f060136;

  /**
   * The rfab__ names keep their double underscore, and field references must use that exact
   * spelling; the five entries occupy 0x7f060137 to 0x7f06013b.
   */
  public static final int rfab__color_background_normal = 0x7f060137;

  public static final int rfab__color_background_pressed = 0x7f060138;

  public static final int rfab__color_frame = 0x7f060139;

  public static final int rfab__color_shadow = 0x7f06013a;

  public static final int rfab__color_text_label_item = 0x7f06013b;

  public static final int ripple_material_dark = 0x7f06013c;

  public static final int ripple_material_light = 0x7f06013d;

  public static final int rsbColorSeekBarDefault = 0x7f06013e;

  public static final int rsbColorThumbBorder = 0x7f06013f;

  public static final int rsbColorThumbDefault = 0x7f060140;

  public static final int rsbColorThumbPressed = 0x7f060141;

  /**
   * The five sdl_ dark/light pairs run from 0x7f060142 to 0x7f06014b, dark on the even value and
   * light on the odd one, e.g. sdl_pressed_dark 0x7f060146 and sdl_pressed_light 0x7f060147.
   */
  public static final int sdl_background_dark = 0x7f060142;

  public static final int sdl_background_light = 0x7f060143;

  public static final int sdl_divider_dark = 0x7f060144;

  public static final int sdl_divider_light = 0x7f060145;

  public static final int sdl_pressed_dark = 0x7f060146;

  public static final int sdl_pressed_light = 0x7f060147;

  public static final int sdl_text_primary_dark = 0x7f060148;

  public static final int sdl_text_primary_light = 0x7f060149;

  public static final int sdl_text_secondary_dark = 0x7f06014a;

  public static final int sdl_text_secondary_light = 0x7f06014b;

  public static final int secondary_text_default_material_dark = 0x7f06014c;

  public static final int secondary_text_default_material_light = 0x7f06014d;

  public static final int secondary_text_disabled_material_dark = 0x7f06014e;

  public static final int secondary_text_disabled_material_light = 0x7f06014f;

  public static final int select_color = 0x7f060150;

  public static final int sessionBg = 0x7f060151;

  public static final int sessionBg2 = 0x7f060152;

  public static final int small_text = 0x7f060153;

  public static final int switch_thumb_disabled_material_dark = 0x7f060154;

  public static final int switch_thumb_disabled_material_light = 0x7f060155;

  public static final int switch_thumb_material_dark = 0x7f060156;

  public static final int switch_thumb_material_light = 0x7f060157;

  public static final int switch_thumb_normal_material_dark = 0x7f060158;

  public static final int switch_thumb_normal_material_light = 0x7f060159;

  public static final int tabSelected = 0x7f06015a;

  /**
   * The five test_ entries are ordinary members, inlined like the rest, at 0x7f06015b to
   * 0x7f06015f.
   */
  public static final int test_background_state = 0x7f06015b;

  public static final int test_background_state_unsupported_case = 0x7f06015c;

  public static final int test_mtrl_calendar_day = 0x7f06015d;

  public static final int test_mtrl_calendar_day_selected = 0x7f06015e;

  public static final int test_surface_state = 0x7f06015f;

  /**
   * textNormal follows test_surface_state because 'x' sorts after 's'; the five text entries span
   * 0x7f060160 to 0x7f060164.
   */
  public static final int textNormal = 0x7f060160;

  public static final int textPrimary = 0x7f060161;

  public static final int textPrimaryLight = 0x7f060162;

  public static final int textSecondary = 0x7f060163;

  public static final int textSecondaryDark = 0x7f060164;

  public static final int timepicker_dialog_bg = 0x7f060165;

  public static final int timepicker_line = 0x7f060166;

  public static final int timepicker_toolbar_bg = 0x7f060167;

  /**
   * Spelled exactly as shown, it sorts after the timepicker_ entries and takes 0x7f060168.
   */
  public static final int timetimepicker_default_text_color = 0x7f060168;

  public static final int tip_color = 0x7f060169;

  public static final int tooltip_background_dark = 0x7f06016a;

  public static final int tooltip_background_light = 0x7f06016b;

  /**
   * translucent_background (0x7f06016c) and transparent (0x7f06016d) are distinct entries.
   */
  public static final int translucent_background = 0x7f06016c;

  public static final int transparent = 0x7f06016d;

  public static final int viewfinder_corner = 0x7f06016e;

  public static final int viewfinder_frame = 0x7f06016f;

  public static final int viewfinder_laser = 0x7f060170;

  public static final int viewfinder_mask = 0x7f060171;

  public static final int viewfinder_result_point_color = 0x7f060172;

  public static final int viewfinder_text_color = 0x7f060173;

  public static final int white = 0x7f060174;

  public static final int yellow = 0x7f060175;

  public static final int yellowPoint = 0x7f060176;

  /**
   * The 24 zhihu_ entries, 0x7f060177 to 0x7f06018e, close the class.
   */
  public static final int zhihu_album_dropdown_count_text = 0x7f060177;

  public static final int zhihu_album_dropdown_thumbnail_placeholder = 0x7f060178;

  public static final int zhihu_album_dropdown_title_text = 0x7f060179;

  public static final int zhihu_album_empty_view = 0x7f06017a;

  public static final int zhihu_album_popup_bg = 0x7f06017b;

  public static final int zhihu_bottom_toolbar_apply = 0x7f06017c;

  public static final int zhihu_bottom_toolbar_apply_text = 0x7f06017d;

  public static final int zhihu_bottom_toolbar_apply_text_disable = 0x7f06017e;

  public static final int zhihu_bottom_toolbar_bg = 0x7f06017f;

  public static final int zhihu_bottom_toolbar_preview = 0x7f060180;

  public static final int zhihu_bottom_toolbar_preview_text = 0x7f060181;

  public static final int zhihu_bottom_toolbar_preview_text_disable = 0x7f060182;

  public static final int zhihu_capture = 0x7f060183;

  /**
   * This entry has no dracula_ twin, which is why the dracula_-to-zhihu_ gap steps from 0x102 to
   * 0x103 after zhihu_capture.
   */
  public static final int zhihu_check_original_radio_disable = 0x7f060184;

  public static final int zhihu_item_checkCircle_backgroundColor = 0x7f060185;

  public static final int zhihu_item_checkCircle_borderColor = 0x7f060186;

  public static final int zhihu_item_placeholder = 0x7f060187;

  public static final int zhihu_page_bg = 0x7f060188;

  public static final int zhihu_preview_bottom_toolbar_apply = 0x7f060189;

  public static final int zhihu_preview_bottom_toolbar_apply_text = 0x7f06018a;

  public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x7f06018b;

  public static final int zhihu_preview_bottom_toolbar_back_text = 0x7f06018c;

  public static final int zhihu_primary = 0x7f06018d;

  /**
   * Holds the highest value here, 0x7f06018e; the R$integer constants start at 0x7f0a0000, so no
   * colour key equals any integer-resource key.
   */
  public static final int zhihu_primary_dark = 0x7f06018e;
}
