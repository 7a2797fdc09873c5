package com.velvera.live.event;

/**
 * Asks the home screen to select the bottom tab at the given index.
 */
public final class MainTabEvent {
    public final int tab;

    public final int getTab() {
        return this.tab;
    }

    /**
     * The index is stored unchecked, so the receiver must cope with an index out of range.
     */
    public MainTabEvent(int tab) {
        this.tab = tab;
    }
}
