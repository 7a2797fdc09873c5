/*
 * Tells subscribers the integer key of the chat room that was joined. getInstance builds the
 * event.
 */
package com.solrenor.lib.event;

/**
 * Event: joined a chat room.
 */
public class ChatRoomJoinEvent {
    public int roomKey;

    public static ChatRoomJoinEvent getInstance(int roomKey) {
        ChatRoomJoinEvent e = new ChatRoomJoinEvent();
        e.roomKey = roomKey;
        return e;
    }
}
