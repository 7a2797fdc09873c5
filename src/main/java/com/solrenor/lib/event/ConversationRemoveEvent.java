/*
 * Carries the id of a removed conversation; getInstance does nothing more than call the
 * constructor.
 */
package com.solrenor.lib.event;

/**
 * 会话删除
 */
public class ConversationRemoveEvent {

    public long conversationId;

    public ConversationRemoveEvent(long cid) {
        this.conversationId = cid;

    }

    public static ConversationRemoveEvent getInstance(long id) {

        return new ConversationRemoveEvent(id);
    }

}
