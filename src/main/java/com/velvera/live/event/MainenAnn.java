/*
 * A signal type with no fields, referenced through its one INSTANCE.
 */
package com.velvera.live.event;

public final class MainenAnn {
    public static final MainenAnn INSTANCE = new MainenAnn();
}
