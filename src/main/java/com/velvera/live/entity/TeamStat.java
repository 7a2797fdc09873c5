/*
 * Holds one team's aggregated game statistics as parsed by Gson, with @SerializedName mapping
 * snake_case keys to fields and the remaining fields matched by name. Most values are counts
 * (points, rebounds, fouls, and scored and total attempts per shot type), stored alongside
 * accuracy figures that the server sends and this class does not compute. Three transient fields,
 * leagueId, value and valueString, are never filled from JSON; callers attach them after parsing.
 * All fields are public and independent, so no setter affects another field.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TeamStat {

    /**
     * Counting fields are ints that default to 0 when their key is absent, which cannot be told
     * apart from a real zero.
     */
    public int assists;

    public int blocks;

    @SerializedName("defensive_rebounds")
    public int defensiveRebounds;

    /**
     * The accuracy is taken as given and is not kept in step with fieldGoalsScored and
     * fieldGoalsTotal. After either count changes through a setter, this value is stale unless it
     * is set too.
     */
    @SerializedName("field_goals_accuracy")
    public float fieldGoalsAccuracy;

    @SerializedName("field_goals_scored")
    public int fieldGoalsScored;

    @SerializedName("field_goals_total")
    public int fieldGoalsTotal;

    @SerializedName("free_throws_accuracy")
    public float freeThrowsAccuracy;

    @SerializedName("free_throws_scored")
    public int freeThrowsScored;

    @SerializedName("free_throws_total")
    public int freeThrowsTotal;

    /**
     * Being transient, this field is skipped by Gson in both directions: it is null after parsing
     * and omitted when serializing. Callers set it after parsing if they need it.
     */
    public transient String leagueId;

    /**
     * Any per-match figure would divide by matches, which is 0 when the key is absent, so a caller
     * dividing by it must guard against zero.
     */
    public int matches;

    @SerializedName("offensive_rebounds")
    public int offensiveRebounds;

    public int points;

    @SerializedName("points_against")
    public int pointsAgainst;

    /**
     * rebounds is stored separately from offensiveRebounds and defensiveRebounds and is never
     * recomputed from them, so the three can disagree if they are set independently.
     */
    public int rebounds;

    /**
     * scope is parsed as an int and passed through unchanged; this class never interprets its
     * values.
     */
    public int scope;

    public int steals;

    @SerializedName("team_id")
    public String teamId;

    @SerializedName("three_pointers_accuracy")
    public float threePointersAccuracy;

    @SerializedName("three_pointers_scored")
    public int threePointersScored;

    @SerializedName("three_pointers_total")
    public int threePointersTotal;

    @SerializedName("total_fouls")
    public int totalFouls;

    public int turnovers;

    /**
     * Unlike the other three accuracy fields, which are floats, this one is a String. Callers must
     * parse it before comparing or formatting it as a number, and it is null when the key is
     * absent.
     */
    @SerializedName("two_pointers_accuracy")
    public String twoPointersAccuracy;

    @SerializedName("two_pointers_scored")
    public int twoPointersScored;

    @SerializedName("two_pointers_total")
    public int twoPointersTotal;

    /**
     * value and valueString are also transient, defaulting to 0f and null. The class never derives
     * one from the other, so a caller that sets value must also set valueString for display.
     */
    public transient float value;

    public transient String valueString;

    /**
     * Getters return fields unchanged, and setters assign without validation.
     */
    public final int getAssists() {
        return this.assists;
    }

    public final int getBlocks() {
        return this.blocks;
    }

    public final int getDefensiveRebounds() {
        return this.defensiveRebounds;
    }

    public final float getFieldGoalsAccuracy() {
        return this.fieldGoalsAccuracy;
    }

    public final int getFieldGoalsScored() {
        return this.fieldGoalsScored;
    }

    public final int getFieldGoalsTotal() {
        return this.fieldGoalsTotal;
    }

    public final float getFreeThrowsAccuracy() {
        return this.freeThrowsAccuracy;
    }

    public final int getFreeThrowsScored() {
        return this.freeThrowsScored;
    }

    public final int getFreeThrowsTotal() {
        return this.freeThrowsTotal;
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final int getMatches() {
        return this.matches;
    }

    public final int getOffensiveRebounds() {
        return this.offensiveRebounds;
    }

    public final int getPoints() {
        return this.points;
    }

    public final int getPointsAgainst() {
        return this.pointsAgainst;
    }

    public final int getRebounds() {
        return this.rebounds;
    }

    public final int getScope() {
        return this.scope;
    }

    public final int getSteals() {
        return this.steals;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final float getThreePointersAccuracy() {
        return this.threePointersAccuracy;
    }

    public final int getThreePointersScored() {
        return this.threePointersScored;
    }

    public final int getThreePointersTotal() {
        return this.threePointersTotal;
    }

    public final int getTotalFouls() {
        return this.totalFouls;
    }

    public final int getTurnovers() {
        return this.turnovers;
    }

    public final String getTwoPointersAccuracy() {
        return this.twoPointersAccuracy;
    }

    public final int getTwoPointersScored() {
        return this.twoPointersScored;
    }

    public final int getTwoPointersTotal() {
        return this.twoPointersTotal;
    }

    public final float getValue() {
        return this.value;
    }

    public final String getValueString() {
        return this.valueString;
    }

    public final void setAssists(int assists) {
        this.assists = assists;
    }

    public final void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    public final void setDefensiveRebounds(int defensiveRebounds) {
        this.defensiveRebounds = defensiveRebounds;
    }

    public final void setFieldGoalsAccuracy(float fieldGoalsAccuracy) {
        this.fieldGoalsAccuracy = fieldGoalsAccuracy;
    }

    public final void setFieldGoalsScored(int fieldGoalsScored) {
        this.fieldGoalsScored = fieldGoalsScored;
    }

    public final void setFieldGoalsTotal(int fieldGoalsTotal) {
        this.fieldGoalsTotal = fieldGoalsTotal;
    }

    public final void setFreeThrowsAccuracy(float freeThrowsAccuracy) {
        this.freeThrowsAccuracy = freeThrowsAccuracy;
    }

    public final void setFreeThrowsScored(int freeThrowsScored) {
        this.freeThrowsScored = freeThrowsScored;
    }

    public final void setFreeThrowsTotal(int freeThrowsTotal) {
        this.freeThrowsTotal = freeThrowsTotal;
    }

    public final void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public final void setMatches(int matches) {
        this.matches = matches;
    }

    public final void setOffensiveRebounds(int offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setPointsAgainst(int pointsAgainst) {
        this.pointsAgainst = pointsAgainst;
    }

    public final void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }

    public final void setScope(int scope) {
        this.scope = scope;
    }

    public final void setSteals(int steals) {
        this.steals = steals;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final void setThreePointersAccuracy(float threePointersAccuracy) {
        this.threePointersAccuracy = threePointersAccuracy;
    }

    public final void setThreePointersScored(int threePointersScored) {
        this.threePointersScored = threePointersScored;
    }

    public final void setThreePointersTotal(int threePointersTotal) {
        this.threePointersTotal = threePointersTotal;
    }

    public final void setTotalFouls(int totalFouls) {
        this.totalFouls = totalFouls;
    }

    public final void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }

    public final void setTwoPointersAccuracy(String twoPointersAccuracy) {
        this.twoPointersAccuracy = twoPointersAccuracy;
    }

    public final void setTwoPointersScored(int twoPointersScored) {
        this.twoPointersScored = twoPointersScored;
    }

    public final void setTwoPointersTotal(int twoPointersTotal) {
        this.twoPointersTotal = twoPointersTotal;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
