/*
 * Describes one past match from one side's point of view: scores, half-time scores, team ids and
 * names, league, time, a handicap line (asia) and a totals line (daxiao). Two results and two
 * display strings are derived lazily from these inputs and cached in their own fields. The scores,
 * lines and isHome must therefore be set before the first derived getter is called. Later input
 * changes are ignored until the cache is reset through its setter: -100 for the results, null or
 * empty for the strings.
 */
package com.velvera.live.entity;

import com.velvera.base.util.FunctionKt;

public final class AnalysisMatch {
    public float asia;
    public String asiaString;
    public int awayHalfScore;
    public String awayId;
    public String awayName;
    public int awayScore;
    public float daxiao;
    public String daxiaoString;
    public int homeHalfScore;
    public String homeId;
    public String homeName;
    public int homeScore;
    /**
     * isHome picks the side whose view getAsiaResult takes; it is read through isHome() and
     * written through setHome.
     */
    public boolean isHome;
    public String league;
    public String time;
    /**
     * -100 marks asiaResult as not yet computed. Computed values are only -1, 0 or 1, so a real
     * result never looks like the sentinel.
     */
    public int asiaResult = -100;
    /**
     * -100.0f marks daxiaoResult as not yet computed; getDaxiaoResult fills it on the first call
     * while the field still holds this value.
     */
    public float daxiaoResult = -100.0f;

    public final float getAsia() {
        return this.asia;
    }

    // Cached handicap outcome from this side's view: 1 in its favour, 0 level, -1 against
    public final int getAsiaResult() {
        if (this.asiaResult == -100) {
            // f is the goal difference after taking off the asia line. For example, a 2-1 score
            // with asia 0.5 gives 1 - 0.5 = 0.5.
            float f = ((float) (this.homeScore - this.awayScore)) - this.asia;
            int i = -1;
            // For the home side, a positive f gives 1, zero gives 0 and a negative f keeps -1. For
            // the away side the signs swap, so the 0.5 above yields 1 when isHome and -1
            // otherwise.
            if (this.isHome) {
                if (!(f < 0.0f)) {
                    i = f > 0.0f ? 1 : 0;
                }
            } else {
                if (f < 0.0f) {
                    i = 1;
                } else if (!(f > 0.0f)) {
                    i = 0;
                }
            }
            this.asiaResult = i;
        }
        return this.asiaResult;
    }

    // Quarter lines are shown as the two neighbouring half lines
    public final String getAsiaString() {
        String str = this.asiaString;
        if (str == null || str.length() == 0) {
            int i = 1;
            // Whole and half lines leave no remainder against 0.5 and print as one number; for
            // example, 1.5 goes straight to toFixed.
            if (this.asia % 0.5f == 0.0f) {
                this.asiaString = FunctionKt.toFixed(Float.valueOf(this.asia), 2);
            } else {
                String str2 = "";
                // The sign is set aside so the split is applied to the magnitude. For example,
                // -0.75 becomes "-" followed by toFixed(0.5) + "/" + toFixed(1.0).
                if (this.asia < 0.0f) {
                    i = -1;
                }
                if (i < 0) {
                    str2 = "-";
                }
                float abs = Math.abs(this.asia);
                this.asiaString = str2 + FunctionKt.toFixed(Float.valueOf(abs - 0.25f), 2) + "/" + FunctionKt.toFixed(Float.valueOf(abs + 0.25f), 2);
            }
        }
        return this.asiaString;
    }

    public final int getAwayHalfScore() {
        return this.awayHalfScore;
    }

    public final String getAwayId() {
        return this.awayId;
    }

    public final String getAwayName() {
        return this.awayName;
    }

    public final int getAwayScore() {
        return this.awayScore;
    }

    public final float getDaxiao() {
        return this.daxiao;
    }

    public final float getDaxiaoResult() {
        if (this.daxiaoResult == -100.0f) {
            // Total goals minus the line. Three goals on a 2.5 line give 0.5, two goals give -0.5,
            // and two goals on a 2.0 line give 0.
            this.daxiaoResult = ((float) (this.homeScore + this.awayScore)) - this.daxiao;
        }
        return this.daxiaoResult;
    }

    public final String getDaxiaoString() {
        String str = this.daxiaoString;
        if (str == null || str.length() == 0) {
            float f = this.daxiao;
            // Multiples of 0.5 print as one value. Other lines are split around the raw value with
            // no separate sign step, so 2.75 becomes toFixed(2.5) + "/" + toFixed(3.0).
            if (f % 0.5f == 0.0f) {
                this.daxiaoString = FunctionKt.toFixed(Float.valueOf(f), 2);
            } else {
                this.daxiaoString = FunctionKt.toFixed(Float.valueOf(this.daxiao - 0.25f), 2) + "/" + FunctionKt.toFixed(Float.valueOf(this.daxiao + 0.25f), 2);
            }
        }
        return this.daxiaoString;
    }

    public final int getHomeHalfScore() {
        return this.homeHalfScore;
    }

    public final String getHomeId() {
        return this.homeId;
    }

    public final String getHomeName() {
        return this.homeName;
    }

    public final int getHomeScore() {
        return this.homeScore;
    }

    public final String getLeague() {
        return this.league;
    }

    public final String getTime() {
        return this.time;
    }

    public final boolean isHome() {
        return this.isHome;
    }

    public final void setAsia(float asia) {
        this.asia = asia;
    }

    /**
     * Passing -100 clears the cache, so the next getAsiaResult recomputes from the current scores
     * and line.
     */
    public final void setAsiaResult(int asiaResult) {
        this.asiaResult = asiaResult;
    }

    public final void setAsiaString(String asiaString) {
        this.asiaString = asiaString;
    }

    public final void setAwayHalfScore(int awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public final void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public final void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public final void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public final void setDaxiao(float daxiao) {
        this.daxiao = daxiao;
    }

    public final void setDaxiaoResult(float daxiaoResult) {
        this.daxiaoResult = daxiaoResult;
    }

    public final void setDaxiaoString(String daxiaoString) {
        this.daxiaoString = daxiaoString;
    }

    public final void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public final void setHomeHalfScore(int homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public final void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public final void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public final void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public final void setLeague(String league) {
        this.league = league;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
