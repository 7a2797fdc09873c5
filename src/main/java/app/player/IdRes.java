/*
 * Defines a flat table of named int identifiers with no methods or shared state, read elsewhere
 * only through their names. Every initializer is a literal, so each field is a constant variable:
 * the compiler copies the number into each class that reads it, and a changed value reaches those
 * classes only after they are recompiled. Values strictly increase in declaration order, so no two
 * fields share a value and any set of them can appear together as case labels in one switch
 * without a duplicate-label error. The 430 values span 2131361793 to 2131363747, a range of 1955
 * integers, so most integers inside that range have no name here.
 */
package app.player;

public final class IdRes {
    /**
     * Names are ordered by character code rather than case-insensitively, so these four upper-case
     * names come first: BOTTOM_END (2131361793) precedes above (2131361807) because 'B' sorts
     * before 'a'. The corners are not evenly spaced; BOTTOM_START and TOP_END differ by 10, so one
     * corner's value cannot be computed from another.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    public static final int above = 2131361807;
    /**
     * This value, 2131361808, sits directly below accessibility_custom_action_0, so a range
     * starting here would take in one field that is not a custom action.
     */
    public static final int accessibility_action_clickable_span = 2131361808;
    /**
     * The 32 custom-action fields fill 2131361809 through 2131361840 with no gaps (1840 - 1809 + 1
     * = 32), but in text order of their suffixes, not numeric order: _1 is 2131361810, _10 is
     * 2131361811 and _2 is 2131361821. Adding an index to _0 therefore picks the wrong field; for
     * index 2 it yields 2131361811, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    /**
     * _2 (2131361821) falls between _19 and _20, because as text '2' sorts after '19' and before
     * '20'.
     */
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    /**
     * _9, at 2131361840, closes the run; the next field, action0, is 2131361848, so the values
     * 2131361841 to 2131361847 carry no name in this table.
     */
    public static final int accessibility_custom_action_9 = 2131361840;
    /**
     * action0 (2131361848) is separated by one unnamed value from the group that starts at
     * action_bar (2131361850), and that group runs to action_text (2131361866) with no gaps, 17
     * values in all.
     */
    public static final int action0 = 2131361848;
    public static final int action_bar = 2131361850;
    public static final int action_bar_activity_content = 2131361851;
    public static final int action_bar_container = 2131361852;
    public static final int action_bar_root = 2131361853;
    public static final int action_bar_spinner = 2131361854;
    public static final int action_bar_subtitle = 2131361855;
    public static final int action_bar_title = 2131361856;
    public static final int action_container = 2131361857;
    public static final int action_context_bar = 2131361858;
    public static final int action_divider = 2131361859;
    public static final int action_image = 2131361860;
    public static final int action_menu_divider = 2131361861;
    public static final int action_menu_presenter = 2131361862;
    public static final int action_mode_bar = 2131361863;
    public static final int action_mode_bar_stub = 2131361864;
    public static final int action_mode_close_button = 2131361865;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    /**
     * ad_full_id, ad_small_id and ad_time are consecutive (2131361871 to 2131361873), while
     * full_id and small_id further down hold unrelated values, so the ad_ and plain forms are not
     * interchangeable.
     */
    public static final int ad_full_id = 2131361871;
    public static final int ad_small_id = 2131361872;
    public static final int ad_time = 2131361873;
    public static final int add = 2131361874;
    public static final int agentweb_webview_id = 2131361878;
    public static final int alertTitle = 2131361896;
    public static final int always = 2131361898;
    /**
     * The three app_video_brightness fields are consecutive, 2131361904 to 2131361906; the box and
     * icon values equal the base value plus 1 and plus 2 here, but nothing beyond the literals
     * ties them together.
     */
    public static final int app_video_brightness = 2131361904;
    public static final int app_video_brightness_box = 2131361905;
    public static final int app_video_brightness_icon = 2131361906;
    public static final int async = 2131361911;
    public static final int auto = 2131361916;
    /**
     * back10s (2131361929) and forward10s (2131362351) are 422 apart, so one cannot be derived
     * from the other.
     */
    public static final int back = 2131361928;
    public static final int back10s = 2131361929;
    public static final int backForward = 2131361932;
    public static final int back_tiny = 2131361933;
    public static final int baseline = 2131361950;
    public static final int blew = 2131361958;
    public static final int blocking = 2131361959;
    public static final int bottom = 2131361960;
    public static final int bottom_progressbar = 2131361962;
    /**
     * Gaps between neighbours vary with no pattern: bottom_progressbar is 2131361962 and
     * buttonPanel jumps to 2131362016, a difference of 54.
     */
    public static final int buttonPanel = 2131362016;
    public static final int cancel_action = 2131362039;
    public static final int cancel_button = 2131362040;
    public static final int center = 2131362058;
    public static final int changeValueLayout = 2131362063;
    public static final int checkbox = 2131362084;
    public static final int checked = 2131362085;
    public static final int chip = 2131362086;
    public static final int chip_group = 2131362087;
    public static final int chronometer = 2131362088;
    public static final int classic = 2131362092;
    public static final int clear_text = 2131362095;
    public static final int column = 2131362103;
    public static final int column_reverse = 2131362104;
    public static final int confirm_button = 2131362109;
    public static final int container = 2131362110;
    public static final int content = 2131362112;
    public static final int contentPanel = 2131362113;
    public static final int coordinator = 2131362115;
    public static final int current = 2131362123;
    public static final int custom = 2131362124;
    public static final int customPanel = 2131362125;
    public static final int cut = 2131362126;
    /**
     * Related names are spread out because ordering is by name: danmu is 2131362167, editDanmu
     * 2131362205, lvInputDanmu 2131362658 and tvDanmu 2131363316.
     */
    public static final int danmu = 2131362167;
    public static final int date_picker_actions = 2131362171;
    public static final int decor_content_parent = 2131362176;
    public static final int default_activity_button = 2131362177;
    public static final int design_bottom_sheet = 2131362181;
    public static final int design_menu_item_action_area = 2131362182;
    public static final int design_menu_item_action_area_stub = 2131362183;
    public static final int design_menu_item_text = 2131362184;
    public static final int design_navigation_view = 2131362185;
    public static final int dialog_button = 2131362187;
    public static final int dropdown_menu = 2131362198;
    public static final int duration_image_tip = 2131362199;
    public static final int duration_progressbar = 2131362200;
    public static final int editDanmu = 2131362205;
    public static final int edit_query = 2131362217;
    public static final int end = 2131362222;
    public static final int end_padder = 2131362226;
    public static final int errorBackButton = 2131362229;
    public static final int errorRetryButton = 2131362230;
    public static final int errorView = 2131362231;
    /**
     * The exo_ fields form the longest gap-free run, 47 values from 2131362253 to 2131362299 (2299
     * - 2253 + 1 = 47), one per field in name order, so a range check over those bounds matches
     * exactly these 47 fields.
     */
    public static final int exo_ad_overlay = 2131362253;
    public static final int exo_artwork = 2131362254;
    public static final int exo_basic_controls = 2131362255;
    public static final int exo_bottom_bar = 2131362256;
    public static final int exo_buffering = 2131362257;
    public static final int exo_center_controls = 2131362258;
    public static final int exo_check = 2131362259;
    public static final int exo_content_frame = 2131362260;
    public static final int exo_controller = 2131362261;
    public static final int exo_controller_placeholder = 2131362262;
    public static final int exo_controls_background = 2131362263;
    public static final int exo_duration = 2131362264;
    public static final int exo_error_message = 2131362265;
    public static final int exo_extra_controls = 2131362266;
    public static final int exo_extra_controls_scroll_view = 2131362267;
    public static final int exo_ffwd = 2131362268;
    public static final int exo_ffwd_with_amount = 2131362269;
    public static final int exo_fullscreen = 2131362270;
    public static final int exo_icon = 2131362271;
    public static final int exo_main_text = 2131362272;
    public static final int exo_minimal_controls = 2131362273;
    public static final int exo_minimal_fullscreen = 2131362274;
    public static final int exo_next = 2131362275;
    public static final int exo_overflow_hide = 2131362276;
    public static final int exo_overflow_show = 2131362277;
    public static final int exo_overlay = 2131362278;
    public static final int exo_pause = 2131362279;
    public static final int exo_play = 2131362280;
    public static final int exo_play_pause = 2131362281;
    public static final int exo_position = 2131362282;
    public static final int exo_prev = 2131362283;
    public static final int exo_progress = 2131362284;
    public static final int exo_progress_placeholder = 2131362285;
    public static final int exo_repeat_toggle = 2131362286;
    public static final int exo_rew = 2131362287;
    public static final int exo_rew_with_amount = 2131362288;
    public static final int exo_settings = 2131362289;
    public static final int exo_settings_listview = 2131362290;
    public static final int exo_shuffle = 2131362291;
    public static final int exo_shutter = 2131362292;
    public static final int exo_sub_text = 2131362293;
    public static final int exo_subtitle = 2131362294;
    public static final int exo_subtitles = 2131362295;
    public static final int exo_text = 2131362296;
    public static final int exo_time = 2131362297;
    public static final int exo_track_selection_view = 2131362298;
    public static final int exo_vr = 2131362299;
    public static final int expand_activities_button = 2131362301;
    public static final int expanded_menu = 2131362302;
    public static final int fade = 2131362306;
    public static final int fill = 2131362325;
    public static final int filled = 2131362328;
    public static final int filter_chip = 2131362330;
    public static final int fit = 2131362334;
    public static final int fixed = 2131362336;
    public static final int fixed_height = 2131362337;
    public static final int fixed_width = 2131362338;
    public static final int fl_content = 2131362340;
    public static final int fl_fragment = 2131362341;
    public static final int flex_end = 2131362342;
    public static final int flex_start = 2131362343;
    public static final int forever = 2131362347;
    public static final int forward10s = 2131362351;
    public static final int fragment_container_view_tag = 2131362357;
    /**
     * full_id (2131362359) and fullscreen (2131362360) are adjacent yet distinct, as are
     * small_close and small_id later; an off-by-one slip between such neighbours gives a valid but
     * different identifier rather than a compile error.
     */
    public static final int full_id = 2131362359;
    public static final int fullscreen = 2131362360;
    public static final int ghost_view = 2131362362;
    public static final int ghost_view_holder = 2131362363;
    public static final int glide_custom_view_target_tag = 2131362365;
    public static final int gone = 2131362366;
    public static final int group_divider = 2131362382;
    public static final int home = 2131362396;
    public static final int icon = 2131362421;
    public static final int icon_group = 2131362423;
    public static final int image = 2131362426;
    /**
     * image (2131362426) to info (2131362484) is a step of 58, so values between them have no name
     * here.
     */
    public static final int info = 2131362484;
    public static final int invisible = 2131362488;
    public static final int italic = 2131362495;
    public static final int item_touch_helper_previous_elevation = 2131362505;
    /**
     * Names starting with iv followed by an upper-case letter, such as ivChangeRouter
     * (2131362512), come before iv_back (2131362562), since upper-case letters sort below the
     * underscore in character code; the same holds for the tv names further down.
     */
    public static final int ivChangeRouter = 2131362512;
    public static final int ivImage = 2131362529;
    public static final int ivP = 2131362538;
    public static final int ivPicInPic = 2131362539;
    public static final int ivQRCode = 2131362546;
    public static final int ivRemotePlay = 2131362550;
    public static final int ivShare = 2131362553;
    public static final int ivValueType = 2131362559;
    /**
     * iv_back (2131362562), back (2131361928) and back_tiny (2131361933) are three separate
     * values, so one cannot stand in for another.
     */
    public static final int iv_back = 2131362562;
    public static final int iv_empty = 2131362565;
    public static final int jump_ad = 2131362570;
    public static final int labeled = 2131362576;
    public static final int largeLabel = 2131362577;
    public static final int layout_bottom = 2131362585;
    public static final int layout_top = 2131362586;
    public static final int left = 2131362588;
    public static final int line1 = 2131362600;
    public static final int line3 = 2131362601;
    public static final int listMode = 2131362613;
    public static final int list_item = 2131362614;
    public static final int ll_buttons = 2131362619;
    public static final int ll_menu = 2131362620;
    /**
     * loading (2131362626) and loading_view (2131362631) are five apart, and pb_loading,
     * tv_loading and vs_loading sit elsewhere in the table at 2131362811, 2131363662 and
     * 2131363720.
     */
    public static final int loading = 2131362626;
    public static final int loading_view = 2131362631;
    public static final int lock_screen = 2131362632;
    public static final int lvDot = 2131362649;
    public static final int lvInputDanmu = 2131362658;
    public static final int lvVideoMarquee = 2131362685;
    public static final int mainframe_error_container_id = 2131362688;
    public static final int mainframe_error_viewsub_id = 2131362689;
    public static final int masked = 2131362691;
    public static final int media_actions = 2131362703;
    public static final int media_controller_compat_view_tag = 2131362704;
    public static final int message = 2131362705;
    public static final int mini = 2131362713;
    /**
     * The six month_ fields run without gaps from 2131362714 to 2131362719, and the mtrl_ fields
     * that follow hold another 20 consecutive values, 2131362728 to 2131362747.
     */
    public static final int month_grid = 2131362714;
    public static final int month_navigation_bar = 2131362715;
    public static final int month_navigation_fragment_toggle = 2131362716;
    public static final int month_navigation_next = 2131362717;
    public static final int month_navigation_previous = 2131362718;
    public static final int month_title = 2131362719;
    public static final int mtrl_calendar_day_selector_frame = 2131362728;
    public static final int mtrl_calendar_days_of_week = 2131362729;
    public static final int mtrl_calendar_frame = 2131362730;
    public static final int mtrl_calendar_main_pane = 2131362731;
    public static final int mtrl_calendar_months = 2131362732;
    public static final int mtrl_calendar_selection_frame = 2131362733;
    public static final int mtrl_calendar_text_input_frame = 2131362734;
    public static final int mtrl_calendar_year_selector_frame = 2131362735;
    public static final int mtrl_card_checked_layer_id = 2131362736;
    public static final int mtrl_child_content_container = 2131362737;
    public static final int mtrl_internal_children_alpha_tag = 2131362738;
    public static final int mtrl_picker_fullscreen = 2131362739;
    public static final int mtrl_picker_header = 2131362740;
    public static final int mtrl_picker_header_selection_text = 2131362741;
    public static final int mtrl_picker_header_title_and_selection = 2131362742;
    public static final int mtrl_picker_header_toggle = 2131362743;
    public static final int mtrl_picker_text_input_date = 2131362744;
    public static final int mtrl_picker_text_input_range_end = 2131362745;
    public static final int mtrl_picker_text_input_range_start = 2131362746;
    public static final int mtrl_picker_title_text = 2131362747;
    public static final int multiply = 2131362748;
    public static final int navigation_header_container = 2131362760;
    public static final int never = 2131362766;
    public static final int none = 2131362772;
    public static final int normal = 2131362773;
    public static final int notification_background = 2131362779;
    public static final int notification_main_column = 2131362780;
    public static final int notification_main_column_container = 2131362781;
    public static final int nowrap = 2131362782;
    public static final int off = 2131362783;
    public static final int on = 2131362787;
    public static final int outline = 2131362793;
    public static final int packed = 2131362794;
    public static final int parallax = 2131362804;
    public static final int parent = 2131362805;
    public static final int parentPanel = 2131362806;
    public static final int parent_matrix = 2131362807;
    public static final int password_toggle = 2131362808;
    public static final int pausePlayBig = 2131362809;
    public static final int pb_loading = 2131362811;
    public static final int percent = 2131362813;
    public static final int pin = 2131362836;
    public static final int preview_layout = 2131362846;
    public static final int progress = 2131362851;
    public static final int progress_circular = 2131362853;
    public static final int progress_horizontal = 2131362854;
    /**
     * qrCodeView (2131362892) and ivQRCode (2131362546) are separate fields 346 apart; neither
     * value can be reached from the other.
     */
    public static final int qrCodeView = 2131362892;
    public static final int radio = 2131362897;
    /**
     * recyclerView (2131362959) and recycler_view (2131362960) differ only in spelling style yet
     * are distinct consecutive values, so using one where the other is meant compiles and silently
     * yields the other identifier.
     */
    public static final int recyclerView = 2131362959;
    public static final int recycler_view = 2131362960;
    public static final int refreshLayout = 2131362966;
    public static final int right = 2131362978;
    public static final int right_icon = 2131362980;
    public static final int right_side = 2131362981;
    public static final int rounded = 2131362986;
    public static final int row = 2131362988;
    public static final int row_reverse = 2131362989;
    /**
     * Four refresh-related names sit far apart: refreshLayout 2131362966, rrl_refresh 2131362990,
     * srl_refresh 2131363125 and swipeRefreshLayout 2131363150.
     */
    public static final int rrl_refresh = 2131362990;
    /**
     * From rrl_refresh at 2131362990 the sequence jumps by 57 to save_non_transition_alpha at
     * 2131363047.
     */
    public static final int save_non_transition_alpha = 2131363047;
    public static final int save_overlay_view = 2131363048;
    public static final int scale = 2131363049;
    public static final int screen = 2131363051;
    public static final int scrollIndicatorDown = 2131363053;
    public static final int scrollIndicatorUp = 2131363054;
    public static final int scrollView = 2131363055;
    public static final int scrollable = 2131363056;
    public static final int search_badge = 2131363070;
    public static final int search_bar = 2131363071;
    public static final int search_button = 2131363074;
    public static final int search_close_btn = 2131363075;
    public static final int search_edit_frame = 2131363076;
    public static final int search_go_btn = 2131363077;
    public static final int search_mag_icon = 2131363078;
    public static final int search_plate = 2131363079;
    public static final int search_src_text = 2131363080;
    public static final int search_voice_btn = 2131363081;
    public static final int select_dialog_listview = 2131363085;
    public static final int selected = 2131363086;
    public static final int shortcut = 2131363094;
    public static final int slide = 2131363101;
    public static final int smallLabel = 2131363103;
    public static final int small_close = 2131363104;
    public static final int small_id = 2131363105;
    public static final int snackbar_action = 2131363108;
    public static final int snackbar_text = 2131363109;
    public static final int space_around = 2131363113;
    public static final int space_between = 2131363114;
    public static final int space_evenly = 2131363115;
    public static final int spacer = 2131363116;
    /**
     * spherical_gl_surface_view (2131363117), surface_view (2131363148), texture_view (2131363193)
     * and video_decoder_gl_surface_view (2131363697) share a naming theme but no numeric pattern.
     */
    public static final int spherical_gl_surface_view = 2131363117;
    public static final int split_action_bar = 2131363118;
    public static final int spread = 2131363119;
    public static final int spread_inside = 2131363120;
    public static final int src_atop = 2131363122;
    public static final int src_in = 2131363123;
    public static final int src_over = 2131363124;
    public static final int srl_refresh = 2131363125;
    public static final int start = 2131363129;
    public static final int statusBar = 2131363131;
    public static final int statusBarView = 2131363132;
    public static final int status_bar_latest_event_content = 2131363134;
    public static final int stretch = 2131363135;
    public static final int submenuarrow = 2131363136;
    public static final int submit_area = 2131363141;
    /**
     * surface_container (2131363147) and surface_view (2131363148) are consecutive, another
     * neighbouring pair where a one-off mistake stays valid.
     */
    public static final int surface_container = 2131363147;
    public static final int surface_view = 2131363148;
    public static final int swipeRefreshLayout = 2131363150;
    public static final int swipe_load_more_footer = 2131363153;
    public static final int swipe_refresh_header = 2131363154;
    public static final int swipe_target = 2131363156;
    public static final int tabMode = 2131363163;
    /**
     * The eight tag_ fields are consecutive, 2131363169 to 2131363176, and the two test_checkbox
     * fields after them resume at 2131363179.
     */
    public static final int tag_accessibility_actions = 2131363169;
    public static final int tag_accessibility_clickable_spans = 2131363170;
    public static final int tag_accessibility_heading = 2131363171;
    public static final int tag_accessibility_pane_title = 2131363172;
    public static final int tag_screen_reader_focusable = 2131363173;
    public static final int tag_transition_group = 2131363174;
    public static final int tag_unhandled_key_event_manager = 2131363175;
    public static final int tag_unhandled_key_listeners = 2131363176;
    public static final int test_checkbox_android_button_tint = 2131363179;
    public static final int test_checkbox_app_button_tint = 2131363180;
    /**
     * text (2131363181) and text2 (2131363182) are consecutive, but text2 is an independent
     * literal, not computed from text.
     */
    public static final int text = 2131363181;
    public static final int text2 = 2131363182;
    public static final int textSpacerNoButtons = 2131363184;
    public static final int textSpacerNoTitle = 2131363185;
    public static final int text_input_end_icon = 2131363188;
    public static final int text_input_start_icon = 2131363189;
    public static final int textinput_counter = 2131363190;
    public static final int textinput_error = 2131363191;
    public static final int textinput_helper_text = 2131363192;
    public static final int texture_view = 2131363193;
    public static final int thumb = 2131363194;
    public static final int time = 2131363195;
    public static final int title = 2131363201;
    public static final int titleDividerNoCustom = 2131363203;
    public static final int title_bar = 2131363206;
    public static final int title_template = 2131363207;
    public static final int top = 2131363209;
    public static final int topPanel = 2131363211;
    public static final int total = 2131363212;
    public static final int touch_outside = 2131363214;
    public static final int transition_current_scene = 2131363215;
    public static final int transition_layout_save = 2131363216;
    public static final int transition_position = 2131363217;
    public static final int transition_scene_layoutid_cache = 2131363218;
    public static final int transition_transform = 2131363219;
    /**
     * tvDanmu (2131363316) follows transition_transform (2131363219) after a gap of 97, and tvName
     * (2131363481) follows after a further 165, the largest step between neighbours in the table.
     */
    public static final int tvDanmu = 2131363316;
    public static final int tvName = 2131363481;
    public static final int tvRoom = 2131363549;
    public static final int tvTitle = 2131363607;
    public static final int tvValue = 2131363624;
    /**
     * The tv_ fields run from 2131363656 to 2131363668 but skip 2131363661 and 2131363664, so 11
     * names cover 13 values and a range check over those bounds would also admit the two unnamed
     * ones.
     */
    public static final int tv_cancel = 2131363656;
    public static final int tv_copy = 2131363657;
    public static final int tv_current = 2131363658;
    public static final int tv_duration = 2131363659;
    public static final int tv_load_more = 2131363660;
    public static final int tv_loading = 2131363662;
    public static final int tv_no_data = 2131363663;
    public static final int tv_qq = 2131363665;
    public static final int tv_refresh = 2131363666;
    public static final int tv_tip = 2131363667;
    public static final int tv_title = 2131363668;
    public static final int unchecked = 2131363672;
    public static final int uniform = 2131363673;
    public static final int unlabeled = 2131363674;
    public static final int up = 2131363675;
    /**
     * The four utv icon fields are consecutive, 2131363681 to 2131363684, ordered Bottom, Left,
     * Right, Top by name, so value order does not follow a clockwise sweep of the edges.
     */
    public static final int utvBottomIconView = 2131363681;
    public static final int utvLeftIconView = 2131363682;
    public static final int utvRightIconView = 2131363683;
    public static final int utvTopIconView = 2131363684;
    /**
     * videoMarquee (2131363694) and lvVideoMarquee (2131362685) are 1009 apart and unrelated as
     * numbers.
     */
    public static final int videoMarquee = 2131363694;
    public static final int video_decoder_gl_surface_view = 2131363697;
    public static final int view_offset_helper = 2131363706;
    public static final int visible = 2131363709;
    public static final int visible_removing_fragment_view_tag = 2131363710;
    public static final int volume_progressbar = 2131363713;
    /**
     * vs_content, vs_loading, vs_no_data and vs_title_bar take the four consecutive values
     * 2131363719 to 2131363722.
     */
    public static final int vs_content = 2131363719;
    public static final int vs_loading = 2131363720;
    public static final int vs_no_data = 2131363721;
    public static final int vs_title_bar = 2131363722;
    public static final int web_parent_layout_id = 2131363728;
    public static final int web_view = 2131363729;
    public static final int when_playing = 2131363733;
    public static final int widget_container = 2131363734;
    public static final int wrap = 2131363737;
    public static final int wrap_content = 2131363738;
    public static final int wrap_reverse = 2131363739;
    /**
     * zoom, at 2131363747, is the largest value here, still 16119900 below Integer.MAX_VALUE
     * (2147483647), so every field is a positive int and none wraps negative.
     */
    public static final int zoom = 2131363747;

}
