package com.velvera.live.widget;

/**
 * One dot of a LinePointView, drawn in the given colour resource.
 */
public final class LPoint {
    /**
     * Mutable, so a dot can change colour in place.
     */
    public int color;

    public LPoint(int color) {
        this.color = color;
    }
}
