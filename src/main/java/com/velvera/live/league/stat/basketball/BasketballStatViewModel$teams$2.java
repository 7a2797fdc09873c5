/*
 * Initializer for the teams live data: invoke builds a new empty MutableLiveData of Team lists,
 * and the shared stateless INSTANCE goes to LazyKt.lazy, which calls it once on first access.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BasketballStatViewModel$teams$2 extends Lambda<MutableLiveData<List<Team>>> implements Function0<MutableLiveData<List<Team>>> {
    public static final BasketballStatViewModel$teams$2 INSTANCE = new BasketballStatViewModel$teams$2();

    public BasketballStatViewModel$teams$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Team>> invoke() {
        return new MutableLiveData();
    }
}
