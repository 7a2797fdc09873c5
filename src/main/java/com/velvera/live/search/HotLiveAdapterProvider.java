/*
 * Stateless factory for SearchActivity's hot-live delegate; it captures nothing, so one shared
 * INSTANCE serves every activity.
 */
package com.velvera.live.search;

import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HotLiveAdapterProvider extends Lambda<HotLiveAdapter> implements Function0<HotLiveAdapter> {
    public static final HotLiveAdapterProvider INSTANCE = new HotLiveAdapterProvider();

    public HotLiveAdapterProvider() {
        super(0);
    }

    @Override
    public final HotLiveAdapter invoke() {
        // Each call wraps a fresh LiveAdapter; its list arrives later through setData in
        // SearchActivity's living observer.
        return new HotLiveAdapter(new LiveAdapter(null));
    }
}
