/*
 * Supplies, as a zero-argument function for LazyKt.lazy, a new EmptyAdapter wrapping a new
 * PlayerAdapter; the single shared INSTANCE holds no state, and each invoke builds fresh adapters.
 */
package com.velvera.live.league.stat.basketball.player;

import com.velvera.live.common.EmptyAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerAdapterInitializer extends Lambda<EmptyAdapter<PlayerAdapter>> implements Function0<EmptyAdapter<PlayerAdapter>> {
    public static final PlayerAdapterInitializer INSTANCE = new PlayerAdapterInitializer();

    public PlayerAdapterInitializer() {
        super(0);
    }

    @Override
    public final EmptyAdapter<PlayerAdapter> invoke() {
        return new EmptyAdapter<>(new PlayerAdapter());
    }
}
