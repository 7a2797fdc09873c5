package com.velvera.live.match.index;

import f.t.c.Function0;
import f.t.d.Lambda;

/**
 * Factory passed to LazyKt.lazy; each call builds a new adapter, and the Lazy does the caching.
 */
public final class IndexDetailSfAdapterProvider extends Lambda<IndexDetailSfAdapter> implements Function0<IndexDetailSfAdapter> {
    public static final IndexDetailSfAdapterProvider INSTANCE = new IndexDetailSfAdapterProvider();

    public IndexDetailSfAdapterProvider() {
        super(0);
    }

    @Override
    public final IndexDetailSfAdapter invoke() {
        return new IndexDetailSfAdapter();
    }
}
