package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a fresh GroupAdapter to GroupActivity's lazy adapter property.
 */
public final class GroupAdapterProvider extends Lambda<GroupAdapter> implements Function0<GroupAdapter> {
    public static final GroupAdapterProvider INSTANCE = new GroupAdapterProvider();

    public GroupAdapterProvider() {
        super(0);
    }

    @Override
    public final GroupAdapter invoke() {
        return new GroupAdapter();
    }
}
