/*
 * Models one calendar month and builds its day grid, with year and month in Calendar numbering,
 * where month runs from 0 for January to 11 for December. The lazy today value takes the current
 * date once per instance. The lazy days list gives each date a flag that is true for dates on the
 * open side of today, today included. direction picks that side: with "right", today and later are
 * open, next() never ends and last() stops at today's month. Any other value, null included,
 * mirrors this.
 */
package com.velvera.live.entity;

import com.velvera.base.util.Time;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Calendar;

public final class Month {
    /**
     * Property references for today (index 0) and days (index 1), read by the matching getters.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Month.class), "today", "getToday()Lcom/velvera/live/entity/Day;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Month.class), "days", "getDays()Ljava/util/ArrayList;"))};
    public final Lazy<ArrayList<Day>> days$delegate;
    public final String direction;
    public final int month;
    /**
     * Built on the first getToday() call and kept afterwards, so a Month that lives past midnight
     * keeps the date it first saw.
     */
    public final Lazy<Day> today$delegate;
    public final int year;

    public Month(int year, int month, String direction) {
        this.year = year;
        this.month = month;
        this.direction = direction;
        this.today$delegate = LazyKt.lazy(new Function0<Day>() {
            @Override // kotlin.jvm.functions.Function0
            public final Day invoke() {
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                calendar.setTimeInMillis(Time.getCurrentTime());
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the mask 4 gives
                // this Month a null direction.
                return new Day(new Month(calendar.get(1), calendar.get(2), null, 4, null), calendar.get(5), false);
            }
        });
        this.days$delegate = LazyKt.lazy(new Function0<ArrayList<Day>>() {
            @Override // kotlin.jvm.functions.Function0
            public final ArrayList<Day> invoke() {
                Calendar instance = Calendar.getInstance();
                // Only year, month and day are reset, so the DAY_OF_WEEK read next belongs to the
                // first of this month.
                instance.set(Month.this.getYear(), Month.this.getMonth(), 1);
                ArrayList<Day> arrayList = new ArrayList<>();
                // Field 7 is DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, so the grid's
                // columns start on Sunday: a month that begins on Wednesday (4) gets three null
                // cells first.
                int firstDayOfWeek = instance.get(7);
                // leading blanks before the first day of the month
                for (int i = 1; i < firstDayOfWeek; i++) {
                    arrayList.add(null);
                }
                // Field 5 is DAY_OF_MONTH; getActualMaximum gives the month's real length, e.g. 29
                // for February in a leap year.
                int actualMaximum = instance.getActualMaximum(5);
                if (1 <= actualMaximum) {
                    int day = 1;
                    while (true) {
                        // The flag compares (year, month, day) with today in that order: under
                        // "right" it is true for today and later dates, otherwise for today and
                        // earlier ones.
                        arrayList.add(new Day(Month.this, day, Intrinsics.areEqual(Month.this.getDirection(), "right") ? Month.this.getYear() > Month.this.getToday().getMonth().getYear() || (Month.this.getYear() == Month.this.getToday().getMonth().getYear() && (Month.this.getMonth() > Month.this.getToday().getMonth().getMonth() || (Month.this.getMonth() == Month.this.getToday().getMonth().getMonth() && day >= Month.this.getToday().getDay()))) : Month.this.getYear() < Month.this.getToday().getMonth().getYear() || (Month.this.getYear() == Month.this.getToday().getMonth().getYear() && (Month.this.getMonth() < Month.this.getToday().getMonth().getMonth() || (Month.this.getMonth() == Month.this.getToday().getMonth().getMonth() && day <= Month.this.getToday().getDay())))));
                        if (day == actualMaximum) {
                            break;
                        }
                        day++;
                    }
                }
                // Pads the end with nulls to fill the last week: 3 leading blanks plus 31 days
                // give 34 cells, remainder 6, so one null makes 35.
                int remainder = arrayList.size() % 7;
                if (remainder > 0) {
                    for (int i = 0; i < 7 - remainder; i++) {
                        arrayList.add(null);
                    }
                }
                return arrayList;
            }
        });
    }

    /**
     * Bit 4 of mask means direction was not given, so it becomes null; the marker is ignored.
     */
    public Month(int year, int month, String direction, int mask, DefaultConstructorMarker marker) {
        this(year, month, (mask & 4) != 0 ? null : direction);
    }

    /**
     * Builds the grid on the first call and then returns that same list, so any edits to it
     * persist.
     */
    public final ArrayList<Day> getDays() {
        Lazy lazy = this.days$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    public final String getDirection() {
        return this.direction;
    }

    public final int getMonth() {
        return this.month;
    }

    public final Day getToday() {
        Lazy lazy = this.today$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Day) lazy.getValue();
    }

    public final int getYear() {
        return this.year;
    }

    /**
     * Under "right" returns null when year and month are both at or below today's, e.g. for
     * today's own month; otherwise steps back one month, wrapping January (0) to December (11) of
     * the year before and keeping direction.
     */
    public final Month last() {
        if (Intrinsics.areEqual(this.direction, "right")) {
            if (this.year <= getToday().getMonth().year && this.month <= getToday().getMonth().month) {
                return null;
            }
            int current = this.month;
            return current == 0 ? new Month(this.year - 1, 11, this.direction) : new Month(this.year, current - 1, this.direction);
        }
        int current = this.month;
        return current == 0 ? new Month(this.year - 1, 11, this.direction) : new Month(this.year, current - 1, this.direction);
    }

    /**
     * Under "right" always steps forward, wrapping December (11) to January of the next year; for
     * other directions it returns null when year and month are both at or above today's.
     */
    public final Month next() {
        if (Intrinsics.areEqual(this.direction, "right")) {
            int current = this.month;
            return current == 11 ? new Month(this.year + 1, 0, this.direction) : new Month(this.year, current + 1, this.direction);
        } else if (this.year >= getToday().getMonth().year && this.month >= getToday().getMonth().month) {
            return null;
        } else {
            int current = this.month;
            return current == 11 ? new Month(this.year + 1, 0, this.direction) : new Month(this.year, current + 1, this.direction);
        }
    }
}
