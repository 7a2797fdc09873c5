/*
 * Holds one int result code for muting a whole group; the class gives its values no names.
 */
package com.solrenor.lib.event;

/**
 * 通知群全员禁言
 */
public class ForBidSetEvent {

    public int result;

    public ForBidSetEvent(int result) {
        this.result = result;
    }

    public static ForBidSetEvent getInstance(int result) {
        return new ForBidSetEvent(result);
    }
}
