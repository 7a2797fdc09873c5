/*
 * Wraps the integer result of a chat-room kick-out reply in a new event built by getInstance.
 */
package com.solrenor.lib.event;

/**
 * Event: chat-room kick-out reply.
 */
public class ChatRoomKickOutEvent {
    public int result;

    public static ChatRoomKickOutEvent getInstance(int result) {
        ChatRoomKickOutEvent e = new ChatRoomKickOutEvent();
        e.result = result;
        return e;
    }
}
