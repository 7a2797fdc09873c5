/*
 * Holds the int result code of transferring group ownership, passed to the constructor.
 */
package com.solrenor.lib.event;

/**
 * 转让房主
 */
public class GroupHostEvent {

    public int result = 0;

    public GroupHostEvent(int result) {
        this.result = result;
    }

    public static GroupHostEvent getInstance(int result) {
        return new GroupHostEvent(result);
    }

}
