/*
 * Holds the two lists a basketball statistics response carries, read by Gson from the player_stats
 * and team_stats keys into PlayerStat and TeamStat lists. Either list stays null when its key is
 * absent.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 篮球数据和技术统计
 */
@Keep
public final class BasketballStat {

    @SerializedName("player_stats")
    public List<PlayerStat> playerStats;
    @SerializedName("team_stats")
    public List<TeamStat> teamStats;


    public final List<PlayerStat> getPlayerStats() {
        return playerStats;
    }

    public final List<TeamStat> getTeamStats() {
        return teamStats;
    }


    public final void setPlayerStats(List<PlayerStat> playerStats) {
        this.playerStats = playerStats;
    }

    public final void setTeamStats(List<TeamStat> teamStats) {
        this.teamStats = teamStats;
    }

}
