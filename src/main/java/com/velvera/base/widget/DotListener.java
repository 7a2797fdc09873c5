package com.velvera.base.widget;

/**
 * Told by DotsView which dot was tapped.
 */
public interface DotListener {
    /**
     * Receives the position of the tapped dot, as DotsView numbers it.
     */
    void onDot(int position);
}
