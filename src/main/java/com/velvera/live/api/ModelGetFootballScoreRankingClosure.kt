/*
 * Flattens football standings into one list. For each table with rows, it adds a group marker when
 * more than one table has a non-zero group, then the rows with promotion notes put in before them,
 * and it fills in row colours.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.ScoreRanking
import rx.functions.Func1

object ModelGetFootballScoreRankingClosure : Func1<Response<ScoreRanking>, Response<List<Any>>> {

    override fun call(response: Response<ScoreRanking>): Response<List<Any>> {
        val body: Response<List<Any>> = response.copy()
        // 对返回的对象进行处理
        if (response != null && response.data != null) {
            val data = ArrayList<Any>()
            // Group 0 tables are not counted, so one grouped table plus one ungrouped table gives
            // size 1 and no markers.
            val size = response.data?.tables?.count { it.group != 0 }?:0
            response.data?.tables?.forEach { table ->
                table.rows?.let {
                    if (size > 1) data += ScoreRanking.Group(table.group)
                    val list = ArrayList<Any>(it)
                    response.data?.promotions?.let { promotions ->
                        // 在第一个对应的行之前插入晋级说明
                        for (p in promotions) {
                            val index = list.indexOfFirst { it is ScoreRanking.Row && it.promotionId == p.id }
                            // Each promotion searches the list again after earlier inserts, so
                            // every note lands right before its first matching row.
                            if (index > -1) list.add(index, p)
                        }
                        list.forEach {
                            if (it is ScoreRanking.Row) {
                                // Rows with no matching promotion get a null colour.
                                it.color = promotions.find { promotion -> it.promotionId == promotion.id }?.color
                            }
                        }
                    }
                    data.addAll(list)
                }
            }
            body.data = data
        }
        return body
    }
}
