/*
 * One goal-distribution record: matches is a count, and scored and conceded are lists of integer
 * lists taken straight from JSON. Their inner layout is not checked here, and either list stays
 * null when its key is missing.
 */
package com.velvera.live.entity;

import java.util.List;

public final class GoalDistributionData {

    public List<List<Integer>> conceded;
    public int matches;
    public List<List<Integer>> scored;

    public final List<List<Integer>> getConceded() {
        return this.conceded;
    }

    public final int getMatches() {
        return this.matches;
    }

    public final List<List<Integer>> getScored() {
        return this.scored;
    }

    public final void setConceded(List<List<Integer>> conceded) {
        this.conceded = conceded;
    }

    public final void setMatches(int matches) {
        this.matches = matches;
    }

    public final void setScored(List<List<Integer>> scored) {
        this.scored = scored;
    }
}
