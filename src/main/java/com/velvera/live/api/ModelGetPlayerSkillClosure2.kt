/*
 * Returns a copy of the response whose data is the skills of the first football player whose
 * player id equals the given id.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.FootballStat
import com.velvera.live.league.info.player.skill.Skill
import rx.functions.Func1

class ModelGetPlayerSkillClosure2(private val playerId: String?) : Func1<Response<FootballStat>, Response<List<Skill>>> {

    override fun call(response: Response<FootballStat>): Response<List<Skill>> {
        val body: Response<List<Skill>> = response.copy()
        // When nothing matches, the data is not set here.
        response?.data?.playersStats?.firstOrNull { it.player?.id == playerId }?.let { body.data = it.skills }
        return body
    }
}
