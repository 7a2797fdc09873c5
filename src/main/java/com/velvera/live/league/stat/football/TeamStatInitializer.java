/*
 * A zero-argument factory handed to LazyKt.lazy that creates the empty MutableLiveData behind the
 * team ranking; it holds no value until one is set.
 */
package com.velvera.live.league.stat.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.FootballStat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TeamStatInitializer extends Lambda<MutableLiveData<List<? extends FootballStat.Stat>>> implements Function0<MutableLiveData<List<? extends FootballStat.Stat>>> {
    /**
     * One shared INSTANCE; each call returns a new LiveData, so each view model gets its own.
     */
    public static final TeamStatInitializer INSTANCE = new TeamStatInitializer();

    public TeamStatInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends FootballStat.Stat>> invoke() {
        return new MutableLiveData<>();
    }
}
