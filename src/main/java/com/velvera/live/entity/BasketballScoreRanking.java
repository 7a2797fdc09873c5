/*
 * Models a basketball standings response: one season and competition record holding a list of
 * tables, each with ranked team rows. Gson fills the objects, using @SerializedName for snake_case
 * keys such as season_id and points_avg, while @Keep stops code shrinking from renaming or
 * removing the classes and members that reflection needs. The only logic is
 * Table.getNameWithScope, which builds and caches a display name from the table name and its
 * numeric scope; every other member just stores or returns a value. Figures arrive already
 * computed, so nothing here recalculates win rate, averages or positions.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 篮球积分排名
 */
@Keep
public final class BasketballScoreRanking {

    public String id;

    /**
     * 赛季id
     */
    @SerializedName("season_id")
    public String seasonId;
    /**
     * 赛事id
     */
    @SerializedName("competition_id")
    public String competitionId;
    /**
     * Declared as Object, so Gson fills it with its generic types (a map, list, string, number or
     * boolean, depending on the JSON), and callers must check the runtime type before using it.
     */
    public Object promotions;
    /**
     * Kept as text, with no parsing or range check.
     */
    public String year;

    /**
     * Null when the payload has no tables key, and an empty list when the key holds an empty
     * array.
     */
    public List<Table> tables;


    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final String getId() {
        return this.id;
    }

    public final Object getPromotions() {
        return this.promotions;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final List<Table> getTables() {
        return this.tables;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPromotions(Object promotions) {
        this.promotions = promotions;
    }

    public final void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public final void setTables(List<Table> tables) {
        this.tables = tables;
    }

    public final void setYear(String year) {
        this.year = year;
    }


    /**
     * One standings table, also kept because Gson builds nested instances reflectively.
     */
    @Keep
    public static final class Table {
        public String id;
        public String name;
        /**
         * Picks the suffix that getNameWithScope appends; only 1 to 6 add one, and 0, the value
         * left when the key is absent, adds nothing.
         */
        public int scope;

        /**
         * Cache for getNameWithScope. Gson skips transient fields, so every freshly parsed table
         * starts with this null and builds it on the first call.
         */
        public transient String nameWithScope;

        public List<Row> rows;


        @SerializedName("stage_id")
        public String stageId;


        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Builds the label only while the cache is null or empty, then reuses it, so later changes
         * to name or scope don't show until the cache is cleared through setNameWithScope.
         * Example: name "East" with scope 6 gives "East（季后赛）", while scope 0 or 9 gives just
         * "East". A null name is appended by StringBuilder as the text "null".
         */
        public final String getNameWithScope() {
            // 根据scope 返回 不同的带上scope 名字
            CharSequence current = this.nameWithScope;
            if (current == null || current.length() == 0) {
                StringBuilder builder = new StringBuilder().append(this.name);
                String suffix;
                switch (this.scope) {
                    case 1:
                        suffix = "（赛季）";
                        break;
                    case 2:
                        suffix = "（预选赛）";
                        break;
                    case 3:
                        suffix = "（小组赛）";
                        break;
                    case 4:
                        suffix = "（季前赛）";
                        break;
                    case 5:
                        suffix = "（常规赛）";
                        break;
                    case 6:
                        suffix = "（季后赛）";
                        break;
                    default:
                        suffix = "";
                        break;
                }
                // The result is stored before returning, so the switch runs once per table unless
                // the cache is reset.
                this.nameWithScope = builder.append(suffix).toString();
            }
            return this.nameWithScope;
        }

        public final List<Row> getRows() {
            return this.rows;
        }


        public final int getScope() {
            return this.scope;
        }

        public final String getStageId() {
            return this.stageId;
        }


        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Passing null or an empty string makes the next getNameWithScope rebuild the label from
         * name and scope; any other text replaces the computed label outright.
         */
        public final void setNameWithScope(String nameWithScope) {
            this.nameWithScope = nameWithScope;
        }


        public final void setRows(List<Row> rows) {
            this.rows = rows;
        }

        public final void setScope(int scope) {
            this.scope = scope;
        }

        public final void setStageId(String stageId) {
            this.stageId = stageId;
        }
    }


    public static final class TableHeader {


    }


    /**
     * One team's line in a table; Gson maps the snake_case keys onto the camelCase fields below,
     * and any absent numeric key leaves 0 or 0.0.
     */
    @Keep
    public static final class Row {

        public String conference;
        public String division;
        public String away;
        public String home;
        @SerializedName("team_id")
        public String teamId;

        /**
         * 排名
         */
        public int position;
        /**
         * streaks, won and lost are plain counts copied from the payload, and nothing here derives
         * one from another.
         */
        public int streaks;
        public int won;
        public int lost;
        @SerializedName("points_avg")
        public float pointsAvg;
        @SerializedName("points_against_avg")
        public float pointsAgainstAvg;
        @SerializedName("diff_avg")
        public float diffAvg;
        /**
         * Not recomputed from won and lost: a row with won 3 and lost 1 keeps whatever won_rate
         * the payload sent, so the two can disagree if the source data does.
         */
        @SerializedName("won_rate")
        public float wonRate;
        /**
         * last_10 and game_back arrive as text and are stored unparsed.
         */
        @SerializedName("last_10")
        public String last10;
        @SerializedName("game_back")
        public String gameBack;

        public final String getAway() {
            return this.away;
        }

        public final String getConference() {
            return this.conference;
        }

        public final float getDiffAvg() {
            return this.diffAvg;
        }

        public final String getDivision() {
            return this.division;
        }

        public final String getGameBack() {
            return this.gameBack;
        }

        public final String getHome() {
            return this.home;
        }

        public final String getLast10() {
            return this.last10;
        }

        public final int getLost() {
            return this.lost;
        }

        public final float getPointsAgainstAvg() {
            return this.pointsAgainstAvg;
        }

        public final float getPointsAvg() {
            return this.pointsAvg;
        }

        public final int getPosition() {
            return this.position;
        }

        public final int getStreaks() {
            return this.streaks;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final int getWon() {
            return this.won;
        }

        public final float getWonRate() {
            return this.wonRate;
        }

        public final void setAway(String away) {
            this.away = away;
        }

        public final void setConference(String conference) {
            this.conference = conference;
        }

        public final void setDiffAvg(float diffAvg) {
            this.diffAvg = diffAvg;
        }

        public final void setDivision(String division) {
            this.division = division;
        }

        public final void setGameBack(String gameBack) {
            this.gameBack = gameBack;
        }

        public final void setHome(String home) {
            this.home = home;
        }

        public final void setLast10(String last10) {
            this.last10 = last10;
        }

        public final void setLost(int lost) {
            this.lost = lost;
        }

        public final void setPointsAgainstAvg(float pointsAgainstAvg) {
            this.pointsAgainstAvg = pointsAgainstAvg;
        }

        public final void setPointsAvg(float pointsAvg) {
            this.pointsAvg = pointsAvg;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setStreaks(int streaks) {
            this.streaks = streaks;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final void setWon(int won) {
            this.won = won;
        }

        public final void setWonRate(float wonRate) {
            this.wonRate = wonRate;
        }
    }


}
