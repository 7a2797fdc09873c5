/*
 * A fieldless signal object, used only through its shared INSTANCE.
 */
package com.velvera.live.event;

public final class LoginEvent {
    public final static LoginEvent INSTANCE = new LoginEvent();
}
