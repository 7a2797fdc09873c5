/*
 * Carries one int match type that the constructor sets and the setter can change later.
 */
package com.velvera.live.event;

public final class TabMatchTypeEvent {
    public int matchType;

    public final int getMatchType() {
        return this.matchType;
    }

    public final void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public TabMatchTypeEvent(int matchType) {
        this.matchType = matchType;
    }
}
