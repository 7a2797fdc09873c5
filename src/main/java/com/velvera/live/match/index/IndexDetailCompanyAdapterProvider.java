/*
 * Supplies a new IndexCompanyAdapter on each invoke as a no-argument Kotlin function, so
 * IndexDetailFragment can pass the shared INSTANCE to LazyKt.lazy and get one company adapter per
 * fragment.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailCompanyAdapterProvider extends Lambda<IndexCompanyAdapter>
        implements Function0<IndexCompanyAdapter> {
    public static final IndexDetailCompanyAdapterProvider INSTANCE = new IndexDetailCompanyAdapterProvider();

    public IndexDetailCompanyAdapterProvider() {
        super(0);
    }

    @Override
    public final IndexCompanyAdapter invoke() {
        return new IndexCompanyAdapter();
    }
}
