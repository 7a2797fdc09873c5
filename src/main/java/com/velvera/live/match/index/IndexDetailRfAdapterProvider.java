/*
 * Builds a new IndexDetailRfAdapter on each invoke. IndexDetailRfFragment passes INSTANCE to
 * LazyKt.lazy, so one adapter is built per fragment on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailRfAdapterProvider extends Lambda<IndexDetailRfAdapter> implements Function0<IndexDetailRfAdapter> {
    public static final IndexDetailRfAdapterProvider INSTANCE = new IndexDetailRfAdapterProvider();

    public IndexDetailRfAdapterProvider() {
        super(0);
    }

    @Override
    public final IndexDetailRfAdapter invoke() {
        return new IndexDetailRfAdapter();
    }
}
