/*
 * Initializer for the team-stat live data: invoke returns a new empty MutableLiveData, and the
 * stateless shared INSTANCE is handed to LazyKt.lazy, which calls it once on first access.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.TeamStat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BasketballStatViewModel$teamStat$2 extends Lambda<MutableLiveData<List<TeamStat>>> implements Function0<MutableLiveData<List<TeamStat>>> {
    public static final BasketballStatViewModel$teamStat$2 INSTANCE = new BasketballStatViewModel$teamStat$2();

    public BasketballStatViewModel$teamStat$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<TeamStat>> invoke() {
        return new MutableLiveData();
    }
}
