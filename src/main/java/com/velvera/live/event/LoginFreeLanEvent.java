/*
 * isLoginByUser is static and starts false, so the getter and setter on any instance read and
 * write one value shared by every caller.
 */
package com.velvera.live.event;

public final class LoginFreeLanEvent {
    public final static LoginFreeLanEvent INSTANCE = new LoginFreeLanEvent();

    public static boolean isLoginByUser = false;

    public final boolean isLoginByUser() {
        return isLoginByUser;
    }

    public final void setLoginByUser(boolean isLoginByUser) {
        LoginFreeLanEvent.isLoginByUser = isLoginByUser;
    }
}
