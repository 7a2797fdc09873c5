/*
 * Builds a new IndexDetailZfAdapter on each invoke. IndexDetailZfFragment passes INSTANCE to
 * LazyKt.lazy, so one adapter is built per fragment on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailZfAdapterProvider extends Lambda<IndexDetailZfAdapter> implements Function0<IndexDetailZfAdapter> {
    public static final IndexDetailZfAdapterProvider INSTANCE = new IndexDetailZfAdapterProvider();

    public IndexDetailZfAdapterProvider() {
        super(0);
    }

    @Override
    public final IndexDetailZfAdapter invoke() {
        return new IndexDetailZfAdapter();
    }
}
