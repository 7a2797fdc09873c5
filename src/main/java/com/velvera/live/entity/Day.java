/*
 * Represents one day tied to its Month, with the day number and the enable flag fixed at
 * construction.
 */
package com.velvera.live.entity;

public final class Day {
    public final boolean enable;

    /**
     * The only mutable field; it starts at 0 and changes only through setCount.
     */
    public int count;
    public final int day;

    public final Month month;

    public Day(Month month, int day, boolean enable) {
        this.month = month;
        this.day = day;
        this.enable = enable;
    }


    public final int getCount() {
        return this.count;
    }

    public final int getDay() {
        return this.day;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final Month getMonth() {
        return this.month;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
