/*
 * Carries the history messages returned for a chat room. getInstance stores the given list
 * reference in a new event.
 */
package com.solrenor.lib.event;

/**
 * Event: chat-room history reply.
 */
public class ChatRoomHistoryMsgEvent {
    public java.util.List<com.solrenor.lib.entity.Message> messageList;

    public static ChatRoomHistoryMsgEvent getInstance(java.util.List<com.solrenor.lib.entity.Message> messageList) {
        ChatRoomHistoryMsgEvent e = new ChatRoomHistoryMsgEvent();
        e.messageList = messageList;
        return e;
    }
}
