/*
 * Wraps a sent Message so the message list can be updated; only the reference is stored.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

/**
 * 发送消息是通知更新列表
 */
public class MessageEvent {
    public Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public static MessageEvent getInstance(Message message) {
        return new MessageEvent(message);
    }
}
