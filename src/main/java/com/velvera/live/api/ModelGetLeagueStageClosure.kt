/*
 * When the response holds exactly one stage, it is replaced with one copy for each round, numbered
 * as strings. For example, roundCount 3 gives rounds "1", "2" and "3".
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.Stage
import rx.functions.Func1

object ModelGetLeagueStageClosure : Func1<Response<List<Stage>>, Response<List<Stage>>> {

    override fun call(response: Response<List<Stage>>): Response<List<Stage>> {
        // 只有一个阶段时按轮次展开
        if (response.data?.size == 1) response.data?.getOrNull(0)?.let {
            val list = ArrayList<Stage>()
            // A roundCount below 1 leaves an empty list.
            for (i in 1..it.roundCount) {
                val stage = it.copy()
                stage.round = i.toString()
                list.add(stage)
            }
            response.data = list
        }
        return response
    }
}
