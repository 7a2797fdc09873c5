package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

/**
 * Event: a new message arrived in a chat room.
 */
public class ChatRoomMessageEvent {
    public Message message;

    /**
     * Carries a single message, not a list.
     */
    public static ChatRoomMessageEvent getInstance(Message message) {
        ChatRoomMessageEvent e = new ChatRoomMessageEvent();
        e.message = message;
        return e;
    }
}
