package com.velvera.live.main.matchschedule

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day helpers of the schedule lists; times are in milliseconds.
 */
class ScheduleUtil {
    companion object {
        /**
         * Calendar uses the device's default time zone, so two instants can be the same day in one
         * zone and different days in another.
         */
        fun isSameDay(ms1: Long, ms2: Long): Boolean {
            val c1 = Calendar.getInstance().apply { timeInMillis = ms1 }
            val c2 = Calendar.getInstance().apply { timeInMillis = ms2 }
            // Year and day of year together; day of year alone would match the same date in
            // different years.
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                    c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
        }

        /** The day of the given time with its weekday, e.g. "2024-03-05 Tuesday" in English. */
        fun getDateString(yyyyMMdd: Long, locale: Locale): String =
            SimpleDateFormat("yyyy-MM-dd EEEE", locale).format(Date(yyyyMMdd))
    }
}
