/*
 * Holds the three standings lists of a points table (all matches, home only and away only), each a
 * list of JFRankData rows. Every list stays null until it is set or bound.
 */
package com.velvera.live.entity;

import java.util.List;

/**
 * JF积分-数据信息
 */
public final class JFRankAHA {
    public List<JFRankData> away;
    public List<JFRankData> all;
    public List<JFRankData> home;

    public final List<JFRankData> getAll() {
        return all;
    }

    public final List<JFRankData> getAway() {
        return away;
    }

    public final List<JFRankData> getHome() {
        return home;
    }

    public final void setAll(List<JFRankData> all) {
        this.all = all;
    }

    public final void setAway(List<JFRankData> away) {
        this.away = away;
    }

    public final void setHome(List<JFRankData> home) {
        this.home = home;
    }
}
