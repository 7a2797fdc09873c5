/*
 * Supplies a new ApplicationAnchorAdapter on every invoke. GoodFriendFragment passes the shared
 * INSTANCE to LazyKt.lazy, so it is called at most once per fragment, on first use of its
 * anchorAdapter property.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplicationAnchorAdapterProvider extends Lambda<ApplicationAnchorAdapter> implements Function0<ApplicationAnchorAdapter> {
    public static final ApplicationAnchorAdapterProvider INSTANCE = new ApplicationAnchorAdapterProvider();

    public ApplicationAnchorAdapterProvider() {
        super(0);
    }

    @Override
    public final ApplicationAnchorAdapter invoke() {
        return new ApplicationAnchorAdapter();
    }
}
