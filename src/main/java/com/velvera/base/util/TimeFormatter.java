package com.velvera.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text.
 */
public class TimeFormatter {

    public static String format(long millis, String pattern) {
        // Uses the device's locale, so month and day names follow it.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A duration in seconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String format(int seconds) {
        // Negative durations show as zero. For example, 3725 gives "1:02:05" and 59 gives "00:59".
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return intToTime(s);
    }

    /**
     * Seconds as a clock of minutes and seconds (mm:ss; minutes go past 59, as in 90:00).
     */
    public static String intToTime(int seconds) {
        int s = Math.max(seconds, 0);
        // 5400 gives "90:00".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
