/*
 * Carries one flag telling whether the user was put on the blacklist, set through the constructor.
 */
package com.solrenor.lib.event;

/**
 * 加入黑名单
 */
public class JoinBlackListEvent {

    public boolean isBlack;

    public JoinBlackListEvent(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public static JoinBlackListEvent getInstance(boolean isBlack) {
        return new JoinBlackListEvent(isBlack);
    }
}
