package com.solrenor.lib.entity;

/**
 * Score push shown in the floating match box.
 */
public class MsgNotifyContent {
    /**
     * The score fields arrive nested under the push's data object, not at its top level.
     */
    public Data data;

    public static class Data {
        public String home_name;
        public String away_name;
        public int home_score;
        public int away_score;
        public String title;
        public String time;
        public int match_type;
        public String match_id;
    }
}
