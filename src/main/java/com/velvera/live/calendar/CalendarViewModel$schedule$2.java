/*
 * A singleton zero-argument function that creates an empty MutableLiveData for a day's match list.
 * CalendarViewModel passes it to LazyKt.lazy, so each view model gets one holder, created the
 * first time it is read.
 */
package com.velvera.live.calendar;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CalendarViewModel$schedule$2 extends Lambda<MutableLiveData<List<? extends Match>>> implements Function0<MutableLiveData<List<? extends Match>>> {
    public static final CalendarViewModel$schedule$2 INSTANCE = new CalendarViewModel$schedule$2();

    public CalendarViewModel$schedule$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Match>> invoke() {
        return new MutableLiveData();
    }
}
