/*
 * Pairs an int from with a Day; both are final, and the constructor throws through Kotlin's
 * Intrinsics check when day is null.
 */
package com.velvera.live.event;

import com.velvera.live.entity.Day;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseDateEvent {
    public final int from;
    public final Day day;

    public ChooseDateEvent(int from, Day day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        this.from = from;
        this.day = day;
    }

    public final int getFrom() {
        return this.from;
    }

    public final Day getDay() {
        return this.day;
    }
}
