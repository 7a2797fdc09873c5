/*
 * Creates the result-list adapter on the first read of the activity's liveAdapter Lazy, which
 * calls invoke once and caches the result.
 */
package com.velvera.live.search;

import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchHomeActivity$liveAdapter$2 extends Lambda<LiveAdapter> implements Function0<LiveAdapter> {
    public static final SearchHomeActivity$liveAdapter$2 INSTANCE = new SearchHomeActivity$liveAdapter$2();

    public SearchHomeActivity$liveAdapter$2() {
        super(0);
    }

    @Override
    public final LiveAdapter invoke() {
        // Starts with null data; each search result replaces it through setData.
        return new LiveAdapter(null);
    }
}
