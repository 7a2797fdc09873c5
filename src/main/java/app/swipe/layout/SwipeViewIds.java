/*
 * Holds fixed integer view identifiers under names, so callers compare against a constant rather
 * than a literal. Each value is distinct.
 */
package app.swipe.layout;

public final class SwipeViewIds {
    public static final int above = 2131361807;
    public static final int blew = 2131361958;
    public static final int classic = 2131362092;
    public static final int scale = 2131363049;
    public static final int swipe_load_more_footer = 2131363153;
    public static final int swipe_refresh_header = 2131363154;
    public static final int swipe_target = 2131363156;
}
