/*
 * Models a standings response as Gson parses it. The top object names a competition, season and
 * year, and holds a list of Table entries plus a list of Promotion entries. Each Table groups a
 * list of Row entries, and each Row carries one team's overall record beside separate home and
 * away splits, together with a promotion id string. Every accessor passes stored values straight
 * through, so nothing here sorts rows, computes totals or links a row to a promotion. Group is a
 * separate immutable holder for one group number.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ScoreRanking {
    /**
     * 赛事ID
     */
    @SerializedName("competition_id")
    public int competitionId;
    /**
     * 赛季ID
     */
    @SerializedName("season_id")
    public int seasonId;
    /**
     * 表
     */
    public List<Table> tables;
    /**
     * 年份
     */
    public String year;
    /**
     * Read from the key id and kept apart from seasonId and competitionId; Table and Promotion
     * each carry their own id as well.
     */
    public int id;


    /**
     * Promotion.id is a String, the same type as Row.promotionId. The three name fields hold one
     * label in English, simplified Chinese and traditional Chinese.
     */
    @Keep
    public static final class Promotion {
        /**
         * Unlike Row.color, this field is not transient, so Gson fills it from the color key.
         */
        public String color;

        public String id;

        @SerializedName("name_en")
        public String nameEn;
        /**
         * 中文简体
         */
        @SerializedName("name_zh")
        public String nameZh;
        /**
         * 中文繁体
         */
        @SerializedName("name_zht")
        public String nameZht;

        public final String getColor() {
            return this.color;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final String getNameZh() {
            return this.nameZh;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final String getNameZht() {
            return this.nameZht;
        }

        public final void setNameZht(String nameZht) {
            this.nameZht = nameZht;
        }
    }

    public final int getCompetitionId() {
        return this.competitionId;
    }

    public final void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final List<Promotion> getPromotions() {
        return this.promotions;
    }

    public final void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Returns the list itself, and null when tables is missing from the JSON.
     */
    public final List<Table> getTables() {
        return this.tables;
    }

    public final void setTables(List<Table> tables) {
        this.tables = tables;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }


    /**
     * 晋级
     */
    public List<Promotion> promotions;


    /**
     * One team's line in a table. Overall totals and the home_ and away_ splits are parsed as
     * independent ints, and no accessor derives one from another. For example, JSON with goals 10
     * and goals_against 4 but no goal_diff leaves goalDiff at 0, not 6.
     */
    @Keep
    public static final class Row {
        /**
         * Each away_ field mirrors a home_ field below and has its own key; a key absent from a
         * row leaves its int at 0.
         */
        @SerializedName("away_draw")
        public int awayDraw;
        @SerializedName("away_goal_diff")
        public int awayGoalDiff;
        @SerializedName("away_goals")
        public int awayGoals;
        @SerializedName("away_goals_against")
        public int awayGoalsAgainst;
        @SerializedName("away_loss")
        public int awayLoss;
        @SerializedName("away_points")
        public int awayPoints;
        @SerializedName("away_position")
        public int awayPosition;
        @SerializedName("away_total")
        public int awayTotal;
        @SerializedName("away_won")
        public int awayWon;
        /**
         * transient makes Gson skip this field in both directions, so it is null after parsing and
         * holds only what setColor is later given.
         */
        public transient String color;
        /**
         * Stored apart from points, and nothing here subtracts it, so points holds whatever the
         * source reports.
         */
        @SerializedName("deduct_points")
        public int deductPoints;
        /**
         * 平
         */
        public int draw;
        @SerializedName("goal_diff")
        public int goalDiff;
        /**
         * 进球
         */
        public int goals;

        @SerializedName("goals_against")
        public int goalsAgainst;

        @SerializedName("home_draw")
        public int homeDraw;
        @SerializedName("home_goal_diff")
        public int homeGoalDiff;
        @SerializedName("home_goals")
        public int homeGoals;
        @SerializedName("home_goals_against")
        public int homeGoalsAgainst;
        @SerializedName("home_loss")
        public int homeLoss;
        @SerializedName("home_points")
        public int homePoints;
        @SerializedName("home_position")
        public int homePosition;
        @SerializedName("home_total")
        public int homeTotal;
        @SerializedName("home_won")
        public int homeWon;
        /**
         * 负
         */
        public int loss;
        /**
         * 备注
         */
        @SerializedName("note_zh")
        public String noteZh;
        /**
         * 积分
         */
        public int points;
        /**
         * 排名
         */
        public int position;
        /**
         * 晋级id
         */
        @SerializedName("promotion_id")
        public String promotionId;
        /**
         * 球队id
         */
        @SerializedName("team_id")
        public String teamId;
        /**
         * 局
         */
        public int total;
        /**
         * 胜
         */
        public int won;

        public final int getAwayDraw() {
            return this.awayDraw;
        }

        public final void setAwayDraw(int awayDraw) {
            this.awayDraw = awayDraw;
        }

        public final int getAwayGoalDiff() {
            return this.awayGoalDiff;
        }

        public final void setAwayGoalDiff(int awayGoalDiff) {
            this.awayGoalDiff = awayGoalDiff;
        }

        public final int getAwayGoals() {
            return this.awayGoals;
        }

        public final void setAwayGoals(int awayGoals) {
            this.awayGoals = awayGoals;
        }

        public final int getAwayGoalsAgainst() {
            return this.awayGoalsAgainst;
        }

        public final void setAwayGoalsAgainst(int awayGoalsAgainst) {
            this.awayGoalsAgainst = awayGoalsAgainst;
        }

        public final int getAwayLoss() {
            return this.awayLoss;
        }

        public final void setAwayLoss(int awayLoss) {
            this.awayLoss = awayLoss;
        }

        public final int getAwayPoints() {
            return this.awayPoints;
        }

        public final void setAwayPoints(int awayPoints) {
            this.awayPoints = awayPoints;
        }

        public final int getAwayPosition() {
            return this.awayPosition;
        }

        public final void setAwayPosition(int awayPosition) {
            this.awayPosition = awayPosition;
        }

        public final int getAwayTotal() {
            return this.awayTotal;
        }

        public final void setAwayTotal(int awayTotal) {
            this.awayTotal = awayTotal;
        }

        public final int getAwayWon() {
            return this.awayWon;
        }

        public final void setAwayWon(int awayWon) {
            this.awayWon = awayWon;
        }

        public final String getColor() {
            return this.color;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final int getDeductPoints() {
            return this.deductPoints;
        }

        public final void setDeductPoints(int deductPoints) {
            this.deductPoints = deductPoints;
        }

        public final int getDraw() {
            return this.draw;
        }

        public final void setDraw(int draw) {
            this.draw = draw;
        }

        public final int getGoalDiff() {
            return this.goalDiff;
        }

        public final void setGoalDiff(int goalDiff) {
            this.goalDiff = goalDiff;
        }

        public final int getGoals() {
            return this.goals;
        }

        public final void setGoals(int goals) {
            this.goals = goals;
        }

        public final int getGoalsAgainst() {
            return this.goalsAgainst;
        }

        public final void setGoalsAgainst(int goalsAgainst) {
            this.goalsAgainst = goalsAgainst;
        }


        public final int getHomeDraw() {
            return this.homeDraw;
        }

        public final void setHomeDraw(int homeDraw) {
            this.homeDraw = homeDraw;
        }

        public final int getHomeGoalDiff() {
            return this.homeGoalDiff;
        }

        public final void setHomeGoalDiff(int homeGoalDiff) {
            this.homeGoalDiff = homeGoalDiff;
        }

        public final int getHomeGoals() {
            return this.homeGoals;
        }

        public final void setHomeGoals(int homeGoals) {
            this.homeGoals = homeGoals;
        }

        public final int getHomeGoalsAgainst() {
            return this.homeGoalsAgainst;
        }

        public final void setHomeGoalsAgainst(int homeGoalsAgainst) {
            this.homeGoalsAgainst = homeGoalsAgainst;
        }

        public final int getHomeLoss() {
            return this.homeLoss;
        }

        public final void setHomeLoss(int homeLoss) {
            this.homeLoss = homeLoss;
        }

        public final int getHomePoints() {
            return this.homePoints;
        }

        public final void setHomePoints(int homePoints) {
            this.homePoints = homePoints;
        }

        public final int getHomePosition() {
            return this.homePosition;
        }

        public final void setHomePosition(int homePosition) {
            this.homePosition = homePosition;
        }

        public final int getHomeTotal() {
            return this.homeTotal;
        }

        public final void setHomeTotal(int homeTotal) {
            this.homeTotal = homeTotal;
        }

        public final int getHomeWon() {
            return this.homeWon;
        }

        public final void setHomeWon(int homeWon) {
            this.homeWon = homeWon;
        }

        public final int getLoss() {
            return this.loss;
        }

        public final void setLoss(int loss) {
            this.loss = loss;
        }

        public final String getNoteZh() {
            return this.noteZh;
        }

        public final void setNoteZh(String noteZh) {
            this.noteZh = noteZh;
        }

        public final int getPoints() {
            return this.points;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        /**
         * Returned as the raw string with no lookup. It and Promotion.id are both Strings, so any
         * matching must compare them with equals rather than ==.
         */
        public final String getPromotionId() {
            return this.promotionId;
        }

        public final void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final int getTotal() {
            return this.total;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        public final int getWon() {
            return this.won;
        }

        public final void setWon(int won) {
            this.won = won;
        }
    }


    /**
     * One standings table, identified by id, stage_id, group number and conference. Its rows keep
     * the order of the JSON array, as nothing here sorts them.
     */
    @Keep
    public static final class Table {
        /**
         * 联盟
         */
        public String conference;
        /**
         * 组
         */
        public int group;
        public int id;
        /**
         * Null when the key is missing, so code that iterates over rows needs a null check first.
         */
        public List<Row> rows;
        /**
         * stage_id and group are ints, so a missing key reads as 0, which cannot be told apart
         * from a real value of 0.
         */
        @SerializedName("stage_id")
        public int stageId;

        public final String getConference() {
            return this.conference;
        }

        public final void setConference(String conference) {
            this.conference = conference;
        }

        public final int getGroup() {
            return this.group;
        }

        public final void setGroup(int group) {
            this.group = group;
        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final List<Row> getRows() {
            return this.rows;
        }

        public final void setRows(List<Row> rows) {
            this.rows = rows;
        }

        public final int getStageId() {
            return this.stageId;
        }

        public final void setStageId(int stageId) {
            this.stageId = stageId;
        }
    }

    public static final class Group {
        /**
         * Public and final, so it can be read directly but never reassigned after construction.
         */
        public final int group;

        public final int getGroup() {
            return this.group;
        }

        public Group(int group) {
            this.group = group;
        }
    }


}
