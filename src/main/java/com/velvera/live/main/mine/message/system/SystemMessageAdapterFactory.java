/*
 * A zero-argument Kotlin function object whose invoke returns a new SystemMessageAdapter, used as
 * the lazy initializer for the activity's first adapter.
 */
package com.velvera.live.main.mine.message.system;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SystemMessageAdapterFactory extends Lambda<SystemMessageAdapter>
        implements Function0<SystemMessageAdapter> {

    public static final SystemMessageAdapterFactory INSTANCE = new SystemMessageAdapterFactory();

    public SystemMessageAdapterFactory() {
        super(0);
    }

    @Override
    public final SystemMessageAdapter invoke() {
        return new SystemMessageAdapter();
    }
}
