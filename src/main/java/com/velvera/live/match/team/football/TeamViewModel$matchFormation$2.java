/*
 * Creates the empty MutableLiveData behind TeamViewModel.getMatchFormation(); the shared INSTANCE
 * is given to LazyKt.lazy, which calls invoke once per view model on first access.
 */
package com.velvera.live.match.team.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.MatchFormation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamViewModel$matchFormation$2 extends Lambda<MutableLiveData<MatchFormation>> implements Function0<MutableLiveData<MatchFormation>> {
    public static final TeamViewModel$matchFormation$2 INSTANCE = new TeamViewModel$matchFormation$2();

    public TeamViewModel$matchFormation$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<MatchFormation> invoke() {
        return new MutableLiveData<>();
    }
}
