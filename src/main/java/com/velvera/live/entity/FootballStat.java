/*
 * Holds one deserialized football statistics payload for a competition and season. Gson fills it
 * from snake_case JSON keys through @SerializedName. The lists playersStats, shooters and
 * teamsStats all hold rows of the nested Stat type. Each Stat row carries raw integer counts and
 * may link to a nested Player and Team. Stat.getSkills turns a row's counts into a cached list of
 * Skill entries, mostly per-match averages, on its first call, so the counts must already be
 * filled by then. @Keep on each class keeps members under their own names, so reflection-based
 * JSON mapping still matches them after code shrinking.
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

@Keep
public final class FootballStat {

    @SerializedName("competition_id")
    public String competitionId;
    public String id;
    /**
     * None of the three Stat lists has an initializer, so each stays null when its key is missing
     * from the JSON, and code reading them through the getters must handle null.
     */
    @SerializedName("players_stats")
    public List<Stat> playersStats;
    @SerializedName("season_id")
    public String seasonId;
    public List<Stat> shooters;
    @SerializedName("updated_at")
    public long updatedAt;

    @SerializedName("teams_stats")
    public List<Stat> teamsStats;
    public String year;

    /**
     * The accessors hand back the public fields themselves, not copies, so a list returned here
     * can be changed in place and the change is seen through this object.
     */
    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Stat> getPlayersStats() {
        return this.playersStats;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final List<Stat> getShooters() {
        return this.shooters;
    }

    public final List<Stat> getTeamsStats() {
        return this.teamsStats;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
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

    public final void setPlayersStats(List<Stat> playersStats) {
        this.playersStats = playersStats;
    }

    public final void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public final void setShooters(List<Stat> shooters) {
        this.shooters = shooters;
    }

    public final void setTeamsStats(List<Stat> teamsStats) {
        this.teamsStats = teamsStats;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    /**
     * Player identity attached to a Stat row. Only getLogo alters what it returns; every other
     * accessor gives the field exactly as deserialized.
     */
    @Keep
    public static final class Player {

        @SerializedName("country_id")
        public String countryId;
        public String id;
        /**
         * Stored as received from JSON; getLogo builds the full image address from this value on
         * every call.
         */
        public String logo;
        @SerializedName("name_en")
        public String nameEn;
        @SerializedName("name_zh")
        public String nameZh;
        public String nationality;
        public String position;

        public final String getCountryId() {
            return this.countryId;
        }

        public final String getId() {
            return this.id;
        }

        /**
         * Concatenates a fixed player-image base with the stored logo, so the result is never
         * null; a null logo gives the base followed by the text null. Pass setLogo the bare value,
         * because a full address would get the base prepended a second time.
         */
        public final String getLogo() {
            return "https://cdn.sportnanoapi.com/football/player/" + this.logo;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final String getNameZh() {
            return this.nameZh;
        }

        public final String getNationality() {
            return this.nationality;
        }

        public final String getPosition() {
            return this.position;
        }

        public final void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public final void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * Team identity for a Stat row, with three name variants read from name_en, name_zh and
     * name_zht; it handles logo like Player, but on a team image base.
     */
    @Keep
    public static final class Team {

        public String id;
        public String logo;
        @SerializedName("name_en")
        public String nameEn;
        @SerializedName("name_zh")
        public String nameZh;
        @SerializedName("name_zht")
        public String nameZht;

        public final String getId() {
            return this.id;
        }

        public final String getLogo() {
            // Same rule as Player.getLogo: fixed base plus stored value, never null, and a null
            // logo ends the text with null.
            return "https://cdn.sportnanoapi.com/football/team/" + this.logo;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final String getNameZh() {
            return this.nameZh;
        }

        public final String getNameZht() {
            return nameZht;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final void setNameZht(String nameZht) {
            this.nameZht = nameZht;
        }
    }

    /**
     * One statistics row of integer counts read from JSON, plus three transient fields, leagueId,
     * skills and value. Gson skips transient fields by default, so those three are only ever set
     * from code.
     */
    @Keep
    public static final class Stat {

        public int assists;
        @SerializedName("blocked_shots")
        public int blockedShots;
        public int clearances;
        public int crosses;
        @SerializedName("crosses_accuracy")
        public int crossesAccuracy;
        public int dispossessed;
        public int dribble;
        @SerializedName("dribble_succ")
        public int dribbleSucc;
        public int duels;
        @SerializedName("duels_won")
        public int duelsWon;
        public int first;
        public int fouls;
        public int goals;
        @SerializedName("goals_against")
        public int goalsAgainst;
        @SerializedName("good_high_claim")
        public int goodHighClaim;
        public int interceptions;
        @SerializedName("key_passes")
        public int keyPasses;
        /**
         * Null after deserialization; only setLeagueId fills it.
         */
        public transient String leagueId;
        @SerializedName("long_balls")
        public int longBalls;
        @SerializedName("long_balls_accuracy")
        public int longBallsAccuracy;
        public int matches;
        @SerializedName("minutes_played")
        public int minutesPlayed;
        public int passes;
        @SerializedName("passes_accuracy")
        public int passesAccuracy;
        public int penalty;
        /**
         * Null when the JSON row carries no player object; getSkills never reads it.
         */
        public Player player;
        /**
         * An int read from JSON, separate from Player.position, which is a String.
         */
        public int position;
        public int punches;
        public int rating;
        @SerializedName("red_cards")
        public int redCards;
        @SerializedName("runs_out")
        public int runsOut;
        @SerializedName("runs_out_succ")
        public int runsOutSuccess;
        public int saves;
        public int shots;
        @SerializedName("shots_on_target")
        public int shotsOnTarget;
        /**
         * Cache behind getSkills: null or empty triggers a rebuild from the counts, while any
         * non-empty list set through setSkills is returned as is.
         */
        public transient List<Skill> skills;
        public int tackles;
        /**
         * Null when the JSON row has no team object; getSkills never reads it.
         */
        public Team team;
        /**
         * Stays 0 after deserialization because it is transient; only setValue changes it.
         */
        public transient int value;
        @SerializedName("was_fouled")
        public int wasFouled;
        @SerializedName("yellow_cards")
        public int yellowCards;

        /**
         * The fields are public as well, so these getters and direct field access always see the
         * same value.
         */
        public final int getAssists() {
            return this.assists;
        }

        public final int getBlockedShots() {
            return this.blockedShots;
        }

        public final int getClearances() {
            return this.clearances;
        }

        public final int getCrosses() {
            return this.crosses;
        }

        public final int getCrossesAccuracy() {
            return this.crossesAccuracy;
        }

        public final int getDispossessed() {
            return this.dispossessed;
        }

        public final int getDribble() {
            return this.dribble;
        }

        public final int getDribbleSucc() {
            return this.dribbleSucc;
        }

        public final int getDuels() {
            return this.duels;
        }

        public final int getDuelsWon() {
            return this.duelsWon;
        }

        public final int getFirst() {
            return this.first;
        }

        public final int getFouls() {
            return this.fouls;
        }

        public final int getGoals() {
            return this.goals;
        }

        public final int getGoalsAgainst() {
            return this.goalsAgainst;
        }

        public final int getGoodHighClaim() {
            return this.goodHighClaim;
        }

        public final int getInterceptions() {
            return this.interceptions;
        }

        public final int getKeyPasses() {
            return this.keyPasses;
        }

        public final String getLeagueId() {
            return this.leagueId;
        }

        public final int getLongBalls() {
            return this.longBalls;
        }

        public final int getLongBallsAccuracy() {
            return this.longBallsAccuracy;
        }

        public final int getMatches() {
            return this.matches;
        }

        public final int getMinutesPlayed() {
            return this.minutesPlayed;
        }

        public final int getPasses() {
            return this.passes;
        }

        public final int getPassesAccuracy() {
            return this.passesAccuracy;
        }

        public final int getPenalty() {
            return this.penalty;
        }

        public final Player getPlayer() {
            return this.player;
        }

        public final int getPunches() {
            return this.punches;
        }

        public final int getRating() {
            return this.rating;
        }

        public final int getRedCards() {
            return this.redCards;
        }

        public final int getRunsOut() {
            return this.runsOut;
        }

        public final int getRunsOutSuccess() {
            return this.runsOutSuccess;
        }

        public final int getSaves() {
            return this.saves;
        }

        public final int getShots() {
            return this.shots;
        }

        public final int getShotsOnTarget() {
            return this.shotsOnTarget;
        }

        /**
         * Builds the Skill list lazily from the current counts and caches it in skills, so later
         * calls return that same list object and do not reflect counts changed afterwards. Most
         * values divide a count by matches in float, since the 1.0F factor avoids integer
         * division, and pass the quotient to toFixed with 1 as its second argument. Fields such as
         * saves, punches, rating and goalsAgainst are never read here and never appear in the
         * list.
         */
        public final List<Skill> getSkills() {
            List<Skill> list = this.skills;
            // An empty cached list counts as no list, so setSkills with an empty list forces a
            // rebuild on the next call.
            if (list == null || list.isEmpty()) {
                ArrayList<Skill> data = new ArrayList<Skill>();
                // Each Skill gets three strings: a group text shared by consecutive entries, an
                // item label, and the value text. Group texts and labels come partly from string
                // resources through AppContext and partly from literals.
                data.add(new Skill("比赛", AppContext.getString(R.string.firstRound), String.valueOf(this.matches)));
                data.add(new Skill("比赛", AppContext.getString(R.string.firstRound), String.valueOf(this.first)));
                // When matches is 0, these float divisions give NaN for 0/0 or Infinity otherwise
                // rather than throwing, and that value reaches toFixed unchanged. Example: 900
                // minutes over 10 matches gives 90.0 before the unit text is appended.
                data.add(new Skill("比赛", "场均时间", FunctionKt.toFixed(Float.valueOf((this.minutesPlayed * 1.0F) / this.matches), 1) + "分钟"));
                // Goals and penalty share one value text shaped goals(penalty), so 7 goals and 2
                // penalties give 7(2).
                data.add(new Skill(AppContext.getString(R.string.goal), "进球(点球)", this.goals + "(" + this.penalty + ")"));
                data.add(new Skill(AppContext.getString(R.string.goal), "场均进球", FunctionKt.toFixed(Float.valueOf((this.goals * 1.0F) / this.matches), 1)));
                // Minutes per goal is guarded by goals > 0, unlike the per-match divisions, so
                // zero goals yields a fixed text instead of Infinity. Example: 900 minutes and 3
                // goals give 300.0, followed by the unit text.
                data.add(new Skill(AppContext.getString(R.string.goal), "耗时/球", this.goals > 0 ? FunctionKt.toFixed(Float.valueOf((this.minutesPlayed * 1.0F) / this.goals), 1) + "分钟" : "未进球"));
                data.add(new Skill(AppContext.getString(R.string.goal), "场均射门", FunctionKt.toFixed(Float.valueOf((this.shots * 1.0F) / this.matches), 1)));
                data.add(new Skill(AppContext.getString(R.string.goal), "场均射正", FunctionKt.toFixed(Float.valueOf((this.shotsOnTarget * 1.0F) / this.matches), 1)));

                // The remaining groups follow the same pattern. Entries are appended group by
                // group, so entries sharing a group text stay next to each other in the list.
                data.add(new Skill("进攻", "助攻", String.valueOf(this.assists)));
                data.add(new Skill("进攻", "场均助攻", FunctionKt.toFixed(Float.valueOf((this.assists * 1.0F) / this.matches), 1)));
                data.add(new Skill("进攻", "场均关键传球", FunctionKt.toFixed(Float.valueOf((this.keyPasses * 1.0F) / this.matches), 1)));
                // These three averages divide passesAccuracy, longBallsAccuracy and
                // crossesAccuracy by matches; passes, longBalls and crosses themselves are not
                // used.
                data.add(new Skill("进攻", "场均成功传球", FunctionKt.toFixed(Float.valueOf((this.passesAccuracy * 1.0F) / this.matches), 1)));
                data.add(new Skill("进攻", "场均成功长传", FunctionKt.toFixed(Float.valueOf((this.longBallsAccuracy * 1.0F) / this.matches), 1)));
                data.add(new Skill("进攻", "场均成功传中", FunctionKt.toFixed(Float.valueOf((this.crossesAccuracy * 1.0F) / this.matches), 1)));

                // Defensive averages, each a count over matches, such as 30 tackles in 10 matches
                // giving 3.0.
                data.add(new Skill("防守", "场均抢断", FunctionKt.toFixed(Float.valueOf((this.tackles * 1.0F) / this.matches), 1)));
                data.add(new Skill("防守", "场均拦截", FunctionKt.toFixed(Float.valueOf((this.interceptions * 1.0F) / this.matches), 1)));
                data.add(new Skill("防守", "场均封堵", FunctionKt.toFixed(Float.valueOf((this.blockedShots * 1.0F) / this.matches), 1)));
                data.add(new Skill("防守", "场均解围", FunctionKt.toFixed(Float.valueOf((this.clearances * 1.0F) / this.matches), 1)));

                data.add(new Skill("其他", "场均成功过人", FunctionKt.toFixed(Float.valueOf((this.dribbleSucc * 1.0F) / this.matches), 1)));
                data.add(new Skill("其他", "场均1对1成功", FunctionKt.toFixed(Float.valueOf((this.duelsWon * 1.0F) / this.matches), 1)));
                data.add(new Skill("其他", "场均失误", FunctionKt.toFixed(Float.valueOf((this.dispossessed * 1.0F) / this.matches), 1)));
                data.add(new Skill("其他", "场均犯规", FunctionKt.toFixed(Float.valueOf((this.fouls * 1.0F) / this.matches), 1)));
                data.add(new Skill("其他", "场均被犯规", FunctionKt.toFixed(Float.valueOf((this.wasFouled * 1.0F) / this.matches), 1)));

                // The card counts close the list as raw integers rather than averages, like the
                // matches, first and assists entries.
                data.add(new Skill("其他", "黄牌", String.valueOf(this.yellowCards)));
                data.add(new Skill("其他", "红牌", String.valueOf(this.redCards)));
                // Storing the built list is what makes later calls skip the whole rebuild.
                this.skills = data;
            }
            // This is either the list just built or a non-empty list supplied earlier through
            // setSkills.
            return this.skills;
        }

        public final int getTackles() {
            return this.tackles;
        }

        public final Team getTeam() {
            return this.team;
        }

        public final int getValue() {
            return this.value;
        }

        public final int getWasFouled() {
            return this.wasFouled;
        }

        public final int getYellowCards() {
            return this.yellowCards;
        }

        public final void setAssists(int assists) {
            this.assists = assists;
        }

        public final void setBlockedShots(int blockedShots) {
            this.blockedShots = blockedShots;
        }

        public final void setClearances(int clearances) {
            this.clearances = clearances;
        }

        public final void setCrosses(int crosses) {
            this.crosses = crosses;
        }

        public final void setCrossesAccuracy(int crossesAccuracy) {
            this.crossesAccuracy = crossesAccuracy;
        }

        public final void setDispossessed(int dispossessed) {
            this.dispossessed = dispossessed;
        }

        public final void setDribble(int dribble) {
            this.dribble = dribble;
        }

        public final void setDribbleSucc(int dribbleSucc) {
            this.dribbleSucc = dribbleSucc;
        }

        public final void setDuels(int duels) {
            this.duels = duels;
        }

        public final void setDuelsWon(int duelsWon) {
            this.duelsWon = duelsWon;
        }

        public final void setFirst(int first) {
            this.first = first;
        }

        public final void setFouls(int fouls) {
            this.fouls = fouls;
        }

        public final void setGoals(int goals) {
            this.goals = goals;
        }

        public final void setGoalsAgainst(int goalsAgainst) {
            this.goalsAgainst = goalsAgainst;
        }

        public final void setGoodHighClaim(int goodHighClaim) {
            this.goodHighClaim = goodHighClaim;
        }

        public final void setInterceptions(int interceptions) {
            this.interceptions = interceptions;
        }

        public final void setKeyPasses(int keyPasses) {
            this.keyPasses = keyPasses;
        }

        public final void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }

        public final void setLongBalls(int longBalls) {
            this.longBalls = longBalls;
        }

        public final void setLongBallsAccuracy(int longBallsAccuracy) {
            this.longBallsAccuracy = longBallsAccuracy;
        }

        public final void setMatches(int matches) {
            this.matches = matches;
        }

        public final void setMinutesPlayed(int minutesPlayed) {
            this.minutesPlayed = minutesPlayed;
        }

        public final void setPasses(int passes) {
            this.passes = passes;
        }

        public final void setPassesAccuracy(int passesAccuracy) {
            this.passesAccuracy = passesAccuracy;
        }

        public final void setPenalty(int penalty) {
            this.penalty = penalty;
        }

        public final void setPlayer(Player player) {
            this.player = player;
        }

        public final void setPunches(int punches) {
            this.punches = punches;
        }

        public final void setRating(int rating) {
            this.rating = rating;
        }

        public final void setRedCards(int redCards) {
            this.redCards = redCards;
        }

        public final void setRunsOut(int runsOut) {
            this.runsOut = runsOut;
        }

        public final void setRunsOutSuccess(int runsOutSuccess) {
            this.runsOutSuccess = runsOutSuccess;
        }

        public final void setSaves(int saves) {
            this.saves = saves;
        }

        public final void setShots(int shots) {
            this.shots = shots;
        }

        public final void setShotsOnTarget(int shotsOnTarget) {
            this.shotsOnTarget = shotsOnTarget;
        }

        /**
         * Replaces the cache. A non-empty list given here is returned by getSkills unchanged and
         * the counts are not consulted for it.
         */
        public final void setSkills(List<Skill> skills) {
            this.skills = skills;
        }

        public final void setTackles(int tackles) {
            this.tackles = tackles;
        }

        public final void setTeam(Team team) {
            this.team = team;
        }

        public final void setValue(int value) {
            this.value = value;
        }

        public final void setWasFouled(int wasFouled) {
            this.wasFouled = wasFouled;
        }

        public final void setYellowCards(int yellowCards) {
            this.yellowCards = yellowCards;
        }
    }

}
