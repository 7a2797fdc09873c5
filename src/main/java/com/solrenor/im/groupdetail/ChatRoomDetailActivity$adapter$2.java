/*
 * Creates a new ChatRoomDetailAdapter when invoked; ChatRoomDetailActivity uses the shared
 * INSTANCE to initialize its lazy adapter property.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatRoomDetailActivity$adapter$2 extends Lambda<ChatRoomDetailAdapter> implements Function0<ChatRoomDetailAdapter> {
    public static final ChatRoomDetailActivity$adapter$2 INSTANCE = new ChatRoomDetailActivity$adapter$2();

    public ChatRoomDetailActivity$adapter$2() {
        super(0);
    }

    @Override
    public final ChatRoomDetailAdapter invoke() {
        return new ChatRoomDetailAdapter();
    }
}
