/*
 * Maps attribute names to positions in one integer array. Each index constant is the slot in
 * SwipeToLoadLayout for the attribute it names, numbered 0 to 17 in alphabetical order of the
 * names, which matches the array's 18 entries.
 */
package app.swipe.layout;

public final class SwipeStyleable {
    /**
     * Assigned once in the static initializer, before any index constant can be used with it.
     */
    public static final int[] SwipeToLoadLayout;
    /**
     * The constants are positions, not attribute values; this one selects element 0 of the array.
     */
    public static final int SwipeToLoadLayout_default_to_loading_more_scrolling_duration = 0;
    public static final int SwipeToLoadLayout_default_to_refreshing_scrolling_duration = 1;
    public static final int SwipeToLoadLayout_drag_ratio = 2;
    public static final int SwipeToLoadLayout_load_more_complete_delay_duration = 3;
    public static final int SwipeToLoadLayout_load_more_complete_to_default_scrolling_duration = 4;
    public static final int SwipeToLoadLayout_load_more_enabled = 5;
    public static final int SwipeToLoadLayout_load_more_final_drag_offset = 6;
    public static final int SwipeToLoadLayout_load_more_trigger_offset = 7;
    public static final int SwipeToLoadLayout_refresh_complete_delay_duration = 8;
    public static final int SwipeToLoadLayout_refresh_complete_to_default_scrolling_duration = 9;
    public static final int SwipeToLoadLayout_refresh_enabled = 10;
    public static final int SwipeToLoadLayout_refresh_final_drag_offset = 11;
    public static final int SwipeToLoadLayout_refresh_trigger_offset = 12;
    public static final int SwipeToLoadLayout_release_to_loading_more_scrolling_duration = 13;
    public static final int SwipeToLoadLayout_release_to_refreshing_scrolling_duration = 14;
    public static final int SwipeToLoadLayout_swipe_style = 15;
    public static final int SwipeToLoadLayout_swiping_to_load_more_to_default_scrolling_duration = 16;
    public static final int SwipeToLoadLayout_swiping_to_refresh_to_default_scrolling_duration = 17;

    static {
        // The entries are in ascending numeric order. Inserting or moving one shifts every later
        // slot, so the index constants must change with it.
        int[] iArr = {2130968819, 2130968820, 2130968840, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969302, 2130969303, 2130969304};
        SwipeToLoadLayout = iArr;
    }
}
