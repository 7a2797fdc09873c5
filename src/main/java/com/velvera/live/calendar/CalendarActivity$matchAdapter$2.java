/*
 * A singleton zero-argument function that builds a new MatchAdapter each time it is invoked;
 * CalendarActivity hands it to LazyKt.lazy, so the adapter is created on first access.
 */
package com.velvera.live.calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarActivity$matchAdapter$2 extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
    public static final CalendarActivity$matchAdapter$2 INSTANCE = new CalendarActivity$matchAdapter$2();

    public CalendarActivity$matchAdapter$2() {
        super(0);
    }

    @Override
    public final MatchAdapter invoke() {
        return new MatchAdapter();
    }
}
