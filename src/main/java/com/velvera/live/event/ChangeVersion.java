/*
 * A stateless signal type whose single shared INSTANCE carries meaning by its type alone.
 */
package com.velvera.live.event;

public final class ChangeVersion {
    public static final ChangeVersion INSTANCE = new ChangeVersion();
}
