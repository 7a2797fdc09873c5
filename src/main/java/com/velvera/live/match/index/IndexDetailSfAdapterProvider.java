/*
 * Builds a new IndexDetailSfAdapter on each invoke. IndexDetailSfFragment passes INSTANCE to
 * LazyKt.lazy, so one adapter is built per fragment on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
