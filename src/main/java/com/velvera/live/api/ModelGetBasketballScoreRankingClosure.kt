/*
 * Flattens a basketball ranking into one mixed list for display: for each table, the table itself
 * when there is more than one table, then a header, then its rows sorted by position.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.BasketballScoreRanking
import rx.functions.Func1

object ModelGetBasketballScoreRankingClosure : Func1<Response<BasketballScoreRanking>, Response<List<Any>>> {

    override fun call(response: Response<BasketballScoreRanking>): Response<List<Any>> {
        val body: Response<List<Any>> = response.copy()
        // 对返回的对象进行处理
        if (response != null && response.data != null) {
            val array = ArrayList<Any>()
            val count = response.data?.tables?.size?:0
            response.data?.tables?.forEach {
                // With a single table no table entry is added, so the list starts with the header.
                if (count > 1) array += it
                array += BasketballScoreRanking.TableHeader()
                it.rows?.sortedBy { it.position }?.let { array.addAll(it) }
            }
            body.data = array
        }
        return body
    }
}
