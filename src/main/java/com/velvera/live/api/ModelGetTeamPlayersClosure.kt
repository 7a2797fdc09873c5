/*
 * Reorders a team roster by position. Each player gets the given type, players without a name are
 * dropped, and the rest are grouped by position code and laid out in a fixed order for each sport.
 * The same response is returned with its player list replaced.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.TeamMember
import com.velvera.live.entity.TeamMember.Player

import rx.functions.Func1

class ModelGetTeamPlayersClosure(private val type: Int?) : Func1<Response<TeamMember>, Response<TeamMember>> {

    override fun call(response: Response<TeamMember>): Response<TeamMember> {
        response?.data?.let { data ->
            val hashMap = HashMap<String, ArrayList<Player>>()
            data.player?.let {
                // onEach sets the type on all players, including those the filter then removes.
                it.onEach { it.type = type }.filter { !it.name.isNullOrEmpty() }.forEach {
                    hashMap.getOrPut(it.position) { ArrayList<Player>() }.add(it)
                }
            }

            // 按位置排序，1 为足球，2 为篮球
            val players = ArrayList<Player>()
            when (type) {
                1 -> {
                    // Each remove takes its group out of the map, so the closing values loop adds
                    // only the positions not listed above.
                    hashMap.remove("F")?.let { players.addAll(it) }
                    hashMap.remove("M")?.let { players.addAll(it) }
                    hashMap.remove("D")?.let { players.addAll(it) }
                    hashMap.remove("G")?.let { players.addAll(it) }
                    // The leftover groups come in HashMap order, which is not defined.
                    hashMap.values.forEach { players.addAll(it) }
                }
                2 -> {
                    hashMap.remove("F")?.let { players.addAll(it) }
                    hashMap.remove("SF")?.let { players.addAll(it) }
                    hashMap.remove("PF")?.let { players.addAll(it) }
                    hashMap.remove("C")?.let { players.addAll(it) }
                    hashMap.remove("G")?.let { players.addAll(it) }
                    hashMap.remove("SG")?.let { players.addAll(it) }
                    hashMap.remove("PG")?.let { players.addAll(it) }
                    hashMap.values.forEach { players.addAll(it) }
                }
                else -> hashMap.values.forEach { players.addAll(it) }
            }

            // When data.player was null, this still sets an empty list.
            data.player = players
        }
        return response
    }
}
