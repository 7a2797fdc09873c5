/*
 * Shared no-argument function that returns a new IndexDetailFootRqAdapter on each call;
 * IndexDetailFootRqFragment passes INSTANCE to LazyKt.lazy, so its adapter is built on first use.
 */
package com.velvera.live.match.index;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexDetailFootRqAdapterFactory extends Lambda<IndexDetailFootRqAdapter> implements Function0<IndexDetailFootRqAdapter> {
    public static final IndexDetailFootRqAdapterFactory INSTANCE = new IndexDetailFootRqAdapterFactory();

    public IndexDetailFootRqAdapterFactory() {
        super(0);
    }

    @Override
    public final IndexDetailFootRqAdapter invoke() {
        return new IndexDetailFootRqAdapter();
    }
}
