/*
 * Holds one player's aggregated statistics across matches, as read from JSON by Gson with
 * snake_case keys mapped through SerializedName. Counts are stored as ints and accuracies as
 * strings, exactly as received. The transient fields leagueId, skills and value are not read from
 * JSON; they are set by callers or built here. getSkills is the derived view: it turns the counts
 * into per-match averages and labelled rows, caches them, and relies on matches being set first.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import app.im.AppContext;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.info.player.skill.Skill;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson finds by
 * reflection.
 */
@Keep
public final class PlayerStat {

    public int assists; //助攻
    public int blocks; //盖帽
    public int court;
    @SerializedName("defensive_rebounds")
    public int defensiveRebounds; //后场篮板
    @SerializedName("field_goals_accuracy")
    public String fieldGoalsAccuracy; //投篮命中率
    @SerializedName("field_goals_scored")
    public int fieldGoalsScored; //投篮命中数
    @SerializedName("field_goals_total")
    public int fieldGoalsTotal; //投篮出手数
    public int first; //首发
    @SerializedName("free_throws_accuracy")
    public String freeThrowsAccuracy; //罚球 命中率
    @SerializedName("free_throws_scored")
    public int freeThrowsScored; //罚球 命中数
    @SerializedName("free_throws_total")
    public int freeThrowsTotal; //罚球 出手数
    /**
     * Not read from JSON; only setLeagueId fills it.
     */
    public transient String leagueId;
    public int matches; //出场次数
    @SerializedName("minutes_played")
    public int minutesPlayed; //出场时间
    @SerializedName("offensive_rebounds")
    public int offensiveRebounds; //前场篮板
    @SerializedName("personal_fouls")
    public int personalFouls; //犯规
    @SerializedName("player_id")
    public String playerId;    //球员ID
    public int point; //得分
    public int rebounds; //篮板
    public int scope;
    /**
     * Cache for getSkills. Null or empty means not yet built.
     */
    public transient List<Skill> skills;
    public int steals; //抢断
    @SerializedName("team_id")
    public String teamId;
    @SerializedName("three_points_accuracy")
    public String threePointsAccuracy; //三分 命中率
    @SerializedName("three_points_scored")
    public int threePointsScored; //三分 命中数
    @SerializedName("three_points_total")
    public int threePointsTotal; //三分 出手数
    public int turnovers; //失误
    @SerializedName("two_points_accuracy")
    public String twoPointsAccuracy; //两分 命中率
    @SerializedName("two_points_scored")
    public int twoPointsScored; //两分 命中数
    @SerializedName("two_points_total")
    public int twoPointsTotal; //两分 出手数

    //*************************************自定义

    public transient float value; // 数值

    public final int getAssists() {

        return this.assists;
    }

    public final int getBlocks() {

        return this.blocks;
    }

    public final int getCourt() {

        return this.court;
    }

    public final int getDefensiveRebounds() {

        return this.defensiveRebounds;
    }

    public final String getFieldGoalsAccuracy() {

        return this.fieldGoalsAccuracy;
    }

    public final int getFieldGoalsScored() {

        return this.fieldGoalsScored;
    }

    public final int getFieldGoalsTotal() {

        return this.fieldGoalsTotal;
    }

    public final int getFirst() {

        return this.first;
    }

    public final String getFreeThrowsAccuracy() {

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

    public final int getMinutesPlayed() {

        return this.minutesPlayed;
    }

    public final int getOffensiveRebounds() {

        return this.offensiveRebounds;
    }

    public final int getPersonalFouls() {

        return this.personalFouls;
    }

    public final String getPlayerId() {

        return this.playerId;
    }

    public final int getPoint() {

        return this.point;
    }

    public final int getRebounds() {

        return this.rebounds;
    }

    public final int getScope() {

        return this.scope;
    }

    /**
     * Builds thirteen Skill rows once and caches them in skills. Later changes to the counts are
     * not reflected until setSkills is called with null or an empty list. Each Skill gets three
     * strings, the first grouping rows under 比赛, 得分 or 篮板. Averages divide a count by matches in
     * float arithmetic, so matches of 0 gives Infinity, or NaN when the count is also 0, instead
     * of throwing.
     */
    public final List<Skill> getSkills() {
        if (this.skills == null || this.skills.isEmpty()) {

            List<Skill> list = new ArrayList<>();
            Skill skill = new Skill("比赛", "出场", String.valueOf(this.matches));
            list.add(skill);
            // The label comes from the firstRound string resource through AppContext rather than a
            // literal. The value is the raw first count.
            skill = new Skill("比赛", AppContext.getString2(R.string.firstRound), String.valueOf(this.first));
            list.add(skill);
            // With minutesPlayed 620 and matches 20, the ratio is 31.0. It is passed with 1 to
            // FunctionKt.toFixed and followed by 分钟.
            skill = new Skill("比赛", "场均时间", FunctionKt.toFixed(this.minutesPlayed * 1.0F / (float) this.matches, 1) + "分钟");
            list.add(skill);
            // Packs two averages into one value: points per match, then free throws scored per
            // match. For example, point 450, freeThrowsScored 90 and matches 20 give 22.5 and 4.5
            // before formatting, joined by 分/ and ending in 分.
            skill = new Skill("得分", "场均得分/罚球", FunctionKt.toFixed(this.point * 1.0F / (float) this.matches, 1) + "分/" + FunctionKt.toFixed(this.freeThrowsScored * 1.0F / (float) this.matches, 1) + "分");
            list.add(skill);
            skill = new Skill("得分", "场均投篮", FunctionKt.toFixed(this.fieldGoalsTotal * 1.0F / (float) this.matches, 1) + "次");
            list.add(skill);
            // Accuracy strings are shown as received with % appended, so 47.3 becomes 47.3%. No
            // division by matches applies to them.
            skill = new Skill("得分", "投篮命中率", this.fieldGoalsAccuracy + "%");
            list.add(skill);
            skill = new Skill("得分", "场均三分", FunctionKt.toFixed(this.threePointsTotal * 1.0F / (float) this.matches, 1) + "次");
            list.add(skill);
            skill = new Skill("得分", "三分命中率", this.threePointsAccuracy + "%");
            list.add(skill);
            skill = new Skill("得分", "场均罚球", FunctionKt.toFixed(this.freeThrowsTotal * 1.0F / (float) this.matches, 1) + "次");
            list.add(skill);
            skill = new Skill("得分", "罚球命中率", this.freeThrowsAccuracy + "%");
            list.add(skill);
            skill = new Skill("篮板", "场均篮板", FunctionKt.toFixed(this.rebounds * 1.0F / (float) this.matches, 1) + "个");
            list.add(skill);
            // The offensive and defensive rebound rows are also divided by matches, like the 场均篮板
            // row above.
            skill = new Skill("篮板", "前场篮板", FunctionKt.toFixed(this.offensiveRebounds * 1.0F / (float) this.matches, 1) + "个");
            list.add(skill);
            skill = new Skill("篮板", "后场篮板", FunctionKt.toFixed(this.defensiveRebounds * 1.0F / (float) this.matches, 1) + "个");
            list.add(skill);
            // Only reached when the cache was null or empty, so the list is replaced whole and
            // never appended to.
            this.skills = list;
        }

        return this.skills;
    }

    public final int getSteals() {

        return this.steals;
    }

    public final String getTeamId() {

        return this.teamId;
    }

    public final String getThreePointsAccuracy() {

        return this.threePointsAccuracy;
    }

    public final int getThreePointsScored() {

        return this.threePointsScored;
    }

    public final int getThreePointsTotal() {

        return this.threePointsTotal;
    }

    public final int getTurnovers() {

        return this.turnovers;
    }

    public final String getTwoPointsAccuracy() {

        return this.twoPointsAccuracy;
    }

    public final int getTwoPointsScored() {

        return this.twoPointsScored;
    }

    public final int getTwoPointsTotal() {

        return this.twoPointsTotal;
    }

    public final float getValue() {

        return this.value;
    }

    public final void setAssists(int assists) {

        this.assists = assists;
    }

    public final void setBlocks(int blocks) {

        this.blocks = blocks;
    }

    public final void setCourt(int court) {

        this.court = court;
    }

    public final void setDefensiveRebounds(int defensiveRebounds) {

        this.defensiveRebounds = defensiveRebounds;
    }

    public final void setFieldGoalsAccuracy(String fieldGoalsAccuracy) {

        this.fieldGoalsAccuracy = fieldGoalsAccuracy;
    }

    public final void setFieldGoalsScored(int fieldGoalsScored) {

        this.fieldGoalsScored = fieldGoalsScored;
    }

    public final void setFieldGoalsTotal(int fieldGoalsTotal) {

        this.fieldGoalsTotal = fieldGoalsTotal;
    }

    public final void setFirst(int first) {

        this.first = first;
    }

    public final void setFreeThrowsAccuracy(String freeThrowsAccuracy) {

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

    /**
     * Every average in getSkills divides by this count, so set it before the first getSkills call.
     */
    public final void setMatches(int matches) {

        this.matches = matches;
    }

    public final void setMinutesPlayed(int minutesPlayed) {

        this.minutesPlayed = minutesPlayed;
    }

    public final void setOffensiveRebounds(int offensiveRebounds) {

        this.offensiveRebounds = offensiveRebounds;
    }

    public final void setPersonalFouls(int personalFouls) {

        this.personalFouls = personalFouls;
    }

    public final void setPlayerId(String playerId) {

        this.playerId = playerId;
    }

    public final void setPoint(int point) {

        this.point = point;
    }

    public final void setRebounds(int rebounds) {

        this.rebounds = rebounds;
    }

    public final void setScope(int scope) {

        this.scope = scope;
    }

    /**
     * Null or an empty list makes the next getSkills rebuild from the current counts.
     */
    public final void setSkills(List<Skill> skills) {

        this.skills = skills;
    }

    public final void setSteals(int steals) {

        this.steals = steals;
    }

    public final void setTeamId(String teamId) {

        this.teamId = teamId;
    }

    public final void setThreePointsAccuracy(String threePointsAccuracy) {

        this.threePointsAccuracy = threePointsAccuracy;
    }

    public final void setThreePointsScored(int threePointsScored) {

        this.threePointsScored = threePointsScored;
    }

    public final void setThreePointsTotal(int threePointsTotal) {

        this.threePointsTotal = threePointsTotal;
    }

    public final void setTurnovers(int turnovers) {

        this.turnovers = turnovers;
    }

    public final void setTwoPointsAccuracy(String twoPointsAccuracy) {

        this.twoPointsAccuracy = twoPointsAccuracy;
    }

    public final void setTwoPointsScored(int twoPointsScored) {

        this.twoPointsScored = twoPointsScored;
    }

    public final void setTwoPointsTotal(int twoPointsTotal) {

        this.twoPointsTotal = twoPointsTotal;
    }

    public final void setValue(float value) {

        this.value = value;
    }
}
