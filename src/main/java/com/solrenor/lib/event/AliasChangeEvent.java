package com.solrenor.lib.event;

/**
 * Event: remark (alias) of a user changed.
 */
public class AliasChangeEvent {
    public com.solrenor.lib.entity.User user;

    /**
     * Stores the given user reference; later changes to it show here.
     */
    public static AliasChangeEvent getInstance(com.solrenor.lib.entity.User user) {
        AliasChangeEvent e = new AliasChangeEvent();
        e.user = user;
        return e;
    }
}
