/*
 * Supplies the lazy initializer for the activity's adapter: the shared INSTANCE is handed to
 * LazyKt.lazy, and each invoke call builds a new, empty GroupAdminAddDelAdapter.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GroupAdminAddDelActivity$adapter$2 extends Lambda<GroupAdminAddDelAdapter> implements Function0<GroupAdminAddDelAdapter> {
    public static final GroupAdminAddDelActivity$adapter$2 INSTANCE = new GroupAdminAddDelActivity$adapter$2();

    public GroupAdminAddDelActivity$adapter$2() {
        super(0);
    }

    @Override
    public final GroupAdminAddDelAdapter invoke() {
        return new GroupAdminAddDelAdapter();
    }
}
