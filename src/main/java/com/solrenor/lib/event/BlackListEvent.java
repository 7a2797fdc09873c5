/*
 * Carries the black-listed users from a reply. getInstance stores the given list reference in a
 * new event.
 */
package com.solrenor.lib.event;

/**
 * Event: black-list reply (posted sticky).
 */
public class BlackListEvent {
    public java.util.List<com.solrenor.lib.entity.User> blackList;

    public static BlackListEvent getInstance(java.util.List<com.solrenor.lib.entity.User> blackList) {
        BlackListEvent e = new BlackListEvent();
        e.blackList = blackList;
        return e;
    }
}
