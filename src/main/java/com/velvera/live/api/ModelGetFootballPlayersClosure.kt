/*
 * Groups the response's players by team id into a map, naming each player from the home and away
 * lists of the given formation. It returns null when the response has no player list, and
 * otherwise returns the map.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.FootballPlayer
import com.velvera.live.entity.FootballPlayerWrapper
import com.velvera.live.entity.MatchFormation
import rx.functions.Func1

class ModelGetFootballPlayersClosure(private val result: MatchFormation?) : Func1<Response<FootballPlayerWrapper>, HashMap<String, ArrayList<FootballPlayer>>?> {

    override fun call(response: Response<FootballPlayerWrapper>): HashMap<String, ArrayList<FootballPlayer>>? {
        val teamMemberMap = HashMap<String?, String?>()
        // Ids are turned into strings so they match playerId, and an away id equal to a home id
        // overwrites that home entry.
        result?.home?.forEach { teamMemberMap[it.id.toString()] = it.name }
        result?.away?.forEach { teamMemberMap[it.id.toString()] = it.name }
        response?.data?.players?.let {
            val players = HashMap<String, ArrayList<FootballPlayer>>()
                it.forEach {
                    // A player missing from the formation gets a null name.
                    it.name = teamMemberMap[it.playerId]
                    val key = it.teamId
                    val list = players[key]
                    if (list != null) {
                        list += (it)
                    } else {
                        val array = ArrayList<FootballPlayer>()
                        array += it
                        players += (key to array)
                    }
                }
            return players
        }
        return null
    }
}
