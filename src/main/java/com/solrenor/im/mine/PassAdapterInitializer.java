/*
 * A zero-argument factory that returns a new PayPassAdapter on each call. PaySetPasswordActivity
 * wraps INSTANCE in a lazy delegate, so the adapter is made on first access.
 */
package com.solrenor.im.mine;

import com.solrenor.im.common.PayPassAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PassAdapterInitializer extends Lambda<PayPassAdapter> implements Function0<PayPassAdapter> {
    public static final PassAdapterInitializer INSTANCE = new PassAdapterInitializer();

    public PassAdapterInitializer() {
        super(0);
    }

    public final PayPassAdapter invoke() {
        return new PayPassAdapter();
    }
}
