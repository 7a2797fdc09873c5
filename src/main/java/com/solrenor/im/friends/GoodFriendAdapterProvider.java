/*
 * Creates a fresh GoodFriendAdapter on each invoke. GoodFriendFragment hands the singleton
 * INSTANCE to LazyKt.lazy, so each fragment builds one adapter, on its first getAdapter call.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoodFriendAdapterProvider extends Lambda<GoodFriendAdapter> implements Function0<GoodFriendAdapter> {
    public static final GoodFriendAdapterProvider INSTANCE = new GoodFriendAdapterProvider();

    public GoodFriendAdapterProvider() {
        super(0);
    }

    @Override
    public final GoodFriendAdapter invoke() {
        return new GoodFriendAdapter();
    }
}
