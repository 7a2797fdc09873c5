/*
 * Supplies the lazy initializer for MembersCardActivity's adapter: one shared, stateless INSTANCE
 * whose invoke builds a new MembersCardActivityAdapter, so each activity's Lazy gets its own
 * adapter.
 */
package com.solrenor.im.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MembersCardActivity$adapter$2 extends Lambda<MembersCardActivityAdapter>
        implements Function0<MembersCardActivityAdapter> {
    public static final MembersCardActivity$adapter$2 INSTANCE = new MembersCardActivity$adapter$2();

    public MembersCardActivity$adapter$2() {
        super(0);
    }

    @Override
    public final MembersCardActivityAdapter invoke() {
        return new MembersCardActivityAdapter();
    }
}
