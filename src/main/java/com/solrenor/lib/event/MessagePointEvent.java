/*
 * Has no instance data; point is a static field shared by all instances.
 */
package com.solrenor.lib.event;

public class MessagePointEvent {

    public static int point;

    public MessagePointEvent() {
    }

    public static MessagePointEvent getInstance() {
        return new MessagePointEvent();
    }
}
