/*
 * Supplies the factory behind ScoreRankingViewModel's lazy teams property. Each invoke returns a
 * new, empty MutableLiveData for team lists, and the lazy holder calls it once per view model.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * 队伍信息数据源提供者
 */
public final class TeamsLiveDataProvider extends Lambda<MutableLiveData<List<? extends Team>>> implements Function0<MutableLiveData<List<? extends Team>>> {

    /**
     * Holds no state, so it can be shared while each call still gives a fresh LiveData.
     */
    public static final TeamsLiveDataProvider INSTANCE = new TeamsLiveDataProvider();

    public TeamsLiveDataProvider() {
        super(0);
    }

    @Override
    public MutableLiveData<List<? extends Team>> invoke() {
        return new MutableLiveData<>();
    }
}
