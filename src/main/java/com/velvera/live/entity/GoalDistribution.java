/*
 * Holds home and away values typed as plain Object, so Gson fills each with the generic form the
 * JSON has, such as a map, list or number, and callers must cast before use.
 */
package com.velvera.live.entity;

public final class GoalDistribution {

    public Object away;
    public Object home;

    public final Object getAway() {
        return this.away;
    }

    public final Object getHome() {
        return this.home;
    }

    public final void setAway(Object away) {
        this.away = away;
    }

    public final void setHome(Object home) {
        this.home = home;
    }
}
