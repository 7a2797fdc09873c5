/*
 * Carries an ad pushed into a chat room, together with the integer key of that room. getInstance
 * fills both fields.
 */
package com.solrenor.lib.event;

/**
 * Event: ad pushed into a chat room.
 */
public class AdMessageEvent {
    public int roomKey;
    public com.solrenor.lib.data.MessageAd messageAd;

    public static AdMessageEvent getInstance(int roomKey, com.solrenor.lib.data.MessageAd messageAd) {
        AdMessageEvent e = new AdMessageEvent();
        e.roomKey = roomKey;
        e.messageAd = messageAd;
        return e;
    }
}
