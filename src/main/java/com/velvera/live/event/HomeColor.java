/*
 * Keeps a fixed string c and a mutable color that starts equal to c, so c still holds the first
 * value after setColor changes color.
 */
package com.velvera.live.event;

public final class HomeColor {
    public final String c;
    public String color;

    public final String getC() {
        return this.c;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public HomeColor(String c) {
        this.c = c;
        this.color = this.c;
    }
}
