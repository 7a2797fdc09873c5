/*
 * Top-level container for one analysis response, with one field per section. Most sections are
 * typed entities: goal distribution, recent matches, the table as JFRank, and the history and
 * result lists. The fixture and injury sections are kept as raw Objects. Any section missing from
 * the source stays null, so callers must null-check every getter's result.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AnalysisData {
    /**
     * fixture and injury are typed Object, so Gson fills them with its generic structures (maps,
     * lists, strings, doubles). Callers must check the runtime type before casting.
     */
    public Object fixture;
    public GoalDistribution goal_distribution;
    /**
     * history and result share the AnalysisHistory shape of home, away and vs row lists, but they
     * are filled independently from their own keys.
     */
    public AnalysisHistory history;
    public Object injury;
    public RecentMatch recent_match;
    public AnalysisHistory result;
    public JFRank table;

    public final Object getFixture() {
        return this.fixture;
    }

    public final GoalDistribution getGoal_distribution() {
        return this.goal_distribution;
    }

    public final AnalysisHistory getHistory() {
        return this.history;
    }

    public final Object getInjury() {
        return this.injury;
    }

    public final RecentMatch getRecent_match() {
        return this.recent_match;
    }

    public final AnalysisHistory getResult() {
        return this.result;
    }

    public final JFRank getTable() {
        return this.table;
    }

    public final void setFixture(Object fixture) {
        this.fixture = fixture;
    }

    public final void setGoal_distribution(GoalDistribution goal_distribution) {
        this.goal_distribution = goal_distribution;
    }

    public final void setHistory(AnalysisHistory history) {
        this.history = history;
    }

    public final void setInjury(Object injury) {
        this.injury = injury;
    }

    public final void setRecent_match(RecentMatch recent_match) {
        this.recent_match = recent_match;
    }

    public final void setResult(AnalysisHistory result) {
        this.result = result;
    }

    public final void setTable(JFRank table) {
        this.table = table;
    }
}
