/*
 * Holds no state; its shared INSTANCE acts as a bare signal.
 */
package com.velvera.live.event;

public final class UpdateChannelEvent {
    public static final UpdateChannelEvent INSTANCE = new UpdateChannelEvent();
}
