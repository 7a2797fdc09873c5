/*
 * Keeps a fixed int c and a mutable color that starts equal to c; setColor changes only color,
 * leaving c as the first value.
 */
package com.velvera.live.event;

public final class HomeTitleColor {
    public final int c;

    public final int getC() {
        return this.c;
    }

    public int color;

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public HomeTitleColor(int c) {
        this.c = c;
        this.color = this.c;
    }
}
