/*
 * Carries recent-match rows for the away and home sides as untyped nested lists. Gson fills the
 * Object cells as it finds them, with JSON numbers arriving as Double, so readers must cast each
 * cell.
 */
package com.velvera.live.entity;

import java.util.List;

public final class RecentMatch {
    public List<List<Object>> away;    //客队近期比赛数据
    public List<List<Object>> home;    //主队近期比赛数据

    public final List<List<Object>> getAway() {
        return away;
    }

    public final List<List<Object>> getHome() {
        return home;
    }

    public final void setAway(List<List<Object>> away) {
        this.away = away;
    }

    public final void setHome(List<List<Object>> home) {
        this.home = home;
    }
}
