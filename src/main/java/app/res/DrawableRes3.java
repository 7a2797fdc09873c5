/*
 * Maps names to fixed int identifiers. The class holds only public static final int fields, so
 * every value is a compile-time constant copied into each class that reads it. After changing a
 * number here, every class that uses it must be recompiled, or it keeps the old value. Values rise
 * strictly from top to bottom in the same order as the names, so no two names share an identifier.
 */
package app.res;

/**
 * The class is final, so it cannot be extended; callers read its fields statically, as in
 * DrawableRes3.logo.
 */
public final class DrawableRes3 {
    /**
     * This is the lowest value in the table, and each later entry is larger, so a misplaced or
     * duplicated number shows up when scanning down the list.
     */
    public static final int app_icon = 2131623937;
    public static final int at = 2131623938;
    /**
     * Values are not always one apart: at is 2131623938 and bg_huih_dk is 2131623941, a gap of
     * three, so the next value cannot be found by adding one to the previous line.
     */
    public static final int bg_huih_dk = 2131623941;
    /**
     * bg_huih_dk and bg_huih_dk1 are separate entries with adjacent values, 2131623941 and
     * 2131623942; swapping the two names would silently swap which value each refers to.
     */
    public static final int bg_huih_dk1 = 2131623942;
    public static final int bg_invite = 2131623943;
    public static final int biaoqing = 2131623944;
    public static final int btn_fenx_lianj = 2131623946;
    public static final int btn_fenx_more = 2131623947;
    public static final int btn_fenx_pic = 2131623948;
    /**
     * call here is 2131623949, while Sounds.call is a different field with value 2131755009, so
     * the class name decides which one a reference gets.
     */
    public static final int call = 2131623949;
    public static final int chat_arrow = 2131623950;
    public static final int default_head = 2131623951;
    public static final int delete = 2131623952;
    /**
     * dy_mc1, dy_mc2, dy_mo1 and dy_mo2 form one unbroken run from 2131623955 to 2131623958.
     */
    public static final int dy_mc1 = 2131623955;
    public static final int dy_mc2 = 2131623956;
    public static final int dy_mo1 = 2131623957;
    public static final int dy_mo2 = 2131623958;
    public static final int f7login = 2131623959;
    public static final int face_delete = 2131623960;
    public static final int fanhui_icon = 2131623961;
    public static final int file_icon = 2131623965;
    public static final int guanbi = 2131623967;
    public static final int guanbi_icon = 2131623968;
    public static final int hongbao2 = 2131623970;
    public static final int hongbao3 = 2131623971;
    public static final int hongbao_bg = 2131623972;
    public static final int hongbao_icon = 2131623973;
    public static final int hongse = 2131623974;
    public static final int ic_add_create = 2131623978;
    public static final int ic_add_img = 2131623980;
    public static final int ic_arrow_down = 2131623985;
    public static final int ic_arrow_right = 2131623986;
    public static final int ic_back = 2131623987;
    public static final int ic_camera = 2131623996;
    public static final int ic_chat_play_icon = 2131624005;
    public static final int ic_check_selected = 2131624008;
    public static final int ic_check_unselectd = 2131624009;
    public static final int ic_close = 2131624011;
    public static final int ic_default_portrait = 2131624022;
    public static final int ic_domain_btn = 2131624025;
    public static final int ic_edit_clear = 2131624029;
    public static final int ic_fanhui = 2131624033;
    public static final int ic_fr_hb_header = 2131624052;
    /**
     * The four ic_input_*_normal entries are contiguous, 2131624066 through 2131624069.
     */
    public static final int ic_input_face_normal = 2131624066;
    public static final int ic_input_keyboard_normal = 2131624067;
    public static final int ic_input_more_normal = 2131624068;
    public static final int ic_input_voice_normal = 2131624069;
    public static final int ic_logo = 2131624077;
    public static final int ic_lxr = 2131624078;
    public static final int ic_message_add = 2131624080;
    public static final int ic_mine_arrow = 2131624082;
    public static final int ic_mine_group = 2131624085;
    public static final int ic_new_friend = 2131624093;
    public static final int ic_photo = 2131624103;
    public static final int ic_ping = 2131624104;
    public static final int ic_point_more = 2131624117;
    public static final int ic_read = 2131624122;
    public static final int ic_search = 2131624136;
    public static final int ic_search_gray = 2131624140;
    public static final int ic_search_user = 2131624141;
    public static final int ic_selected = 2131624142;
    public static final int ic_send = 2131624143;
    public static final int ic_star = 2131624151;
    public static final int ic_switch_close = 2131624152;
    public static final int ic_switch_open = 2131624153;
    public static final int ic_tongzhi = 2131624160;
    public static final int ic_unread = 2131624161;
    /**
     * ic_vip_0 to ic_vip_5 are contiguous, so within this run ic_vip_0 + n equals ic_vip_n, for
     * example 2131624163 + 3 = 2131624166 = ic_vip_3; giving any other field a value inside this
     * range would break that equality.
     */
    public static final int ic_vip_0 = 2131624163;
    public static final int ic_vip_1 = 2131624164;
    public static final int ic_vip_2 = 2131624165;
    public static final int ic_vip_3 = 2131624166;
    public static final int ic_vip_4 = 2131624167;
    public static final int ic_vip_5 = 2131624168;
    /**
     * ic_vip_room_0 to ic_vip_room_8 continue directly after ic_vip_5 (2131624168), starting at
     * 2131624169 and ending at 2131624177: nine values with no gaps.
     */
    public static final int ic_vip_room_0 = 2131624169;
    public static final int ic_vip_room_1 = 2131624170;
    public static final int ic_vip_room_2 = 2131624171;
    public static final int ic_vip_room_3 = 2131624172;
    public static final int ic_vip_room_4 = 2131624173;
    public static final int ic_vip_room_5 = 2131624174;
    public static final int ic_vip_room_6 = 2131624175;
    public static final int ic_vip_room_7 = 2131624176;
    public static final int ic_vip_room_8 = 2131624177;
    /**
     * ic_vip_tab_ starts at 1, not 0: ic_vip_tab_1 is 2131624178 and ic_vip_tab_5 is 2131624182,
     * so ic_vip_tab_n equals 2131624177 + n for n from 1 to 5.
     */
    public static final int ic_vip_tab_1 = 2131624178;
    public static final int ic_vip_tab_2 = 2131624179;
    public static final int ic_vip_tab_3 = 2131624180;
    public static final int ic_vip_tab_4 = 2131624181;
    public static final int ic_vip_tab_5 = 2131624182;
    /**
     * ic_volume_1 to ic_volume_8 are contiguous, 2131624183 to 2131624190, and the two
     * ic_volume_dialog_ entries follow directly at 2131624191 and 2131624192.
     */
    public static final int ic_volume_1 = 2131624183;
    public static final int ic_volume_2 = 2131624184;
    public static final int ic_volume_3 = 2131624185;
    public static final int ic_volume_4 = 2131624186;
    public static final int ic_volume_5 = 2131624187;
    public static final int ic_volume_6 = 2131624188;
    public static final int ic_volume_7 = 2131624189;
    public static final int ic_volume_8 = 2131624190;
    public static final int ic_volume_dialog_cancel = 2131624191;
    public static final int ic_volume_dialog_length_short = 2131624192;
    /**
     * After ic_volume_dialog_length_short the values jump by eleven, from 2131624192 to
     * 2131624203.
     */
    public static final int ic_zhubo = 2131624203;
    public static final int ico_create_group_chat = 2131624204;
    public static final int icon_act_shanchu = 2131624205;
    public static final int icon_back_white = 2131624215;
    public static final int icon_empty = 2131624219;
    public static final int icon_float_call = 2131624220;
    /**
     * icon_foot_hh has no 1 entry; the run covers 2 through 9 at 2131624222 through 2131624229, so
     * icon_foot_hhN equals 2131624220 + N.
     */
    public static final int icon_foot_hh2 = 2131624222;
    public static final int icon_foot_hh3 = 2131624223;
    public static final int icon_foot_hh4 = 2131624224;
    public static final int icon_foot_hh5 = 2131624225;
    public static final int icon_foot_hh6 = 2131624226;
    public static final int icon_foot_hh7 = 2131624227;
    public static final int icon_foot_hh8 = 2131624228;
    public static final int icon_foot_hh9 = 2131624229;
    public static final int icon_fuzhi = 2131624232;
    /**
     * icon_gs_0 to icon_gs_8 are nine contiguous values, so icon_gs_n equals 2131624233 + n, which
     * makes icon_gs_8 equal to 2131624241.
     */
    public static final int icon_gs_0 = 2131624233;
    public static final int icon_gs_1 = 2131624234;
    public static final int icon_gs_2 = 2131624235;
    public static final int icon_gs_3 = 2131624236;
    public static final int icon_gs_4 = 2131624237;
    public static final int icon_gs_5 = 2131624238;
    public static final int icon_gs_6 = 2131624239;
    public static final int icon_gs_7 = 2131624240;
    public static final int icon_gs_8 = 2131624241;
    public static final int icon_guanliy = 2131624243;
    public static final int icon_huih_biaoq = 2131624245;
    public static final int icon_huih_gengd = 2131624246;
    /**
     * icon_huih_guad1, icon_huih_guad2 and icon_huih_guad_blue are three distinct entries,
     * 2131624247 to 2131624249.
     */
    public static final int icon_huih_guad1 = 2131624247;
    public static final int icon_huih_guad2 = 2131624248;
    public static final int icon_huih_guad_blue = 2131624249;
    public static final int icon_huih_yuyin = 2131624250;
    public static final int icon_info = 2131624251;
    public static final int icon_jiet = 2131624252;
    /**
     * The four icon_log_ entries run from 2131624253 to 2131624256 without gaps.
     */
    public static final int icon_log_mm = 2131624253;
    public static final int icon_log_tel = 2131624254;
    public static final int icon_log_yzm = 2131624255;
    public static final int icon_log_zh = 2131624256;
    public static final int icon_pc = 2131624258;
    public static final int icon_pho_send = 2131624259;
    public static final int icon_pin = 2131624260;
    public static final int icon_private_msg = 2131624261;
    public static final int icon_pu = 2131624262;
    public static final int icon_qb_copy = 2131624263;
    public static final int icon_qb_copy1 = 2131624264;
    public static final int icon_qingchu = 2131624265;
    public static final int icon_rig_sao = 2131624267;
    public static final int icon_roll_01 = 2131624268;
    public static final int icon_select_yes = 2131624269;
    public static final int icon_sixin = 2131624271;
    public static final int icon_top_wur = 2131624272;
    public static final int icon_txl_qunl = 2131624273;
    /**
     * The six icon_txl_ entries are contiguous, 2131624273 to 2131624278, and run straight on into
     * the icon_voice_ entries at 2131624279.
     */
    public static final int icon_txl_shouj = 2131624274;
    public static final int icon_txl_tongh = 2131624275;
    public static final int icon_txl_xinx = 2131624276;
    public static final int icon_txl_xinyou = 2131624277;
    public static final int icon_txl_yaoq = 2131624278;
    public static final int icon_voice_close = 2131624279;
    public static final int icon_voice_jt = 2131624280;
    public static final int icon_voice_mcf = 2131624281;
    public static final int icon_voice_mcf1 = 2131624282;
    public static final int icon_voice_ysq = 2131624283;
    public static final int icon_voice_ysq1 = 2131624284;
    public static final int icon_welcome = 2131624285;
    /**
     * The fifteen icon_wod_ entries occupy 2131624286 to 2131624300 with no gaps.
     */
    public static final int icon_wod_act = 2131624286;
    public static final int icon_wod_anchor = 2131624287;
    public static final int icon_wod_erwm = 2131624288;
    public static final int icon_wod_guany = 2131624289;
    public static final int icon_wod_heimd = 2131624290;
    public static final int icon_wod_jinru = 2131624291;
    public static final int icon_wod_kefu = 2131624292;
    public static final int icon_wod_level = 2131624293;
    public static final int icon_wod_ls = 2131624294;
    public static final int icon_wod_qianb = 2131624295;
    public static final int icon_wod_share = 2131624296;
    public static final int icon_wod_shez = 2131624297;
    public static final int icon_wod_yszc = 2131624298;
    public static final int icon_wod_zb = 2131624299;
    public static final int icon_wod_zxkf = 2131624300;
    public static final int icon_xx1_sao = 2131624301;
    public static final int icon_xx_gengd = 2131624302;
    public static final int icon_yh_fasm = 2131624303;
    public static final int icon_yinyong = 2131624304;
    public static final int icon_youke = 2131624305;
    public static final int icon_zhuanfa = 2131624306;
    /**
     * The img_ entries skip several values: img_ads is 2131624307 and img_empty is 2131624315, a
     * gap of eight.
     */
    public static final int img_ads = 2131624307;
    public static final int img_empty = 2131624315;
    public static final int img_no_data = 2131624320;
    public static final int img_no_message = 2131624321;
    public static final int img_no_net = 2131624322;
    public static final int img_rig_shezhi = 2131624324;
    public static final int kai_icon = 2131624330;
    public static final int keqiandao = 2131624332;
    public static final int lauch = 2131624334;
    public static final int login_bg = 2131624343;
    public static final int logo = 2131624344;
    /**
     * message_audio_left, message_audio_right, message_send_fail and minimize are contiguous, from
     * 2131624345 to 2131624348.
     */
    public static final int message_audio_left = 2131624345;
    public static final int message_audio_right = 2131624346;
    public static final int message_send_fail = 2131624347;
    public static final int minimize = 2131624348;
    /**
     * nav_hov1 to nav_hov5 (2131624350 to 2131624354) and nav_mo1 to nav_mo5 (2131624355 to
     * 2131624359) form one run of ten, so nav_moN equals nav_hovN + 5; for N = 3 that is
     * 2131624352 + 5 = 2131624357.
     */
    public static final int nav_hov1 = 2131624350;
    public static final int nav_hov2 = 2131624351;
    public static final int nav_hov3 = 2131624352;
    public static final int nav_hov4 = 2131624353;
    public static final int nav_hov5 = 2131624354;
    public static final int nav_mo1 = 2131624355;
    public static final int nav_mo2 = 2131624356;
    public static final int nav_mo3 = 2131624357;
    public static final int nav_mo4 = 2131624358;
    public static final int nav_mo5 = 2131624359;
    public static final int play_off_btn = 2131624365;
    public static final int prorecord_icon_4 = 2131624366;
    public static final int qingchu = 2131624367;
    public static final int share_line = 2131624374;
    public static final int snap = 2131624382;
    public static final int title_bar_back = 2131624387;
    public static final int tongzhi = 2131624388;
    /**
     * voice_me and voice_other are adjacent, 2131624389 and 2131624390.
     */
    public static final int voice_me = 2131624389;
    public static final int voice_other = 2131624390;
    public static final int warn = 2131624392;
    /**
     * yongh_jians and yongh_tianj close the table at 2131624394 and 2131624395, the two highest
     * values.
     */
    public static final int yongh_jians = 2131624394;
    public static final int yongh_tianj = 2131624395;
}
