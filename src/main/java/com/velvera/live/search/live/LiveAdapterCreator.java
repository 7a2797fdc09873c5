/*
 * Supplies the lazily created live search adapter, wrapping a LiveAdapter built with null. The
 * single stateless INSTANCE serves every LiveFragment's lazy delegate.
 */
package com.velvera.live.search.live;

import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;

public final class LiveAdapterCreator implements Function0<SearchResultAdapter<LiveAdapter>> {
    public static final LiveAdapterCreator INSTANCE = new LiveAdapterCreator();

    public LiveAdapterCreator() {
    }

    @Override
    public final SearchResultAdapter<LiveAdapter> invoke() {
        return new SearchResultAdapter<>(new LiveAdapter(null));
    }
}
