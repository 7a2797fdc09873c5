/*
 * Wraps the integer result of an add-friend reply. getInstance sets it on a new event.
 */
package com.solrenor.lib.event;

/**
 * Event: add-friend reply.
 */
public class AddFriendEvent {
    public int result;

    public static AddFriendEvent getInstance(int result) {
        AddFriendEvent e = new AddFriendEvent();
        e.result = result;
        return e;
    }
}
