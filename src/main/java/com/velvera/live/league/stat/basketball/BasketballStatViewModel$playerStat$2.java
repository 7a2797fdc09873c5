/*
 * Supplies the initializer for the view model's player-stat live data: invoke returns a new empty
 * MutableLiveData, and the stateless shared INSTANCE is handed to LazyKt.lazy, which calls it once
 * on first access.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.PlayerStat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BasketballStatViewModel$playerStat$2 extends Lambda<MutableLiveData<List<PlayerStat>>> implements Function0<MutableLiveData<List<PlayerStat>>> {
    public static final BasketballStatViewModel$playerStat$2 INSTANCE = new BasketballStatViewModel$playerStat$2();

    public BasketballStatViewModel$playerStat$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<PlayerStat>> invoke() {
        return new MutableLiveData();
    }
}
