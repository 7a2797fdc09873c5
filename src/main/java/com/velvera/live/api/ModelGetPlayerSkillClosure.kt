/*
 * Returns a copy of the response whose data is the skills of the first basketball player whose
 * playerId equals the given id.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.BasketballStat
import com.velvera.live.league.info.player.skill.Skill
import rx.functions.Func1

class ModelGetPlayerSkillClosure(private val playerId: String?) : Func1<Response<BasketballStat>, Response<List<Skill>>> {

    override fun call(response: Response<BasketballStat>): Response<List<Skill>> {
        val body: Response<List<Skill>> = response.copy()
        // When nothing matches, the data is not set here.
        response?.data?.playerStats?.find { it.playerId == playerId }?.let { body.data = it.skills }
        return body
    }
}
