/*
 * Three lists of rows, for the home side, the away side and vs. Each row is a List<Object> of
 * positional values whose meaning this class does not fix. With Gson, numbers in those rows come
 * back as Double.
 */
package com.velvera.live.entity;

import java.util.List;

public final class AnalysisHistory {
    public List<List<Object>> away;
    public List<List<Object>> home;
    public List<List<Object>> vs;

    public final List<List<Object>> getAway() {
        return this.away;
    }

    public final List<List<Object>> getHome() {
        return this.home;
    }

    public final List<List<Object>> getVs() {
        return this.vs;
    }

    public final void setAway(List<List<Object>> away) {
        this.away = away;
    }

    public final void setHome(List<List<Object>> home) {
        this.home = home;
    }

    public final void setVs(List<List<Object>> vs) {
        this.vs = vs;
    }
}
