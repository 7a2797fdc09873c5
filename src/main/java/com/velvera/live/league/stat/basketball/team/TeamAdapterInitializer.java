/*
 * Supplies, as a zero-argument function for LazyKt.lazy, a new EmptyAdapter wrapping a new
 * TeamAdapter; the single shared INSTANCE holds no state, and each invoke builds fresh adapters.
 */
package com.velvera.live.league.stat.basketball.team;

import com.velvera.live.common.EmptyAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamAdapterInitializer extends Lambda<EmptyAdapter<TeamAdapter>> implements Function0<EmptyAdapter<TeamAdapter>> {
    public static final TeamAdapterInitializer INSTANCE = new TeamAdapterInitializer();

    public TeamAdapterInitializer() {
        super(0);
    }

    @Override
    public final EmptyAdapter<TeamAdapter> invoke() {
        return new EmptyAdapter<>(new TeamAdapter());
    }
}
