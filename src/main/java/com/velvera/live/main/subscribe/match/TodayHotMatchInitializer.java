/*
 * Factory for MatchViewModel's lazy delegate: each invoke returns a new MutableLiveData with no
 * value yet, so observers receive nothing until hot matches or the fallback are published.
 */
package com.velvera.live.main.subscribe.match;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TodayHotMatchInitializer extends Lambda<MutableLiveData<List<Match>>>
        implements Function0<MutableLiveData<List<Match>>> {
    /**
     * A single shared instance is enough because the factory keeps no state.
     */
    public static final TodayHotMatchInitializer INSTANCE = new TodayHotMatchInitializer();

    public TodayHotMatchInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Match>> invoke() {
        return new MutableLiveData<>();
    }
}
