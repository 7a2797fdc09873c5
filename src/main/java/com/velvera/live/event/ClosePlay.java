/*
 * Holds no fields, so its one shared INSTANCE serves as a pure signal.
 */
package com.velvera.live.event;

public final class ClosePlay {
    public static final ClosePlay INSTANCE = new ClosePlay();
}
