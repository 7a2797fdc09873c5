/*
 * Gson-mapped container that pairs an id with the "player_stats" array, parsed into a list of
 * FootballPlayer; Team is a separate holder of a team ID and a home flag.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
final public class FootballPlayerWrapper {
    public String id;
    /**
     * Stays null, not empty, when the JSON has no player_stats key, so callers must check before
     * iterating.
     */
    @SerializedName("player_stats")
    public List<FootballPlayer> players;

    final public String getId() {
        return this.id;
    }
    final public List<FootballPlayer> getPlayers() {
        return this.players;
    }

    public static final class Team {
        public boolean isHome;
        public String teamId;

        /**
         * This is the only constructor and it needs both values; there is no no-argument form.
         */
        public Team(String teamId, boolean isHome) {
            this.teamId = teamId;
            this.isHome = isHome;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final boolean isHome() {
            return this.isHome;
        }

        public final void setHome(boolean isHome) {
            this.isHome = isHome;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
