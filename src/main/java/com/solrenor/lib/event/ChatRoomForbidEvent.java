/*
 * Wraps the integer result of a chat-room mute reply in a new event built by getInstance.
 */
package com.solrenor.lib.event;

/**
 * Event: chat-room mute reply.
 */
public class ChatRoomForbidEvent {
    public int result;

    public static ChatRoomForbidEvent getInstance(int result) {
        ChatRoomForbidEvent e = new ChatRoomForbidEvent();
        e.result = result;
        return e;
    }
}
