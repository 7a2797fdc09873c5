/*
 * Shared no-argument function that returns a new IndexDetailFootJqAdapter on each call;
 * IndexDetailFootJqFragment passes INSTANCE to LazyKt.lazy, so its adapter is built on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailFootJqAdapterFactory extends Lambda<IndexDetailFootJqAdapter> implements Function0<IndexDetailFootJqAdapter> {
    public static final IndexDetailFootJqAdapterFactory INSTANCE = new IndexDetailFootJqAdapterFactory();

    public IndexDetailFootJqAdapterFactory() {
        super(0);
    }

    @Override
    public final IndexDetailFootJqAdapter invoke() {
        return new IndexDetailFootJqAdapter();
    }
}
