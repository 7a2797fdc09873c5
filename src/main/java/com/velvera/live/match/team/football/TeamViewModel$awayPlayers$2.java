/*
 * Creates the empty MutableLiveData behind TeamViewModel.getAwayPlayers; the single INSTANCE is
 * handed to LazyKt.lazy, so invoke runs once per view model, on the first read.
 */
package com.velvera.live.match.team.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.FootballPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TeamViewModel$awayPlayers$2 extends Lambda<MutableLiveData<List<? extends FootballPlayer>>>
        implements Function0<MutableLiveData<List<? extends FootballPlayer>>> {
    public static final TeamViewModel$awayPlayers$2 INSTANCE = new TeamViewModel$awayPlayers$2();

    public TeamViewModel$awayPlayers$2() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends FootballPlayer>> invoke() {
        return new MutableLiveData<>();
    }
}
