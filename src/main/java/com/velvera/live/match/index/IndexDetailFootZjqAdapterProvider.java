/*
 * Builds a new IndexDetailFootZjqAdapter each time invoke runs. IndexDetailFootZjqFragment passes
 * the stateless INSTANCE to LazyKt.lazy, so this runs once per fragment, on first adapter access.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailFootZjqAdapterProvider extends Lambda<IndexDetailFootZjqAdapter>
        implements Function0<IndexDetailFootZjqAdapter> {
    public static final IndexDetailFootZjqAdapterProvider INSTANCE = new IndexDetailFootZjqAdapterProvider();

    public IndexDetailFootZjqAdapterProvider() {
        super(0);
    }

    @Override
    public final IndexDetailFootZjqAdapter invoke() {
        return new IndexDetailFootZjqAdapter();
    }
}
