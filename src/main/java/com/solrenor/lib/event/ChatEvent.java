package com.solrenor.lib.event;

/**
 * Event: a chat screen opened.
 */
public class ChatEvent {
    /**
     * Carries no data; the event's type alone is the signal.
     */
    public static ChatEvent getInstance() {
        ChatEvent e = new ChatEvent();
        return e;
    }
}
