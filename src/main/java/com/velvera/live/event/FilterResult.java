/*
 * Holds a fixed int target with a mutable index, which starts at 0, and a mutable set of
 * competition strings. The set stays null until setCompetitions is called, so readers must handle
 * null.
 */
package com.velvera.live.event;

import java.util.HashSet;

public final class FilterResult {
    public final int target;

    public final int getTarget() {
        return this.target;
    }

    public int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public HashSet<String> competitions;

    public final HashSet<String> getCompetitions() {
        return this.competitions;
    }

    public final void setCompetitions(HashSet<String> competitions) {
        this.competitions = competitions;
    }

    public FilterResult(int target) {
        this.target = target;
    }
}
