/*
 * Wraps the integer result of a chat-room admin reply in a new event built by getInstance.
 */
package com.solrenor.lib.event;

/**
 * Event: chat-room admin reply.
 */
public class ChatRoomAdminEvent {
    public int result;

    public static ChatRoomAdminEvent getInstance(int result) {
        ChatRoomAdminEvent e = new ChatRoomAdminEvent();
        e.result = result;
        return e;
    }
}
