package com.solrenor.lib.event;

/**
 * Event: a chat-room message was deleted.
 */
public class ChatRoomDelMsgEvent {
    public int msgNo;

    /**
     * Identifies the removed message by its msgNo, not by id.
     */
    public static ChatRoomDelMsgEvent getInstance(int msgNo) {
        ChatRoomDelMsgEvent e = new ChatRoomDelMsgEvent();
        e.msgNo = msgNo;
        return e;
    }
}
