/*
 * Maps each drawable resource name to the int identifier that Android's resource APIs take, so
 * code can pass a named constant instead of a raw number. Every value has the Android resource-ID
 * layout 0xPPTTEEEE: package byte 0x7f, type byte 0x08, and a 16-bit entry index in the low half.
 * Entry indexes run from 0x0007 to 0x012c, rising by exactly one per field in the order the fields
 * are written. That order is ascending by name, compared character by character, with '_' sorting
 * before lowercase letters. The class has no behaviour and no shared state, so no call order
 * applies.
 */
package com.cyberia.test;

/**
 * Holds 294 int constants and nothing else. Every value is distinct, because the entry indexes
 * form one unbroken run with no repeats. Each field is a static final int with a literal
 * initializer, so the Java compiler copies the value into any class that reads it. Changing a
 * number here therefore has no effect on already-compiled callers until they are recompiled. The
 * numbers must also match the entries in the resource table packaged with the app, or lookups
 * resolve to the wrong drawable.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. Split by bytes, 0x7f080007 is package 0x7f, type 0x08 and entry
     * 0x0007. Any later field's value is 0x7f080007 plus the number of fields written before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha        = 0x7f080007;
    public static final int abc_action_bar_item_background_material= 0x7f080008;
    public static final int abc_btn_borderless_material         = 0x7f080009;
    public static final int abc_btn_check_material              = 0x7f08000a;
    /**
     * The _000 and _015 suffixes sort by their first differing character, '0' before '1'. That
     * puts _000 at entry 0x0b and _015 directly after it at 0x0c.
     */
    public static final int abc_btn_check_to_on_mtrl_000        = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015        = 0x7f08000c;
    public static final int abc_btn_colored_material            = 0x7f08000d;
    public static final int abc_btn_default_mtrl_shape          = 0x7f08000e;
    public static final int abc_btn_radio_material              = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000        = 0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_015        = 0x7f080011;
    /**
     * The suffixes 00001 and 00012 compare equal up to their fourth character, where '0' sorts
     * before '1'. That gives 0x12 and 0x13, one apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001     = 0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00012     = 0x7f080013;
    /**
     * Three names here share the prefix abc_cab_background_. They are ordered by the next
     * character, 'i' before 't', and then internal_bg, top_material, top_mtrl_alpha, filling
     * entries 0x14 to 0x16.
     */
    public static final int abc_cab_background_internal_bg      = 0x7f080014;
    public static final int abc_cab_background_top_material     = 0x7f080015;
    public static final int abc_cab_background_top_mtrl_alpha   = 0x7f080016;
    public static final int abc_control_background_material     = 0x7f080017;
    public static final int abc_dialog_material_background      = 0x7f080018;
    public static final int abc_edit_text_material              = 0x7f080019;
    /**
     * The abc_ic_ names start here and run through abc_ic_voice_search_api_material at 0x2c,
     * sorted by the text after that prefix.
     */
    public static final int abc_ic_ab_back_material             = 0x7f08001a;
    public static final int abc_ic_arrow_drop_right_black_24dp  = 0x7f08001b;
    public static final int abc_ic_clear_material               = 0x7f08001c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_go_search_api_material       = 0x7f08001e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha      = 0x7f08001f;
    public static final int abc_ic_menu_cut_mtrl_alpha          = 0x7f080020;
    public static final int abc_ic_menu_overflow_material       = 0x7f080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha     = 0x7f080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha    = 0x7f080023;
    public static final int abc_ic_menu_share_mtrl_alpha        = 0x7f080024;
    public static final int abc_ic_search_api_material          = 0x7f080025;
    /**
     * Three sizes of one name sit together at 0x26, 0x27 and 0x28, because 16dp, 36dp and 48dp
     * compare by their leading digit. The abc_ic_star_half_ names follow at 0x29 because 'b' in
     * black sorts before 'h' in half.
     */
    public static final int abc_ic_star_black_16dp              = 0x7f080026;
    public static final int abc_ic_star_black_36dp              = 0x7f080027;
    public static final int abc_ic_star_black_48dp              = 0x7f080028;
    public static final int abc_ic_star_half_black_16dp         = 0x7f080029;
    public static final int abc_ic_star_half_black_36dp         = 0x7f08002a;
    public static final int abc_ic_star_half_black_48dp         = 0x7f08002b;
    public static final int abc_ic_voice_search_api_material    = 0x7f08002c;
    public static final int abc_item_background_holo_dark       = 0x7f08002d;
    public static final int abc_item_background_holo_light      = 0x7f08002e;
    public static final int abc_list_divider_material           = 0x7f08002f;
    public static final int abc_list_divider_mtrl_alpha         = 0x7f080030;
    public static final int abc_list_focused_holo               = 0x7f080031;
    public static final int abc_list_longpressed_holo           = 0x7f080032;
    public static final int abc_list_pressed_holo_dark          = 0x7f080033;
    public static final int abc_list_pressed_holo_light         = 0x7f080034;
    /**
     * The '=' touching the name is spacing only and does not change the constant. This name and
     * its _light partner take 0x35 and 0x36. Dark sorts before light at the first differing
     * character.
     */
    public static final int abc_list_selector_background_transition_holo_dark= 0x7f080035;
    public static final int abc_list_selector_background_transition_holo_light= 0x7f080036;
    public static final int abc_list_selector_disabled_holo_dark= 0x7f080037;
    public static final int abc_list_selector_disabled_holo_light= 0x7f080038;
    public static final int abc_list_selector_holo_dark         = 0x7f080039;
    public static final int abc_list_selector_holo_light        = 0x7f08003a;
    public static final int abc_menu_hardkey_panel_mtrl_mult    = 0x7f08003b;
    public static final int abc_popup_background_mtrl_mult      = 0x7f08003c;
    public static final int abc_ratingbar_indicator_material    = 0x7f08003d;
    public static final int abc_ratingbar_material              = 0x7f08003e;
    public static final int abc_ratingbar_small_material        = 0x7f08003f;
    /**
     * Entry 0x40, halfway through the scrubber and seekbar names. Those names run from 0x40 to
     * 0x47 in name order.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_000= 0x7f080041;
    public static final int abc_scrubber_control_to_pressed_mtrl_005= 0x7f080042;
    public static final int abc_scrubber_primary_mtrl_alpha     = 0x7f080043;
    public static final int abc_scrubber_track_mtrl_alpha       = 0x7f080044;
    public static final int abc_seekbar_thumb_material          = 0x7f080045;
    public static final int abc_seekbar_tick_mark_material      = 0x7f080046;
    public static final int abc_seekbar_track_material          = 0x7f080047;
    public static final int abc_spinner_mtrl_am_alpha           = 0x7f080048;
    public static final int abc_spinner_textfield_background_material= 0x7f080049;
    public static final int abc_switch_thumb_material           = 0x7f08004a;
    public static final int abc_switch_track_mtrl_alpha         = 0x7f08004b;
    public static final int abc_tab_indicator_material          = 0x7f08004c;
    public static final int abc_tab_indicator_mtrl_alpha        = 0x7f08004d;
    public static final int abc_text_cursor_material            = 0x7f08004e;
    /**
     * The left, middle and right text-selection handles each come as a dark and light pair. The
     * six names fill 0x4f through 0x54, with dark first in each pair.
     */
    public static final int abc_text_select_handle_left_mtrl_dark= 0x7f08004f;
    public static final int abc_text_select_handle_left_mtrl_light= 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_dark= 0x7f080051;
    public static final int abc_text_select_handle_middle_mtrl_light= 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_dark= 0x7f080053;
    public static final int abc_text_select_handle_right_mtrl_light= 0x7f080054;
    /**
     * abc_textfield_ follows abc_text_select_ because, at the ninth character, '_' sorts before
     * 'f'.
     */
    public static final int abc_textfield_activated_mtrl_alpha   = 0x7f080055;
    public static final int abc_textfield_default_mtrl_alpha    = 0x7f080056;
    public static final int abc_textfield_search_activated_mtrl_alpha= 0x7f080057;
    public static final int abc_textfield_search_default_mtrl_alpha= 0x7f080058;
    public static final int abc_textfield_search_material       = 0x7f080059;
    /**
     * Last abc_ name, at 0x5a. The next field, avd_hide_password, takes 0x5b, so the run continues
     * across the prefix change with no jump.
     */
    public static final int abc_vector_test                     = 0x7f08005a;
    public static final int avd_hide_password                   = 0x7f08005b;
    public static final int avd_show_password                   = 0x7f08005c;
    public static final int check_choose_style                  = 0x7f08005d;
    public static final int code_button_style                   = 0x7f08005e;
    public static final int design_bottom_navigation_item_background= 0x7f08005f;
    public static final int design_fab_background               = 0x7f080060;
    public static final int design_ic_visibility                = 0x7f080061;
    public static final int design_ic_visibility_off            = 0x7f080062;
    public static final int design_password_eye                 = 0x7f080063;
    public static final int design_snackbar_background          = 0x7f080064;
    /**
     * dialog_bg is a prefix of dialog_bg1, and a shorter prefix sorts first. That gives 0x65 here
     * and 0x66 on the next line.
     */
    public static final int dialog_bg                           = 0x7f080065;
    public static final int dialog_bg1                          = 0x7f080066;
    /**
     * ic_launcher at 0x67 precedes all icon_ names. After "ic" the underscore (0x5F) sorts below
     * the letter 'o' (0x6F).
     */
    public static final int ic_launcher                         = 0x7f080067;
    public static final int ic_launcher_background              = 0x7f080068;
    public static final int ic_launcher_foreground              = 0x7f080069;
    public static final int ic_mtrl_chip_checked_black          = 0x7f08006a;
    public static final int ic_mtrl_chip_checked_circle         = 0x7f08006b;
    public static final int ic_mtrl_chip_close_circle           = 0x7f08006c;
    public static final int icon_about_logo                     = 0x7f08006d;
    public static final int icon_back                           = 0x7f08006e;
    public static final int icon_banner                         = 0x7f08006f;
    public static final int icon_bt_play                        = 0x7f080070;
    public static final int icon_bt_play_pause                  = 0x7f080071;
    public static final int icon_cancel                         = 0x7f080072;
    /**
     * icon_choose0 and icon_choose1 differ only in their last digit and hold consecutive entries
     * 0x73 and 0x74.
     */
    public static final int icon_choose0                        = 0x7f080073;
    public static final int icon_choose1                        = 0x7f080074;
    public static final int icon_classification_bg              = 0x7f080075;
    public static final int icon_code                           = 0x7f080076;
    public static final int icon_enter                          = 0x7f080077;
    /**
     * icon_favorite is a prefix of icon_favorited, so it takes 0x78 and the longer name takes
     * 0x79.
     */
    public static final int icon_favorite                       = 0x7f080078;
    public static final int icon_favorited                      = 0x7f080079;
    public static final int icon_go_login                       = 0x7f08007a;
    public static final int icon_head1                          = 0x7f08007b;
    public static final int icon_head2                          = 0x7f08007c;
    public static final int icon_history_no_list                = 0x7f08007d;
    public static final int icon_launch                         = 0x7f08007e;
    public static final int icon_logo                           = 0x7f08007f;
    public static final int icon_my_bg                          = 0x7f080080;
    public static final int icon_next                           = 0x7f080081;
    public static final int icon_no_list                        = 0x7f080082;
    public static final int icon_phone                          = 0x7f080083;
    public static final int icon_play                           = 0x7f080084;
    public static final int icon_play_list                      = 0x7f080085;
    /**
     * No other name sorts between icon_play_mode1 and icon_play_mode5. Their values are therefore
     * 0x86 and 0x87, one apart, even though the digits in the names differ by four.
     */
    public static final int icon_play_mode1                     = 0x7f080086;
    public static final int icon_play_mode5                     = 0x7f080087;
    public static final int icon_play_num                       = 0x7f080088;
    public static final int icon_play_purse                     = 0x7f080089;
    public static final int icon_previous                       = 0x7f08008a;
    public static final int icon_seek_circle                    = 0x7f08008b;
    public static final int icon_setting                        = 0x7f08008c;
    public static final int icon_share                          = 0x7f08008d;
    public static final int icon_share_pyq                      = 0x7f08008e;
    public static final int icon_share_qq                       = 0x7f08008f;
    public static final int icon_share_qqkj                     = 0x7f080090;
    public static final int icon_share_wx                       = 0x7f080091;
    /**
     * icon_suspe sorts before icon_susped because it is the shorter prefix. That gives entries
     * 0x92 and 0x93.
     */
    public static final int icon_suspe                          = 0x7f080092;
    public static final int icon_susped                         = 0x7f080093;
    public static final int icon_time_long                      = 0x7f080094;
    public static final int icon_view                           = 0x7f080095;
    public static final int icon_view_shape                     = 0x7f080096;
    /**
     * image_radius_shape at 0x97 follows every icon_ name. "ima" sorts after "ico" since 'm' sorts
     * after 'c'.
     */
    public static final int image_radius_shape                  = 0x7f080097;
    public static final int layer_circle                        = 0x7f080098;
    public static final int layer_favorite_bg                   = 0x7f080099;
    public static final int layer_play                          = 0x7f08009a;
    public static final int layer_playing_bg                    = 0x7f08009b;
    public static final int login_button_style                  = 0x7f08009c;
    public static final int login_code_textcolor_style          = 0x7f08009d;
    public static final int mtrl_snackbar_background            = 0x7f08009e;
    public static final int mtrl_tabs_default_indicator         = 0x7f08009f;
    /**
     * The my_ names take 0xa0 through 0xa3 and sort after mtrl_ because 'y' sorts after 't'.
     */
    public static final int my_click_drawable_bottom            = 0x7f0800a0;
    public static final int my_click_textcolor                  = 0x7f0800a1;
    public static final int my_click_textsize                   = 0x7f0800a2;
    public static final int my_textcolor_style                  = 0x7f0800a3;
    public static final int navigation_empty_icon               = 0x7f0800a4;
    public static final int next_icon_transparent_disable       = 0x7f0800a5;
    public static final int next_icon_transparent_normal        = 0x7f0800a6;
    public static final int next_icon_transparent_pressed       = 0x7f0800a7;
    /**
     * The notification_ names start at 0xa8 and all come before notify_. At the sixth character,
     * 'i' sorts before 'y'.
     */
    public static final int notification_action_background      = 0x7f0800a8;
    public static final int notification_bg                     = 0x7f0800a9;
    public static final int notification_bg_low                 = 0x7f0800aa;
    public static final int notification_bg_low_normal          = 0x7f0800ab;
    public static final int notification_bg_low_pressed         = 0x7f0800ac;
    public static final int notification_bg_normal              = 0x7f0800ad;
    /**
     * The wider spacing before '=' on this line is layout only. The value is still the next in the
     * run, 0xae.
     */
    public static final int notification_bg_normal_pressed     = 0x7f0800ae;
    public static final int notification_default                = 0x7f0800af;
    public static final int notification_icon_background        = 0x7f0800b0;
    public static final int notification_template_icon_bg       = 0x7f0800b1;
    public static final int notification_template_icon_low_bg   = 0x7f0800b2;
    public static final int notification_tile_bg                = 0x7f0800b3;
    public static final int notify_btn_close                    = 0x7f0800b4;
    /**
     * From here most notify_btn_ names come in pairs, a base name and the same name with _xml
     * added. The base name always sorts first, so pairs take an even/odd run such as 0xb5 and
     * 0xb6.
     */
    public static final int notify_btn_dark_next_normal         = 0x7f0800b5;
    public static final int notify_btn_dark_next_normal_xml     = 0x7f0800b6;
    public static final int notify_btn_dark_pause2_normal       = 0x7f0800b7;
    public static final int notify_btn_dark_pause2_normal_xml   = 0x7f0800b8;
    public static final int notify_btn_dark_pause_normal        = 0x7f0800b9;
    public static final int notify_btn_dark_pause_normal_xml    = 0x7f0800ba;
    public static final int notify_btn_dark_play2_normal        = 0x7f0800bb;
    public static final int notify_btn_dark_play2_normal_xml    = 0x7f0800bc;
    public static final int notify_btn_dark_prev_normal         = 0x7f0800bd;
    public static final int notify_btn_dark_prev_normal_xml     = 0x7f0800be;
    public static final int notify_btn_light_next_normal        = 0x7f0800bf;
    public static final int notify_btn_light_next_normal_xml    = 0x7f0800c0;
    public static final int notify_btn_light_pause2_normal      = 0x7f0800c1;
    public static final int notify_btn_light_pause2_normal_xml  = 0x7f0800c2;
    public static final int notify_btn_light_pause_normal       = 0x7f0800c3;
    public static final int notify_btn_light_pause_normal_xml   = 0x7f0800c4;
    /**
     * notify_btn_light_play2_normal has no _xml partner. That shifts the pairing after it, so
     * notify_btn_light_prev_normal lands at 0xc6, not 0xc7. Values cannot be worked out from the
     * pairing pattern alone and must be read from each line.
     */
    public static final int notify_btn_light_play2_normal       = 0x7f0800c5;
    public static final int notify_btn_light_prev_normal        = 0x7f0800c6;
    public static final int notify_btn_light_prev_normal_xml    = 0x7f0800c7;
    /**
     * The pressed-state names follow the light-theme names because 'n' in next sorts after 'l' in
     * light. They run from 0xc8 to 0xcc.
     */
    public static final int notify_btn_next_pressed             = 0x7f0800c8;
    public static final int notify_btn_pause2_pressed           = 0x7f0800c9;
    public static final int notify_btn_pause_pressed            = 0x7f0800ca;
    public static final int notify_btn_play2_pressed            = 0x7f0800cb;
    public static final int notify_btn_prev_pressed             = 0x7f0800cc;
    public static final int notify_panel_notification_icon_bg   = 0x7f0800cd;
    /**
     * pre_ names at 0xce to 0xd0 come after notify_panel_ and before program_. In "pre_" against
     * "pro", 'e' sorts before 'o'.
     */
    public static final int pre_icon_transparent_disable        = 0x7f0800ce;
    public static final int pre_icon_transparent_normal         = 0x7f0800cf;
    public static final int pre_icon_transparent_pressed        = 0x7f0800d0;
    public static final int program_des_bg_shape                = 0x7f0800d1;
    public static final int sample_footer_loading               = 0x7f0800d2;
    public static final int sample_footer_loading_progress      = 0x7f0800d3;
    /**
     * seek_bar_ names at 0xd4 and 0xd5 sit between sample_ and shape_, following the same
     * character-by-character ordering.
     */
    public static final int seek_bar_style1                     = 0x7f0800d4;
    public static final int seek_bar_thumb                      = 0x7f0800d5;
    public static final int shape_btn_program                   = 0x7f0800d6;
    public static final int shape_btn_setting                   = 0x7f0800d7;
    public static final int shape_classification_bg             = 0x7f0800d8;
    public static final int shape_radius_top                    = 0x7f0800d9;
    public static final int shape_transparent                   = 0x7f0800da;
    /**
     * The ssdk_ names start at 0xdb and run through ssdk_weibo_empty_failed at 0x126. That is 76
     * consecutive entries, the largest prefix group here.
     */
    public static final int ssdk_auth_title_back                = 0x7f0800db;
    public static final int ssdk_back_arr                       = 0x7f0800dc;
    public static final int ssdk_checkboxed                     = 0x7f0800dd;
    public static final int ssdk_country_back_arrow             = 0x7f0800de;
    public static final int ssdk_country_cl_divider             = 0x7f0800df;
    public static final int ssdk_country_clear_search           = 0x7f0800e0;
    public static final int ssdk_country_search_icon            = 0x7f0800e1;
    public static final int ssdk_country_sharesdk_icon          = 0x7f0800e2;
    public static final int ssdk_exception_icon                 = 0x7f0800e3;
    public static final int ssdk_identify_icon                  = 0x7f0800e4;
    public static final int ssdk_input_bg_focus                 = 0x7f0800e5;
    public static final int ssdk_left_back                      = 0x7f0800e6;
    public static final int ssdk_load_dot_white                 = 0x7f0800e7;
    public static final int ssdk_loading                        = 0x7f0800e8;
    public static final int ssdk_logo                           = 0x7f0800e9;
    public static final int ssdk_mobile_logo                    = 0x7f0800ea;
    /**
     * The ssdk_oks_classic_ names span 0xeb to 0x122, 56 entries, sorted by the part after that
     * prefix.
     */
    public static final int ssdk_oks_classic_accountkit         = 0x7f0800eb;
    public static final int ssdk_oks_classic_alipay             = 0x7f0800ec;
    public static final int ssdk_oks_classic_alipaymoments      = 0x7f0800ed;
    public static final int ssdk_oks_classic_bluetooth          = 0x7f0800ee;
    public static final int ssdk_oks_classic_check_checked      = 0x7f0800ef;
    public static final int ssdk_oks_classic_check_default      = 0x7f0800f0;
    public static final int ssdk_oks_classic_cmcc               = 0x7f0800f1;
    public static final int ssdk_oks_classic_dingding           = 0x7f0800f2;
    public static final int ssdk_oks_classic_douban             = 0x7f0800f3;
    public static final int ssdk_oks_classic_douyin             = 0x7f0800f4;
    public static final int ssdk_oks_classic_dropbox            = 0x7f0800f5;
    public static final int ssdk_oks_classic_email              = 0x7f0800f6;
    public static final int ssdk_oks_classic_evernote           = 0x7f0800f7;
    public static final int ssdk_oks_classic_facebook           = 0x7f0800f8;
    public static final int ssdk_oks_classic_facebookmessenger  = 0x7f0800f9;
    public static final int ssdk_oks_classic_flickr             = 0x7f0800fa;
    public static final int ssdk_oks_classic_foursquare         = 0x7f0800fb;
    public static final int ssdk_oks_classic_googleplus         = 0x7f0800fc;
    public static final int ssdk_oks_classic_instagram          = 0x7f0800fd;
    public static final int ssdk_oks_classic_instapaper         = 0x7f0800fe;
    /**
     * Next field crosses from entry 0x00ff to 0x0100. The carry stays inside the 16-bit entry
     * half, so the type byte 0x08 and package byte 0x7f are unchanged.
     */
    public static final int ssdk_oks_classic_kaixin             = 0x7f0800ff;
    public static final int ssdk_oks_classic_kakaostory         = 0x7f080100;
    public static final int ssdk_oks_classic_kakaotalk          = 0x7f080101;
    public static final int ssdk_oks_classic_laiwang            = 0x7f080102;
    public static final int ssdk_oks_classic_laiwangmoments     = 0x7f080103;
    public static final int ssdk_oks_classic_line               = 0x7f080104;
    public static final int ssdk_oks_classic_linkedin           = 0x7f080105;
    public static final int ssdk_oks_classic_meipai             = 0x7f080106;
    public static final int ssdk_oks_classic_mingdao            = 0x7f080107;
    public static final int ssdk_oks_classic_pinterest          = 0x7f080108;
    /**
     * platform_cell_back precedes both platfrom_ names because "platfo" sorts before "platfr" ('o'
     * before 'r'). The three names take 0x109, 0x10a and 0x10b as spelled.
     */
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f080109;
    public static final int ssdk_oks_classic_platfrom_cell_back_nor= 0x7f08010a;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel= 0x7f08010b;
    public static final int ssdk_oks_classic_pocket             = 0x7f08010c;
    /**
     * progressbar at 0x10d follows pocket at 0x10c. "pr" sorts after "po" since 'r' sorts after
     * 'o'.
     */
    public static final int ssdk_oks_classic_progressbar         = 0x7f08010d;
    public static final int ssdk_oks_classic_qq                 = 0x7f08010e;
    public static final int ssdk_oks_classic_qzone              = 0x7f08010f;
    public static final int ssdk_oks_classic_reddit             = 0x7f080110;
    public static final int ssdk_oks_classic_renren             = 0x7f080111;
    public static final int ssdk_oks_classic_shortmessage       = 0x7f080112;
    public static final int ssdk_oks_classic_sinaweibo          = 0x7f080113;
    public static final int ssdk_oks_classic_telecom            = 0x7f080114;
    public static final int ssdk_oks_classic_telegram           = 0x7f080115;
    public static final int ssdk_oks_classic_tencentweibo       = 0x7f080116;
    public static final int ssdk_oks_classic_tumblr             = 0x7f080117;
    public static final int ssdk_oks_classic_twitter            = 0x7f080118;
    public static final int ssdk_oks_classic_vkontakte          = 0x7f080119;
    /**
     * wechat is a prefix of wechatfavorite and wechatmoments, so it comes first at 0x11a, followed
     * by favorite (0x11b) and moments (0x11c).
     */
    public static final int ssdk_oks_classic_wechat             = 0x7f08011a;
    public static final int ssdk_oks_classic_wechatfavorite     = 0x7f08011b;
    public static final int ssdk_oks_classic_wechatmoments      = 0x7f08011c;
    public static final int ssdk_oks_classic_wework             = 0x7f08011d;
    public static final int ssdk_oks_classic_whatsapp           = 0x7f08011e;
    public static final int ssdk_oks_classic_yixin              = 0x7f08011f;
    public static final int ssdk_oks_classic_yixinmoments       = 0x7f080120;
    public static final int ssdk_oks_classic_youdao             = 0x7f080121;
    public static final int ssdk_oks_classic_youtube            = 0x7f080122;
    /**
     * ssdk_oks_ptr_ptr at 0x123 follows every ssdk_oks_classic_ name because "p" sorts after "c".
     */
    public static final int ssdk_oks_ptr_ptr                    = 0x7f080123;
    public static final int ssdk_title_div                      = 0x7f080124;
    public static final int ssdk_weibo_common_shadow_top        = 0x7f080125;
    public static final int ssdk_weibo_empty_failed             = 0x7f080126;
    /**
     * tooltip_frame_dark and tooltip_frame_light take 0x127 and 0x128, dark before light by their
     * first differing letter.
     */
    public static final int tooltip_frame_dark                  = 0x7f080127;
    public static final int tooltip_frame_light                 = 0x7f080128;
    /**
     * Normal and pressed states for pause and play. Pause sorts before play ('u' before 'y' at the
     * fourth character), giving 0x129 to 0x12c.
     */
    public static final int widget_pause_normal                 = 0x7f080129;
    public static final int widget_pause_pressed                = 0x7f08012a;
    public static final int widget_play_normal                  = 0x7f08012b;
    /**
     * Highest value in the class, 0x7f08012c. It equals 0x7f080007 plus 293, one step for each of
     * the 293 fields above it after the first.
     */
    public static final int widget_play_pressed                 = 0x7f08012c;
}
