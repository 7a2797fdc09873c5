/*
 * Wraps one changed Conversation; getInstance forwards to the constructor, and the reference is
 * stored as passed, so later edits to that object show here too.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Conversation;

public class ConversionChangeEvent {
    public Conversation conversation;

    public ConversionChangeEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public static ConversionChangeEvent getInstance(Conversation conversation) {
        return new ConversionChangeEvent(conversation);
    }
}
