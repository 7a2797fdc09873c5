/*
 * Carries an isAll flag for the deselect-all message action, set in the constructor.
 */
package com.solrenor.lib.event;

/**
 * 不全选
 */
public class MessageNoAll {

    public boolean isAll;

    public MessageNoAll(boolean isAll) {
        this.isAll = isAll;
    }

    public static MessageNoAll getInstance(boolean isAll) {
        return new MessageNoAll(isAll);
    }
}
