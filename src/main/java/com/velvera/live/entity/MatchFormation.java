/*
 * Gson-mapped line-up for one match: a home list and an away list of Player, a formation string
 * for each side, and the id, match id and confirmed value stored as ints. Player holds one entry's
 * id, name, logo, position, rating, shirt number, team id, first value and x and y ints. Each
 * accessor reads or writes its field directly, with no checks or conversion, so any validation
 * falls to callers.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class MatchFormation {
    /**
     * No default list, so getAway and getHome return null until Gson or a setter fills them;
     * setAway and setHome store the list passed in, null included.
     */
    public List<Player> away;
    /**
     * The away_formation and home_formation keys fill the two formation strings.
     */
    @SerializedName("away_formation")
    public String awayFormation;
    public int confirmed;
    public List<Player> home;
    @SerializedName("home_formation")
    public String homeFormation;
    public int id;
    /**
     * matchId is an int here, read from match_id.
     */
    @SerializedName("match_id")
    public int matchId;

    public final List<Player> getAway() {
        return away;
    }

    public final String getAwayFormation() {
        return awayFormation;
    }

    public final int getConfirmed() {
        return confirmed;
    }

    public final List<Player> getHome() {
        return home;
    }

    public final String getHomeFormation() {
        return homeFormation;
    }

    public final int getId() {
        return id;
    }

    public final int getMatchId() {
        return matchId;
    }

    public final void setAway(List<Player> list) {
        away = list;
    }

    public final void setAwayFormation(String awayFormation) {
        this.awayFormation = awayFormation;
    }

    public final void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public final void setHome(List<Player> list) {
        home = list;
    }

    public final void setHomeFormation(String homeFormation) {
        this.homeFormation = homeFormation;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    @Keep
    public static final class Player {
        public int first;
        public int id;
        public String logo;
        public String name;
        /**
         * position is a String here, unlike the int position on MatchDetail.Incident and
         * MatchDetail.TextLive.
         */
        public String position;
        /**
         * rating is kept as a String, so any numeric use must parse it.
         */
        public String rating;
        @SerializedName("shirt_number")
        public int shirtNumber;
        @SerializedName("team_id")
        public int teamId;
        /**
         * x and y are plain ints with no range checks.
         */
        public int x;
        public int y;

        public final int getFirst() {
            return first;
        }

        public final int getId() {
            return id;
        }

        public final String getLogo() {
            return logo;
        }

        public final String getName() {
            return name;
        }

        public final String getPosition() {
            return position;
        }

        public final String getRating() {
            return rating;
        }

        public final int getShirtNumber() {
            return shirtNumber;
        }

        public final int getTeamId() {
            return teamId;
        }

        public final int getX() {
            return x;
        }

        public final int getY() {
            return y;
        }

        public final void setFirst(int first) {
            this.first = first;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final void setRating(String rating) {
            this.rating = rating;
        }

        public final void setShirtNumber(int shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public final void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }
}
