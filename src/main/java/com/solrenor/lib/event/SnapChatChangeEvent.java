/*
 * Carries the new burn-after-reading time as an int, set through the constructor or getInstance.
 */
package com.solrenor.lib.event;

/**
 * 阅后即焚状态变化
 */
public class SnapChatChangeEvent {

    public int snapTime;

    public SnapChatChangeEvent(int snapTime) {
        this.snapTime = snapTime;
    }

    public static SnapChatChangeEvent getInstance(int time) {
        return new SnapChatChangeEvent(time);
    }


}
