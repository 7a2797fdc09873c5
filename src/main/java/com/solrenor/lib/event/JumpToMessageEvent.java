/*
 * Wraps the Message to jump to and holds no other state.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

public class JumpToMessageEvent {
    public Message message;

    public JumpToMessageEvent(Message message) {
        this.message = message;
    }

    public static JumpToMessageEvent getInstance(Message message) {
        return new JumpToMessageEvent(message);
    }
}
