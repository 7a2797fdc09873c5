/*
 * Creates the match list LiveData for LeagueScheduleViewModel's lazy property. The single shared
 * instance holds no state, and each call returns a new, empty LiveData.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MatchesInitializer extends Lambda<MutableLiveData<List<Match>>> implements Function0<MutableLiveData<List<Match>>> {
    /**
     * Reusing one instance is possible because invoke() keeps no state between calls.
     */
    public static final MatchesInitializer INSTANCE = new MatchesInitializer();

    public MatchesInitializer() {
        super(0);
    }

    public final MutableLiveData<List<Match>> invoke() {
        return new MutableLiveData<>();
    }
}
