/*
 * Carries an isAll flag for the select-all message action, set through the constructor.
 */
package com.solrenor.lib.event;

/**
 * 全选
 */
public class MessageSelectAll {

    public boolean isAll;

    public MessageSelectAll(boolean isAll) {
        this.isAll = isAll;
    }

    public static MessageSelectAll getInstance(boolean isAll) {
        return new MessageSelectAll(isAll);
    }
}
