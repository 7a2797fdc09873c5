/*
 * One team row of a standings table: position, name, team id, played, won, drawn, lost, goals,
 * against and points, all boxed. Every number defaults to 0 and the name to 总 (total), so a row
 * built without data reads as a zeroed total row instead of holding nulls.
 */
package com.velvera.live.entity;

/**
 * 数据详情
 */
public final class JFRankData {
    public Integer position = 0;
    /**
     * The default name replaces null, so display code can print it without a null check; bound
     * rows overwrite it.
     */
    public String name = "总";
    public Integer team_id = 0;
    public Integer played = 0;
    public Integer won = 0;
    public Integer drawn = 0;
    public Integer lost = 0;
    /**
     * goals and against are kept apart, and no difference is stored. Code that needs it computes
     * goals minus against; for example, 30 and 18 give +12.
     */
    public Integer goals = 0;
    public Integer against = 0;
    /**
     * pts is stored as received and not derived here from won and drawn.
     */
    public Integer pts = 0;

    public final Integer getAgainst() {
        return against;
    }

    public final Integer getDrawn() {
        return drawn;
    }

    public final Integer getGoals() {
        return goals;
    }

    public final Integer getLost() {
        return lost;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPlayed() {
        return played;
    }

    public final Integer getPosition() {
        return position;
    }

    public final Integer getPts() {
        return pts;
    }

    public final Integer getTeam_id() {
        return team_id;
    }

    public final Integer getWon() {
        return won;
    }

    public final void setAgainst(Integer against) {
        this.against = against;
    }

    public final void setDrawn(Integer drawn) {
        this.drawn = drawn;
    }

    public final void setGoals(Integer goals) {
        this.goals = goals;
    }

    public final void setLost(Integer lost) {
        this.lost = lost;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlayed(Integer played) {
        this.played = played;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setPts(Integer pts) {
        this.pts = pts;
    }

    public final void setTeam_id(Integer teamId) {
        team_id = teamId;
    }

    public final void setWon(Integer won) {
        this.won = won;
    }
}
