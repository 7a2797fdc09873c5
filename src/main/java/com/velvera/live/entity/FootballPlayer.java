/*
 * Holds one player's per-match statistics as Gson maps them from a "player_stats" entry: counts
 * such as goals, passes, shots, saves and cards, plus player and team IDs. Snake_case JSON keys
 * reach camelCase fields through @SerializedName, while single-word fields match by their own
 * name. Every stat is a primitive int, so a key missing from the JSON, or a JSON null, leaves 0,
 * and zero cannot be told apart from absence. The name field takes no part in JSON and has to be
 * filled by the caller through setName. @Keep preserves the field names Gson reflects on.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
final public class FootballPlayer {
    public int assists;
    @SerializedName("blocked_shots")
    public int blockedShots;
    public int clearances;
    public int crosses;
    /**
     * Accuracy fields hold whatever whole number the JSON sends; nothing here converts or bounds
     * them, and no ratio to the matching count fields is computed.
     */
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
    @SerializedName("good_high_claim")
    public int goodHighClaim;
    public int interceptions;
    /**
     * The JSON key key_passes lands in keypasses with a lower-case p, and the accessors follow
     * that spelling as getKeypasses and setKeypasses.
     */
    @SerializedName("key_passes")
    public int keypasses;
    @SerializedName("long_balls")
    public int longBalls;
    @SerializedName("long_balls_accuracy")
    public int longBallsAccuracy;
    @SerializedName("minutes_played")
    public int minutesPlayed;
    /**
     * transient makes Gson skip this field when reading and when writing, so it stays null after
     * parsing and never appears in serialized output.
     */
    public transient String name;
    public int passes;
    @SerializedName("passes_accuracy")
    public int passesAccuracy;
    public int penalty;
    /**
     * IDs are kept as strings, and a numeric JSON value is still accepted because Gson's String
     * adapter reads a number as its text.
     */
    @SerializedName("player_id")
    public String playerId;
    public int punches;
    /**
     * rating is an int like the other stats, so a fractional value such as 7.5 makes Gson throw a
     * JsonSyntaxException and fails the whole parse rather than rounding.
     */
    public int rating;
    @SerializedName("red_cards")
    public int redCards;
    @SerializedName("runs_out")
    public int runsOut;
    @SerializedName("runs_out_succ")
    public int runsOutSucc;
    public int saves;
    public int shots;
    @SerializedName("shots_on_target")
    public int shotsOnTarget;
    public int tackles;
    @SerializedName("team_id")
    public String teamId;
    @SerializedName("was_fouled")
    public int wasFouled;
    @SerializedName("yellow_cards")
    public int yellowCards;

    /**
     * Getters return the stored field unchanged with no computation; every field is also public,
     * so code can read or write it directly and bypass these accessors.
     */
    final public int getAssists() {
        return this.assists;
    }

    final public int getBlockedShots() {
        return this.blockedShots;
    }

    final public int getClearances() {
        return this.clearances;
    }

    final public int getCrosses() {
        return this.crosses;
    }

    final public int getCrossesAccuracy() {
        return this.crossesAccuracy;
    }

    final public int getDispossessed() {
        return this.dispossessed;
    }

    final public int getDribble() {
        return this.dribble;
    }

    final public int getDribbleSucc() {
        return this.dribbleSucc;
    }

    final public int getDuels() {
        return this.duels;
    }

    final public int getDuelsWon() {
        return this.duelsWon;
    }

    final public int getFirst() {
        return this.first;
    }

    final public int getFouls() {
        return this.fouls;
    }

    final public int getGoals() {
        return this.goals;
    }

    final public int getGoodHighClaim() {
        return this.goodHighClaim;
    }

    final public int getInterceptions() {
        return this.interceptions;
    }

    final public int getKeypasses() {
        return this.keypasses;
    }

    final public int getLongBalls() {
        return this.longBalls;
    }

    final public int getLongBallsAccuracy() {
        return this.longBallsAccuracy;
    }

    final public int getMinutesPlayed() {
        return this.minutesPlayed;
    }

    /**
     * Returns null until setName runs, because no parsing step fills this transient field.
     */
    final public String getName() {
        return this.name;
    }

    final public int getPasses() {
        return this.passes;
    }

    final public int getPassesAccuracy() {
        return this.passesAccuracy;
    }

    final public int getPenalty() {
        return this.penalty;
    }

    final public String getPlayerId() {
        return this.playerId;
    }

    final public int getPunches() {
        return this.punches;
    }

    final public int getRating() {
        return this.rating;
    }

    final public int getRedCards() {
        return this.redCards;
    }

    final public int getRunsOut() {
        return this.runsOut;
    }

    final public int getRunsOutSucc() {
        return this.runsOutSucc;
    }

    final public int getSaves() {
        return this.saves;
    }

    final public int getShots() {
        return this.shots;
    }

    final public int getShotsOnTarget() {
        return this.shotsOnTarget;
    }

    final public int getTackles() {
        return this.tackles;
    }

    final public String getTeamId() {
        return this.teamId;
    }

    final public int getWasFouled() {
        return this.wasFouled;
    }

    final public int getYellowCards() {
        return this.yellowCards;
    }

    /**
     * Setters assign without any range check, so negative or out-of-range counts are stored
     * unchanged.
     */
    final public void setAssists(int assists) {
        this.assists = assists;
    }

    final public void setBlockedShots(int blockedShots) {
        this.blockedShots = blockedShots;
    }

    final public void setClearances(int clearances) {
        this.clearances = clearances;
    }

    final public void setCrosses(int crosses) {
        this.crosses = crosses;
    }

    final public void setCrossesAccuracy(int crossesAccuracy) {
        this.crossesAccuracy = crossesAccuracy;
    }

    final public void setDispossessed(int dispossessed) {
        this.dispossessed = dispossessed;
    }

    final public void setDribble(int dribble) {
        this.dribble = dribble;
    }

    final public void setDribbleSucc(int dribbleSucc) {
        this.dribbleSucc = dribbleSucc;
    }

    final public void setDuels(int duels) {
        this.duels = duels;
    }

    final public void setDuelsWon(int duelsWon) {
        this.duelsWon = duelsWon;
    }

    final public void setFirst(int first) {
        this.first = first;
    }

    final public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    final public void setGoals(int goals) {
        this.goals = goals;
    }

    final public void setGoodHighClaim(int goodHighClaim) {
        this.goodHighClaim = goodHighClaim;
    }

    final public void setInterceptions(int interceptions) {
        this.interceptions = interceptions;
    }

    final public void setKeypasses(int keypasses) {
        this.keypasses = keypasses;
    }

    final public void setLongBalls(int longBalls) {
        this.longBalls = longBalls;
    }

    final public void setLongBallsAccuracy(int longBallsAccuracy) {
        this.longBallsAccuracy = longBallsAccuracy;
    }

    final public void setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    /**
     * Apart from direct field access, this is the only way name gets a value, and Gson leaves that
     * value out when it serializes the object.
     */
    final public void setName(String name) {
        this.name = name;
    }

    final public void setPasses(int passes) {
        this.passes = passes;
    }

    final public void setPassesAccuracy(int passesAccuracy) {
        this.passesAccuracy = passesAccuracy;
    }

    final public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    final public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    final public void setPunches(int punches) {
        this.punches = punches;
    }

    final public void setRating(int rating) {
        this.rating = rating;
    }

    final public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    final public void setRunsOut(int runsOut) {
        this.runsOut = runsOut;
    }

    final public void setRunsOutSucc(int runsOutSucc) {
        this.runsOutSucc = runsOutSucc;
    }

    final public void setSaves(int saves) {
        this.saves = saves;
    }

    final public void setShots(int shots) {
        this.shots = shots;
    }

    final public void setShotsOnTarget(int shotsOnTarget) {
        this.shotsOnTarget = shotsOnTarget;
    }

    final public void setTackles(int tackles) {
        this.tackles = tackles;
    }

    final public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    final public void setWasFouled(int wasFouled) {
        this.wasFouled = wasFouled;
    }

    final public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }
}
