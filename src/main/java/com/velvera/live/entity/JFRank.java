/*
 * Wraps one points-table response: season text, event name, season and stage ids, and a JFRankAHA
 * holding the all, home and away tables. Strings start empty and ids start at 0, so a new or
 * sparsely bound object reads as blank rather than null, except for data.
 */
package com.velvera.live.entity;

/**
 * JF积分
 */
public final class JFRank {

    public String season = "";
    public String event_name = "";
    public JFRankAHA data;
    public Integer season_id = 0;
    public Integer stage_id = 0;

    public final JFRankAHA getData() {
        return data;
    }

    public final String getEvent_name() {
        return event_name;
    }

    public final String getSeason() {
        return season;
    }

    public final Integer getSeason_id() {
        return season_id;
    }

    public final Integer getStage_id() {
        return stage_id;
    }

    public final void setData(JFRankAHA data) {
        this.data = data;
    }

    public final void setEvent_name(String eventName) {
        event_name = eventName;
    }

    public final void setSeason(String season) {
        this.season = season;
    }

    public final void setSeason_id(Integer seasonId) {
        season_id = seasonId;
    }

    public final void setStage_id(Integer stageId) {
        stage_id = stageId;
    }
}
