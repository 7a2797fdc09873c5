package com.solrenor.lib.utils;

import app.chat.facade.ChatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the messenger: relative ("5 minutes ago") for times past, dates by pattern.
 * Methods taking an int take seconds; those taking a long take milliseconds, except
 * YMDHM/YMD/MD, which take seconds like the match times they format.
 */
public class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        // SimpleDateFormat is not thread-safe, so a new one is built per call; it uses the device
        // locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** A past time as a relative label; a future one as its date and time. */
    public static String formatTime(long millis) {
        // A time ahead of the device clock cannot be shown as relative, so it shows as date and
        // time.
        if (millis > System.currentTimeMillis()) {
            return format(millis, "MM-dd HH:mm");
        }
        // ChatUtils takes seconds: 90000 ms becomes 90.
        return ChatUtils.formatRelativeTime(millis / 1000);
    }

    public static String formatTime(int seconds) {
        return formatRelativeTime(seconds);
    }

    public static String formatRelativeTime(int seconds) {
        return ChatUtils.formatRelativeTime(seconds);
    }

    public static String a(int seconds) {
        return formatRelativeTime(seconds);
    }

    public static String timeStampTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    private static Calendar calendar(int seconds) {
        Calendar c = Calendar.getInstance();
        // The multiplication is done in long; in int, seconds * 1000 overflows above 2147483 s
        // (about 24.8 days).
        c.setTimeInMillis(seconds * 1000L);
        return c;
    }

    /** The month (0-11) of a time in seconds. */
    public static int getMonth(int seconds) {
        return calendar(seconds).get(Calendar.MONTH);
    }

    public static int getDay(int seconds) {
        return calendar(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static String YMDHM(long seconds) {
        // seconds is a long, so the product does not overflow: 1600000000 becomes 1600000000000
        // ms.
        return format(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    public static String YMD(long seconds) {
        return format(seconds * 1000, "yyyy-MM-dd");
    }

    public static String MD(long seconds) {
        return format(seconds * 1000, "MM-dd");
    }
}
