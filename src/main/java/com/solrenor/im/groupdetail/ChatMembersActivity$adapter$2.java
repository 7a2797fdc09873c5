/*
 * Creates a new ChatMembersAdapter when invoked; ChatMembersActivity uses the shared INSTANCE as
 * the initializer for its lazy adapter property.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatMembersActivity$adapter$2 extends Lambda<ChatMembersAdapter> implements Function0<ChatMembersAdapter> {
    public static final ChatMembersActivity$adapter$2 INSTANCE = new ChatMembersActivity$adapter$2();

    public ChatMembersActivity$adapter$2() {
        super(0);
    }

    @Override
    public final ChatMembersAdapter invoke() {
        return new ChatMembersAdapter();
    }
}
