/*
 * Supplies an empty MutableLiveData for area lists. The shared INSTANCE is passed to LazyKt.lazy
 * in LeagueLibraryViewModel, so each view model builds its holder only when getArea() is first
 * called.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Area;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AreaLiveDataInitializer extends Lambda<MutableLiveData<List<? extends Area>>> implements Function0<MutableLiveData<List<? extends Area>>> {

    public static final AreaLiveDataInitializer INSTANCE = new AreaLiveDataInitializer();

    public AreaLiveDataInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Area>> invoke() {
        return new MutableLiveData();
    }

}
