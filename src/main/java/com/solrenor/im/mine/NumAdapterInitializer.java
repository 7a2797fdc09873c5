/*
 * Returns a new PayNumAdapter on each invoke. PaySetPasswordActivity passes the shared INSTANCE to
 * a lazy delegate, so one adapter is built per activity on first access.
 */
package com.solrenor.im.mine;

import com.solrenor.im.common.PayNumAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NumAdapterInitializer extends Lambda<PayNumAdapter> implements Function0<PayNumAdapter> {
    public static final NumAdapterInitializer INSTANCE = new NumAdapterInitializer();

    public NumAdapterInitializer() {
        super(0);
    }

    public final PayNumAdapter invoke() {
        return new PayNumAdapter();
    }
}
