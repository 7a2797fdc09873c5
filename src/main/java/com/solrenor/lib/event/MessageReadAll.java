/*
 * An empty marker event for marking messages read; getInstance returns a new instance.
 */
package com.solrenor.lib.event;

/**
 * EventBus Message 消息标识已读
 */
public class MessageReadAll {

    public static MessageReadAll getInstance() {
        return new MessageReadAll();
    }
}
