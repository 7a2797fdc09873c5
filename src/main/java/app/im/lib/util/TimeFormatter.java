package app.im.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chat times and durations as text.
 */
public class TimeFormatter {
    /**
     * A duration in seconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String format(int seconds) {
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * A server time, in seconds or (from 10^11 on) in milliseconds.
     */
    public static String format(long time) {
        return format(new Date(time < 100000000000L ? time * 1000 : time));
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static String formatDuration(long seconds) {
        return format((int) seconds);
    }
}
