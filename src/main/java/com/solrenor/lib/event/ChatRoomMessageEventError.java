/*
 * Carries the integer result code with which a chat-room message was refused. getInstance builds
 * the event.
 */
package com.solrenor.lib.event;

/**
 * Event: a chat-room message was refused.
 */
public class ChatRoomMessageEventError {
    public int result;

    public static ChatRoomMessageEventError getInstance(int result) {
        ChatRoomMessageEventError e = new ChatRoomMessageEventError();
        e.result = result;
        return e;
    }
}
