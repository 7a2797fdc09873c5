/*
 * Defines named int constants, each holding a distinct value whose upper 16 bits are 0x7f06 and
 * whose lower 16 bits rise from 0x0000 to 0x01f7 in declaration order. Other code refers to these
 * names instead of writing the numbers. Every field is public static final with a constant
 * initializer, so Java copies the value into each referencing class at compile time, and a changed
 * value reaches those classes only after they are recompiled. There is no state, no method and no
 * required call order; the class is a fixed table read by name.
 */
package app.player;

/**
 * Being final, the class cannot be subclassed, and it declares no methods and no instance fields,
 * so callers use it only through static access such as ColorRes.white. Every field is a
 * compile-time constant, so any of them may serve as a case label in a switch over an int. Because
 * the values strictly ascend and no two are equal, several of them can share one switch without a
 * duplicate-label compile error.
 */
public final class ColorRes
{
    /**
     * Lowest value in the table: 0x7f060000, which is 2131099648 in decimal. Each later
     * declaration holds a larger value than the one before it, by one or more.
     */
    public static final int _007AFC = 0x7f060000;
    public static final int _007AFF = 0x7f060001;
    /**
     * The value jumps from 0x7f060001 to 0x7f060003 here, and no field holds 0x7f060002. A
     * constant must never be computed by adding an offset to a neighbour, because the arithmetic
     * can land on another entry or on no entry at all.
     */
    public static final int _007FFF = 0x7f060003;
    public static final int _0090ff = 0x7f060004;
    public static final int _01A1EF = 0x7f060005;
    public static final int _030303 = 0x7f060006;
    public static final int _03BAFF = 0x7f060007;
    public static final int _080808 = 0x7f060008;
    public static final int _0ACABD = 0x7f060009;
    public static final int _0C3ABD = 0x7f06000a;
    public static final int _0D0D0D = 0x7f06000b;
    public static final int _10CFBB = 0x7f06000c;
    /**
     * Another jump, from 0x7f06000c to 0x7f06000e. The numeric distance between two constants
     * therefore says nothing about how many names lie between them in the list.
     */
    public static final int _136DDD = 0x7f06000e;
    public static final int _15A5B6 = 0x7f06000f;
    public static final int _1692E1 = 0x7f060010;
    public static final int _187AF9 = 0x7f060011;
    public static final int _1AB8F7 = 0x7f060012;
    public static final int _201C24 = 0x7f060013;
    public static final int _202020 = 0x7f060014;
    /**
     * _235DF1 follows _202020 with two numbers skipped (0x7f060014 to 0x7f060017). Such gaps recur
     * throughout, so count-based or index-based assumptions about this table fail.
     */
    public static final int _235DF1 = 0x7f060017;
    public static final int _237A1F = 0x7f060018;
    public static final int _25C515 = 0x7f06001a;
    public static final int _2B2B2B = 0x7f06001b;
    public static final int _2C3755 = 0x7f06001c;
    public static final int _2D9BF9 = 0x7f06001d;
    public static final int _2E6DFF = 0x7f06001f;
    public static final int _2F90E2 = 0x7f060020;
    public static final int _303030 = 0x7f060021;
    public static final int _333333 = 0x7f060022;
    public static final int _34CF16 = 0x7f060024;
    /**
     * Names after the underscore are six or eight characters long, yet they sort with the rest by
     * character code. _34CF16 comes before _34FFFFFF because C precedes F, and name length plays
     * no part in the order.
     */
    public static final int _34FFFFFF = 0x7f060025;
    public static final int _353238 = 0x7f060026;
    public static final int _368BF4 = 0x7f060027;
    /**
     * _368CF4 differs from _368BF4 by a single character but holds the next value, 0x7f060028
     * against 0x7f060027. Swapping one for the other still compiles without complaint and silently
     * refers to the other entry.
     */
    public static final int _368CF4 = 0x7f060028;
    public static final int _3A445F = 0x7f06002a;
    public static final int _3AF23A = 0x7f06002b;
    /**
     * _3D4354, _3D4454 and _3E4454 are near-identical names with distinct values 0x7f06002c,
     * 0x7f06002d and 0x7f06002f, with _3E3E3E between the last two. Each name has to be copied
     * exactly.
     */
    public static final int _3D4354 = 0x7f06002c;
    public static final int _3D4454 = 0x7f06002d;
    public static final int _3E3E3E = 0x7f06002e;
    public static final int _3E4454 = 0x7f06002f;
    public static final int _3F7BF5 = 0x7f060031;
    public static final int _484848 = 0x7f060032;
    public static final int _485F70 = 0x7f060033;
    public static final int _4A4A4A = 0x7f060034;
    public static final int _4D4952 = 0x7f060036;
    public static final int _4FB053 = 0x7f060037;
    public static final int _50A3FC = 0x7f060038;
    public static final int _52C736 = 0x7f060039;
    public static final int _5D5D5D = 0x7f06003b;
    public static final int _626262 = 0x7f06003d;
    public static final int _665B70 = 0x7f06003e;
    public static final int _666666 = 0x7f06003f;
    public static final int _66A6F9 = 0x7f060040;
    public static final int _686868 = 0x7f060041;
    public static final int _6AE35E = 0x7f060042;
    /**
     * _6F7A87, _707A87 and _707A88 form another near-identical cluster, at 0x7f060043, 0x7f060044
     * and 0x7f060045. A one-character slip still compiles and picks a neighbouring entry.
     */
    public static final int _6F7A87 = 0x7f060043;
    public static final int _707A87 = 0x7f060044;
    public static final int _707A88 = 0x7f060045;
    public static final int _7CDF6A = 0x7f060046;
    public static final int _7D000000 = 0x7f060047;
    public static final int _7D237A1F = 0x7f060048;
    public static final int _7E7E7E = 0x7f060049;
    /**
     * The digits in a field's name are never its stored value: _80000000 holds 0x7f06004a, and
     * _7D000000 above holds 0x7f060047. Code that needs the number written in a name cannot obtain
     * it by reading the field.
     */
    public static final int _80000000 = 0x7f06004a;
    public static final int _878787 = 0x7f06004b;
    public static final int _898989 = 0x7f06004c;
    public static final int _89D285 = 0x7f06004d;
    public static final int _8CF63E = 0x7f06004e;
    public static final int _8EA6B8 = 0x7f06004f;
    public static final int _919191 = 0x7f060050;
    public static final int _91E71C = 0x7f060051;
    public static final int _999999 = 0x7f060053;
    public static final int _9A9A9A = 0x7f060055;
    /**
     * _9EA5AE, _9EA6AE and _9FA6AE again differ by one character each and hold the consecutive
     * values 0x7f060056, 0x7f060057 and 0x7f060058.
     */
    public static final int _9EA5AE = 0x7f060056;
    public static final int _9EA6AE = 0x7f060057;
    public static final int _9FA6AE = 0x7f060058;
    public static final int _A8A8A8 = 0x7f060059;
    public static final int _B080FF = 0x7f06005b;
    public static final int _B0B0B0 = 0x7f06005c;
    public static final int _B2B2B2 = 0x7f06005d;
    public static final int _B9DFFC = 0x7f060060;
    public static final int _BBBBBB = 0x7f060061;
    public static final int _BDF2E0 = 0x7f060063;
    public static final int _BED4E9 = 0x7f060064;
    public static final int _C0C0C0 = 0x7f060065;
    public static final int _C2C2C2 = 0x7f060066;
    public static final int _C8303030 = 0x7f060068;
    public static final int _CCCCCC = 0x7f06006a;
    public static final int _CD5C56 = 0x7f06006b;
    public static final int _D9E1E7 = 0x7f06006f;
    public static final int _DCDCDC = 0x7f060070;
    public static final int _DE0913 = 0x7f060073;
    public static final int _DFDFDF = 0x7f060075;
    public static final int _E02020 = 0x7f060076;
    /**
     * _E0303030 sorts after _E02020 because its third character, 3, follows 2. Being longer does
     * not move it, so order here is by character code alone.
     */
    public static final int _E0303030 = 0x7f060077;
    public static final int _E11A22 = 0x7f060078;
    public static final int _E2E2E2 = 0x7f060079;
    public static final int _E32613 = 0x7f06007b;
    public static final int _E3E3E3 = 0x7f06007d;
    public static final int _E41515 = 0x7f06007e;
    public static final int _E4EAEE = 0x7f06007f;
    public static final int _E5E5E5 = 0x7f060081;
    public static final int _E7E7E7 = 0x7f060082;
    public static final int _E8E8E8 = 0x7f060084;
    public static final int _E9F9FF = 0x7f060086;
    public static final int _EA00FF = 0x7f060087;
    public static final int _EAEAEA = 0x7f060088;
    public static final int _ECF2F6 = 0x7f06008a;
    public static final int _ED8B5B = 0x7f06008b;
    public static final int _EDEDED = 0x7f06008c;
    public static final int _EE3131 = 0x7f06008d;
    public static final int _EEEEEE = 0x7f06008e;
    public static final int _EFEFEF = 0x7f06008f;
    public static final int _EFEFF4 = 0x7f060090;
    public static final int _EFF5FD = 0x7f060091;
    public static final int _F0082E = 0x7f060092;
    public static final int _F16656 = 0x7f060094;
    public static final int _F1F1F1 = 0x7f060095;
    public static final int _F28C1F = 0x7f060096;
    public static final int _F2F2F2 = 0x7f060097;
    public static final int _F3F3F3 = 0x7f06009a;
    public static final int _F44C4C = 0x7f06009b;
    public static final int _F4F8F9 = 0x7f06009d;
    public static final int _F57070 = 0x7f06009e;
    public static final int _F5AE0E = 0x7f06009f;
    public static final int _F5D004 = 0x7f0600a0;
    public static final int _F5F5F5 = 0x7f0600a1;
    public static final int _F5F7F9 = 0x7f0600a3;
    public static final int _F64152 = 0x7f0600a4;
    public static final int _F6BC72 = 0x7f0600a5;
    public static final int _F6F6F6 = 0x7f0600a6;
    public static final int _F6F6F7 = 0x7f0600a7;
    public static final int _F6FAFB = 0x7f0600a8;
    public static final int _F7B500 = 0x7f0600a9;
    public static final int _F7F7F7 = 0x7f0600aa;
    public static final int _F91B1B = 0x7f0600ae;
    public static final int _F9484D = 0x7f0600af;
    public static final int _F94B4B = 0x7f0600b0;
    public static final int _F9F9F9 = 0x7f0600b1;
    public static final int _FB0000 = 0x7f0600b4;
    public static final int _FBB020 = 0x7f0600b6;
    public static final int _FBC652 = 0x7f0600b7;
    public static final int _FC182B = 0x7f0600b8;
    public static final int _FC2E34 = 0x7f0600b9;
    public static final int _FC3035 = 0x7f0600ba;
    public static final int _FDC72F = 0x7f0600be;
    public static final int _FDEAEB = 0x7f0600c0;
    public static final int _FE0808 = 0x7f0600c1;
    public static final int _FE6C88 = 0x7f0600c2;
    public static final int _FEF5D7 = 0x7f0600c5;
    public static final int _FF2C2C = 0x7f0600c8;
    public static final int _FF4949 = 0x7f0600ca;
    public static final int _FF5656 = 0x7f0600cb;
    public static final int _FF605A = 0x7f0600cc;
    public static final int _FF7D0A = 0x7f0600cd;
    public static final int _FF8A66 = 0x7f0600ce;
    public static final int _FFA64B = 0x7f0600d1;
    public static final int _FFC6B6 = 0x7f0600d4;
    public static final int _FFE5DD = 0x7f0600d8;
    /**
     * _FFFFFF is the last underscore-led name, at 0x7f0600dd. Every underscore-led name sits
     * before the lowercase-led ones because '_' has code 95, below 'a' at 97.
     */
    public static final int _FFFFFF = 0x7f0600dd;
    /**
     * The lowercase-led entries continue the same numbering from 0x7f0600de without restarting, so
     * one ascending sequence covers both name styles. Within this run
     * abc_primary_text_disable_only_material_dark (0x7f0600e6) precedes
     * abc_primary_text_material_dark (0x7f0600e8), because d precedes m.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0600de;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0600df;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0600e0;
    public static final int abc_btn_colored_text_material = 0x7f0600e1;
    public static final int abc_color_highlight_material = 0x7f0600e2;
    public static final int abc_hint_foreground_material_dark = 0x7f0600e3;
    public static final int abc_hint_foreground_material_light = 0x7f0600e4;
    public static final int abc_input_method_navigation_guard = 0x7f0600e5;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0600e6;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0600e7;
    public static final int abc_primary_text_material_dark = 0x7f0600e8;
    public static final int abc_primary_text_material_light = 0x7f0600e9;
    public static final int abc_search_url_text = 0x7f0600ea;
    public static final int abc_search_url_text_normal = 0x7f0600eb;
    public static final int abc_search_url_text_pressed = 0x7f0600ec;
    public static final int abc_search_url_text_selected = 0x7f0600ed;
    public static final int abc_secondary_text_material_dark = 0x7f0600ee;
    public static final int abc_secondary_text_material_light = 0x7f0600ef;
    public static final int abc_tint_btn_checkable = 0x7f0600f0;
    public static final int abc_tint_default = 0x7f0600f1;
    public static final int abc_tint_edittext = 0x7f0600f2;
    public static final int abc_tint_seek_thumb = 0x7f0600f3;
    public static final int abc_tint_spinner = 0x7f0600f4;
    public static final int abc_tint_switch_track = 0x7f0600f5;
    public static final int accent_material_dark = 0x7f0600f6;
    public static final int accent_material_light = 0x7f0600f7;
    public static final int anchor_star = 0x7f0600f8;
    public static final int androidx_core_ripple_material_light = 0x7f0600f9;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f0600fa;
    /**
     * backgroundColor precedes background_floating_material_dark because uppercase C (67) has a
     * lower code than '_' (95). The same rule places colorPrimaryDark before color_333333_theme,
     * homeColor before home_tab_button, and windBackgroundColor before windowBackground.
     */
    public static final int backgroundColor = 0x7f0600fb;
    public static final int background_floating_material_dark = 0x7f0600fc;
    public static final int background_floating_material_light = 0x7f0600fd;
    public static final int background_material_dark = 0x7f0600fe;
    public static final int background_material_light = 0x7f0600ff;
    public static final int black = 0x7f060100;
    /**
     * black is 0x7f060100 and bottom_container_bg is 0x7f060102, so gaps occur among lowercase
     * names too, not just among the underscore-led ones.
     */
    public static final int bottom_container_bg = 0x7f060102;
    public static final int bright_foreground_disabled_material_dark = 0x7f060103;
    public static final int bright_foreground_disabled_material_light = 0x7f060104;
    public static final int bright_foreground_inverse_material_dark = 0x7f060105;
    public static final int bright_foreground_inverse_material_light = 0x7f060106;
    public static final int bright_foreground_material_dark = 0x7f060107;
    public static final int bright_foreground_material_light = 0x7f060108;
    public static final int button_color = 0x7f06010a;
    public static final int button_material_dark = 0x7f06010b;
    public static final int button_material_light = 0x7f06010c;
    public static final int button_second_color = 0x7f06010d;
    public static final int cardview_dark_background = 0x7f06010f;
    public static final int cardview_light_background = 0x7f060110;
    public static final int cardview_shadow_end_color = 0x7f060111;
    public static final int cardview_shadow_start_color = 0x7f060112;
    public static final int checkbox_themeable_attribute_color = 0x7f060115;
    public static final int colorAccent = 0x7f060116;
    /**
     * colorAway, colorEmpty and colorHome are independent constants at consecutive values. Nothing
     * in this class ties them to each other or to homeColor at 0x7f060162, so any choice between
     * them is made by the code that reads them.
     */
    public static final int colorAway = 0x7f060117;
    public static final int colorEmpty = 0x7f060118;
    public static final int colorHome = 0x7f060119;
    public static final int colorPrimary = 0x7f06011a;
    public static final int colorPrimaryDark = 0x7f06011b;
    public static final int color_333333_theme = 0x7f06011c;
    public static final int color_3D4353 = 0x7f06011d;
    public static final int color_EDEEF1 = 0x7f06011e;
    public static final int color_F8537B = 0x7f06011f;
    /**
     * darkColor2 takes 0x7f060123 right after color_F8537B at 0x7f06011f, skipping three values.
     * It sorts before dark_background because C precedes '_'.
     */
    public static final int darkColor2 = 0x7f060123;
    public static final int dark_background = 0x7f060124;
    public static final int design_bottom_navigation_shadow_color = 0x7f060125;
    public static final int design_box_stroke_color = 0x7f060126;
    /**
     * The design_dark_default_color_ run (0x7f060127 to 0x7f060133) and the design_default_color_
     * run (0x7f060134 to 0x7f060140) have the same thirteen suffixes in the same order. Each dark
     * entry therefore sits exactly 13 below its counterpart, for example 0x7f060128 and 0x7f060135
     * for the error pair. This holds only for these two runs.
     */
    public static final int design_dark_default_color_background = 0x7f060127;
    public static final int design_dark_default_color_error = 0x7f060128;
    public static final int design_dark_default_color_on_background = 0x7f060129;
    public static final int design_dark_default_color_on_error = 0x7f06012a;
    public static final int design_dark_default_color_on_primary = 0x7f06012b;
    public static final int design_dark_default_color_on_secondary = 0x7f06012c;
    public static final int design_dark_default_color_on_surface = 0x7f06012d;
    public static final int design_dark_default_color_primary = 0x7f06012e;
    public static final int design_dark_default_color_primary_dark = 0x7f06012f;
    public static final int design_dark_default_color_primary_variant = 0x7f060130;
    public static final int design_dark_default_color_secondary = 0x7f060131;
    public static final int design_dark_default_color_secondary_variant = 0x7f060132;
    public static final int design_dark_default_color_surface = 0x7f060133;
    public static final int design_default_color_background = 0x7f060134;
    public static final int design_default_color_error = 0x7f060135;
    public static final int design_default_color_on_background = 0x7f060136;
    public static final int design_default_color_on_error = 0x7f060137;
    public static final int design_default_color_on_primary = 0x7f060138;
    public static final int design_default_color_on_secondary = 0x7f060139;
    public static final int design_default_color_on_surface = 0x7f06013a;
    public static final int design_default_color_primary = 0x7f06013b;
    public static final int design_default_color_primary_dark = 0x7f06013c;
    public static final int design_default_color_primary_variant = 0x7f06013d;
    public static final int design_default_color_secondary = 0x7f06013e;
    public static final int design_default_color_secondary_variant = 0x7f06013f;
    public static final int design_default_color_surface = 0x7f060140;
    public static final int design_error = 0x7f060141;
    public static final int design_fab_shadow_end_color = 0x7f060142;
    public static final int design_fab_shadow_mid_color = 0x7f060143;
    public static final int design_fab_shadow_start_color = 0x7f060144;
    public static final int design_fab_stroke_end_inner_color = 0x7f060145;
    public static final int design_fab_stroke_end_outer_color = 0x7f060146;
    public static final int design_fab_stroke_top_inner_color = 0x7f060147;
    public static final int design_fab_stroke_top_outer_color = 0x7f060148;
    public static final int design_icon_tint = 0x7f060149;
    public static final int design_snackbar_background_color = 0x7f06014a;
    public static final int dim_foreground_disabled_material_dark = 0x7f06014b;
    public static final int dim_foreground_disabled_material_light = 0x7f06014c;
    public static final int dim_foreground_material_dark = 0x7f06014d;
    public static final int dim_foreground_material_light = 0x7f06014e;
    /**
     * dividerColor (0x7f060150) follows dim_foreground_material_light (0x7f06014e) with one value
     * skipped. It sorts after every dim_ name because m precedes v.
     */
    public static final int dividerColor = 0x7f060150;
    public static final int error_color_material_dark = 0x7f060151;
    public static final int error_color_material_light = 0x7f060152;
    /**
     * exo_black_opacity_60 and exo_black_opacity_70 hold adjacent values, 0x7f060153 and
     * 0x7f060154. Their order comes from comparing the characters 6 and 7, not from any numeric
     * meaning.
     */
    public static final int exo_black_opacity_60 = 0x7f060153;
    public static final int exo_black_opacity_70 = 0x7f060154;
    public static final int exo_bottom_bar_background = 0x7f060155;
    public static final int exo_edit_mode_background_color = 0x7f060156;
    public static final int exo_error_message_background_color = 0x7f060157;
    public static final int exo_styled_error_message_background = 0x7f060158;
    public static final int exo_white = 0x7f060159;
    public static final int exo_white_opacity_70 = 0x7f06015a;
    public static final int fontColor = 0x7f06015b;
    public static final int foreground_material_dark = 0x7f06015d;
    public static final int foreground_material_light = 0x7f06015e;
    public static final int highlighted_text_material_dark = 0x7f060160;
    public static final int highlighted_text_material_light = 0x7f060161;
    public static final int homeColor = 0x7f060162;
    public static final int home_tab_button = 0x7f060163;
    public static final int home_tab_color = 0x7f060164;
    public static final int home_tab_color_selected = 0x7f060165;
    public static final int home_tab_dark = 0x7f060166;
    public static final int login_button = 0x7f06016a;
    public static final int marqueeBackColor = 0x7f06016c;
    public static final int marqueeFontColor = 0x7f06016d;
    public static final int material_blue_grey_800 = 0x7f06016e;
    public static final int material_blue_grey_900 = 0x7f06016f;
    public static final int material_blue_grey_950 = 0x7f060170;
    public static final int material_deep_teal_200 = 0x7f060171;
    public static final int material_deep_teal_500 = 0x7f060172;
    /**
     * The material_grey_ names sort by character, not by number: material_grey_50 (0x7f060175)
     * sits after material_grey_300 (0x7f060174) and before material_grey_600, because '5' falls
     * between '3' and '6'.
     */
    public static final int material_grey_100 = 0x7f060173;
    public static final int material_grey_300 = 0x7f060174;
    public static final int material_grey_50 = 0x7f060175;
    public static final int material_grey_600 = 0x7f060176;
    public static final int material_grey_800 = 0x7f060177;
    public static final int material_grey_850 = 0x7f060178;
    public static final int material_grey_900 = 0x7f060179;
    public static final int material_on_background_disabled = 0x7f06017a;
    public static final int material_on_background_emphasis_high_type = 0x7f06017b;
    public static final int material_on_background_emphasis_medium = 0x7f06017c;
    public static final int material_on_primary_disabled = 0x7f06017d;
    public static final int material_on_primary_emphasis_high_type = 0x7f06017e;
    public static final int material_on_primary_emphasis_medium = 0x7f06017f;
    public static final int material_on_surface_disabled = 0x7f060180;
    public static final int material_on_surface_emphasis_high_type = 0x7f060181;
    public static final int material_on_surface_emphasis_medium = 0x7f060182;
    /**
     * The mtrl_ entries run without a single gap from 0x7f060183 to 0x7f0601b6, which is 52 fields
     * on 52 consecutive values. The jump resumes at notification_action_color_filter, which takes
     * 0x7f0601b8.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060183;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060184;
    public static final int mtrl_bottom_nav_item_tint = 0x7f060185;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f060186;
    public static final int mtrl_btn_bg_color_selector = 0x7f060187;
    public static final int mtrl_btn_ripple_color = 0x7f060188;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060189;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06018a;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06018b;
    public static final int mtrl_btn_text_color_disabled = 0x7f06018c;
    public static final int mtrl_btn_text_color_selector = 0x7f06018d;
    public static final int mtrl_btn_transparent_bg_color = 0x7f06018e;
    public static final int mtrl_calendar_item_stroke_color = 0x7f06018f;
    public static final int mtrl_calendar_selected_range = 0x7f060190;
    public static final int mtrl_card_view_foreground = 0x7f060191;
    public static final int mtrl_card_view_ripple = 0x7f060192;
    public static final int mtrl_chip_background_color = 0x7f060193;
    public static final int mtrl_chip_close_icon_tint = 0x7f060194;
    public static final int mtrl_chip_ripple_color = 0x7f060195;
    public static final int mtrl_chip_surface_color = 0x7f060196;
    public static final int mtrl_chip_text_color = 0x7f060197;
    public static final int mtrl_choice_chip_background_color = 0x7f060198;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060199;
    public static final int mtrl_choice_chip_text_color = 0x7f06019a;
    public static final int mtrl_error = 0x7f06019b;
    public static final int mtrl_extended_fab_bg_color_selector = 0x7f06019c;
    public static final int mtrl_extended_fab_ripple_color = 0x7f06019d;
    public static final int mtrl_extended_fab_text_color_selector = 0x7f06019e;
    public static final int mtrl_fab_ripple_color = 0x7f06019f;
    public static final int mtrl_filled_background_color = 0x7f0601a0;
    public static final int mtrl_filled_icon_tint = 0x7f0601a1;
    public static final int mtrl_filled_stroke_color = 0x7f0601a2;
    public static final int mtrl_indicator_text_color = 0x7f0601a3;
    public static final int mtrl_navigation_item_background_color = 0x7f0601a4;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0601a5;
    public static final int mtrl_navigation_item_text_color = 0x7f0601a6;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0601a7;
    public static final int mtrl_outlined_icon_tint = 0x7f0601a8;
    public static final int mtrl_outlined_stroke_color = 0x7f0601a9;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0601aa;
    public static final int mtrl_scrim_color = 0x7f0601ab;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0601ac;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0601ad;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601ae;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601af;
    public static final int mtrl_tabs_ripple_color = 0x7f0601b0;
    /**
     * mtrl_text_btn_text_color_selector follows every mtrl_tabs_ name because a precedes e.
     * mtrl_textinput_ names follow it because '_' (95) precedes i (105).
     */
    public static final int mtrl_text_btn_text_color_selector = 0x7f0601b1;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601b2;
    public static final int mtrl_textinput_disabled_color = 0x7f0601b3;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601b4;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0601b5;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601b6;
    public static final int notification_action_color_filter = 0x7f0601b8;
    public static final int notification_icon_bg_color = 0x7f0601b9;
    public static final int notification_material_background_media_default_color = 0x7f0601ba;
    /**
     * primary_dark_material_dark and primary_dark_material_light (0x7f0601bb, 0x7f0601bc) come
     * before primary_material_dark (0x7f0601bd) because d precedes m at the first differing
     * character.
     */
    public static final int primary_dark_material_dark = 0x7f0601bb;
    public static final int primary_dark_material_light = 0x7f0601bc;
    public static final int primary_material_dark = 0x7f0601bd;
    public static final int primary_material_light = 0x7f0601be;
    public static final int primary_text_default_material_dark = 0x7f0601bf;
    public static final int primary_text_default_material_light = 0x7f0601c0;
    public static final int primary_text_disabled_material_dark = 0x7f0601c1;
    public static final int primary_text_disabled_material_light = 0x7f0601c2;
    public static final int radio_border_color = 0x7f0601c3;
    public static final int radio_text_color = 0x7f0601c4;
    public static final int ripple_material_dark = 0x7f0601c8;
    public static final int ripple_material_light = 0x7f0601c9;
    public static final int secondary_text_default_material_dark = 0x7f0601ca;
    public static final int secondary_text_default_material_light = 0x7f0601cb;
    public static final int secondary_text_disabled_material_dark = 0x7f0601cc;
    public static final int secondary_text_disabled_material_light = 0x7f0601cd;
    public static final int select_color = 0x7f0601ce;
    /**
     * splashColor at 0x7f0601d9 follows select_color at 0x7f0601ce, a jump of eleven.
     * splashFontColor then continues at 0x7f0601da.
     */
    public static final int splashColor = 0x7f0601d9;
    public static final int splashFontColor = 0x7f0601da;
    public static final int star_background_color = 0x7f0601db;
    public static final int style_color = 0x7f0601dd;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601de;
    public static final int switch_thumb_disabled_material_light = 0x7f0601df;
    public static final int switch_thumb_material_dark = 0x7f0601e0;
    public static final int switch_thumb_material_light = 0x7f0601e1;
    public static final int switch_thumb_normal_material_dark = 0x7f0601e2;
    public static final int switch_thumb_normal_material_light = 0x7f0601e3;
    public static final int tab_indicator_color = 0x7f0601e4;
    public static final int test_mtrl_calendar_day = 0x7f0601e5;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601e6;
    /**
     * theme_blue and theme_color are distinct adjacent constants, 0x7f0601e8 and 0x7f0601e9. Code
     * expecting one must not be handed the other.
     */
    public static final int theme_blue = 0x7f0601e8;
    public static final int theme_color = 0x7f0601e9;
    /**
     * titleBackButtonColor sorts before the titleBar names because c (99) precedes r (114). The
     * titleBar group itself runs Color, SubTextColor, TextColor by their first differing capital.
     */
    public static final int titleBackButtonColor = 0x7f0601ea;
    public static final int titleBarColor = 0x7f0601eb;
    public static final int titleBarSubTextColor = 0x7f0601ec;
    public static final int titleBarTextColor = 0x7f0601ed;
    public static final int tooltip_background_dark = 0x7f0601ee;
    public static final int tooltip_background_light = 0x7f0601ef;
    /**
     * white takes 0x7f0601f5 after tooltip_background_light at 0x7f0601ef, with five values
     * skipped.
     */
    public static final int white = 0x7f0601f5;
    public static final int windBackgroundColor = 0x7f0601f6;
    /**
     * Highest value in the table: 0x7f0601f7, which is 2131100151 decimal. The span from
     * 0x7f060000 covers 504 numbers, but only 405 fields hold one, because of the gaps noted
     * above.
     */
    public static final int windowBackground = 0x7f0601f7;
}
