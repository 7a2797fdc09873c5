/*
 * Defines named int constants, one per name, in a final class with no methods or state, read
 * elsewhere only through their names. Each field is a constant variable, so the compiler copies
 * its literal into every class that reads it, and a changed value takes effect there only after
 * recompiling. All values lie between 2131623959 and 2131624359, above every IdRes value, so no
 * constant here equals one there.
 */
package app.player;

public final class DrawableRes2 {

    public static final int f7login = 2131623959;

    public static final int gift_icon = 2131623966;

    public static final int ic_back_white = 2131623989;

    public static final int ic_change_router = 2131623997;

    public static final int ic_copy = 2131624019;

    public static final int ic_danmu_off = 2131624020;

    public static final int ic_danmu_on = 2131624021;

    public static final int ic_domain_btn = 2131624025;

    public static final int ic_fanhui = 2131624033;

    public static final int ic_hzh = 2131624064;

    public static final int ic_logo = 2131624077;

    /**
     * ic_p1080 (2131624095) is the smallest of the four ic_p fields, so their values do not rise
     * with the number in the name.
     */
    public static final int ic_p1080 = 2131624095;

    public static final int ic_p360 = 2131624096;

    public static final int ic_p540 = 2131624097;

    public static final int ic_p720 = 2131624098;

    public static final int ic_player_back = 2131624105;

    public static final int ic_player_forward = 2131624107;

    public static final int ic_player_report = 2131624113;

    public static final int ic_player_share = 2131624114;

    public static final int ic_remote_play = 2131624125;

    public static final int ic_star = 2131624151;

    public static final int icon_roll_01 = 2131624268;

    public static final int icon_welcome = 2131624285;

    public static final int img_empty = 2131624315;

    public static final int img_no_net = 2131624322;

    public static final int lauch = 2131624334;

    public static final int logo = 2131624344;

    /**
     * nav_hov1 to nav_hov5 take 2131624350 to 2131624354 and nav_mo1 to nav_mo5 take the next
     * five, so each nav_mo value equals its nav_hov value plus 5 (nav_mo3 = 2131624352 + 5 =
     * 2131624357); nothing beyond the literals ties them together.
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

    /**
     * Unlike the fields above, the remaining ic_player values are not in ascending order; together
     * with the four earlier ic_player fields they fill 2131624105 to 2131624116 exactly, twelve
     * values with no gaps.
     */
    public static final int ic_player_pause = 2131624109;

    public static final int ic_player_volume = 2131624116;

    public static final int ic_player_fullscreen = 2131624108;

    public static final int ic_player_small = 2131624115;

    public static final int ic_player_play_big = 2131624112;

    public static final int ic_player_play = 2131624111;

    public static final int ic_player_pause_big = 2131624110;

    public static final int ic_player_brightness = 2131624106;

}
