/*
 * Maps each row to one colored LPoint, in row order, by comparing the row's element at index 13
 * with two strings supplied at construction.
 */
package com.velvera.live.match.analysis.football

import com.velvera.live.R
import com.velvera.live.widget.LPoint

import java.util.ArrayList

class NAnalysisFragmentUpdateHistorySummaryDataGetYlListClosure(
    private val yinStr: String,
    private val shuStr: String
) : Function1<List<List<Any?>>, List<LPoint>> {
    override fun invoke(array: List<List<Any?>>): List<LPoint> {
        val list = ArrayList<LPoint>()
        for (item in array) {
            // Equality is tested against yinStr first, so if both strings are equal, yinStr wins;
            // any other value, including null, gives _F5AE0E.
            when (item[13]) {
                yinStr -> list.add(LPoint(R.color._F0082E))
                shuStr -> list.add(LPoint(R.color._B6B6B6))
                else -> list.add(LPoint(R.color._F5AE0E))
            }
        }
        return list
    }

}
