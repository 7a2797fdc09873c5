/*
 * Immutable pair of tab indexes, a main tab and a child tab, set once in the constructor and read
 * through the getters.
 */
package com.solrenor.lib.event;

public final class GoMainEvent {
    public final int mainTab;
    public final int childTab;

    public GoMainEvent(int m, int c) {
        mainTab = m;
        childTab = c;
    }

    public final int getMainTab() {
        return mainTab;
    }

    public final int getChildTab() {
        return childTab;
    }
}
