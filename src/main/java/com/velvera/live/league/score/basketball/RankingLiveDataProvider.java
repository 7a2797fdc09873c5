/*
 * Supplies the factory behind ScoreRankingViewModel's lazy ranking property. Each invoke returns a
 * new, empty MutableLiveData, and the lazy holder calls it once per view model.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * 排行榜数据源提供者
 */
public final class RankingLiveDataProvider extends Lambda<MutableLiveData<List<? extends Object>>> implements Function0<MutableLiveData<List<? extends Object>>> {

    /**
     * The instance holds no state, so the view model can reuse it while each call still yields a
     * fresh LiveData.
     */
    public static final RankingLiveDataProvider INSTANCE = new RankingLiveDataProvider();

    public RankingLiveDataProvider() {
        super(0);
    }

    @Override
    public MutableLiveData<List<? extends Object>> invoke() {
        return new MutableLiveData<>();
    }
}
