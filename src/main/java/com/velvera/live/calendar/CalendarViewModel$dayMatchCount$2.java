/*
 * A singleton zero-argument function that creates an empty MutableLiveData for per-day match
 * counts. CalendarViewModel passes it to LazyKt.lazy, so each view model gets one holder, created
 * on first read.
 */
package com.velvera.live.calendar;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarViewModel$dayMatchCount$2 extends Lambda<MutableLiveData<SparseIntArray>> implements Function0<MutableLiveData<SparseIntArray>> {
    public static final CalendarViewModel$dayMatchCount$2 INSTANCE = new CalendarViewModel$dayMatchCount$2();

    public CalendarViewModel$dayMatchCount$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<SparseIntArray> invoke() {
        return new MutableLiveData();
    }
}
