/*
 * Groups three GoalDistributionData records under all, home and away. With no @SerializedName, the
 * JSON keys must use these exact field names, and a missing key leaves its field null.
 */
package com.velvera.live.entity;

public final class GoalDistributionSub {

    public GoalDistributionData all;
    public GoalDistributionData away;
    public GoalDistributionData home;

    public final GoalDistributionData getAll() {
        return all;
    }

    public final GoalDistributionData getAway() {
        return away;
    }

    public final GoalDistributionData getHome() {
        return home;
    }

    public final void setAll(GoalDistributionData all) {
        this.all = all;
    }

    public final void setAway(GoalDistributionData away) {
        this.away = away;
    }

    public final void setHome(GoalDistributionData home) {
        this.home = home;
    }
}
