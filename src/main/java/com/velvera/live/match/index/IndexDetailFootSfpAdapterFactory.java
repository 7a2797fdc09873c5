/*
 * Shared no-argument function that returns a new IndexDetailFootSfpAdapter on each call;
 * IndexDetailFootSfpFragment passes INSTANCE to LazyKt.lazy, so its adapter is built on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailFootSfpAdapterFactory extends Lambda<IndexDetailFootSfpAdapter> implements Function0<IndexDetailFootSfpAdapter> {
    public static final IndexDetailFootSfpAdapterFactory INSTANCE = new IndexDetailFootSfpAdapterFactory();

    public IndexDetailFootSfpAdapterFactory() {
        super(0);
    }

    @Override
    public final IndexDetailFootSfpAdapter invoke() {
        return new IndexDetailFootSfpAdapter();
    }
}
