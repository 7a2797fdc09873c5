/*
 * A signal with no state, used through its single shared INSTANCE object.
 */
package com.velvera.live.event;

public final class ExchangeEvent {
    public static final ExchangeEvent INSTANCE = new ExchangeEvent();
}
