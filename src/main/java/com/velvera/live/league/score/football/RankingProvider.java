/*
 * Factory for the view model's ranking LiveData: each invoke returns a new, empty MutableLiveData,
 * and the lazy delegate calls it at most once per view model.
 */
package com.velvera.live.league.score.football;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RankingProvider extends Lambda<MutableLiveData<List<Object>>> implements Function0<MutableLiveData<List<Object>>> {
    @Override
    public final MutableLiveData<List<Object>> invoke() {
        return new MutableLiveData<>();
    }
    public static final RankingProvider INSTANCE = new RankingProvider();

    public RankingProvider() {
        super(0);
    }
}
