/*
 * Builds the empty MutableLiveData that LeagueLibraryViewModel.getTodayLeague() returns. Lazy
 * calls invoke on the shared INSTANCE once per view model, and the holder gets its first value
 * when a schedule is grouped or a load fails.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.League;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TodayLeagueLiveDataInitializer extends Lambda<MutableLiveData<List<? extends League>>> implements Function0<MutableLiveData<List<? extends League>>> {

    public static final TodayLeagueLiveDataInitializer INSTANCE = new TodayLeagueLiveDataInitializer();

    public TodayLeagueLiveDataInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends League>> invoke() {
        return new MutableLiveData();
    }

}
