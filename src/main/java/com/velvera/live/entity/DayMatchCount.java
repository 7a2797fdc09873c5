/*
 * Pairs a date string with a count, both filled by Gson from keys named date and count, with the
 * date text stored as received.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class DayMatchCount {
    public String date;

    public int count;


    public final int getCount() {
        return this.count;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
