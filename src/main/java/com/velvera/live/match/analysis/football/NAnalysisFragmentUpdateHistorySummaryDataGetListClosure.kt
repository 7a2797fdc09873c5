/*
 * Turns each row into one colored LPoint by reading a hyphenated score at index 10. Index 6
 * decides which side of the score counts as this side's own result, giving _F0082E for more,
 * _B6B6B6 for fewer and _F5AE0E for a tie.
 */
package com.velvera.live.match.analysis.football

import com.velvera.base.util.toInt
import com.velvera.live.R
import com.velvera.live.widget.LPoint

import java.util.ArrayList

object NAnalysisFragmentUpdateHistorySummaryDataGetListClosure :
    Function2<List<List<Any?>>, Int, List<LPoint>> {
    override fun invoke(array: List<List<Any?>>, pos: Int): List<LPoint> {
        val list = ArrayList<LPoint>()
        for (item in array) {
            // For example, "2-1" gives h=2 and a=1; a score with no hyphen makes score[1] throw.
            val score = (item[10] as String).split("-")
            val h = toInt(score[0])
            val a = toInt(score[1])
            // Index 6 must be a Double and is truncated before the comparison; for example, with
            // "2-1" and a match on pos, the result is _F0082E, otherwise _B6B6B6.
            if ((item[6] as Double).toInt() == pos) {//主场
                when {
                    h > a -> list.add(LPoint(R.color._F0082E))
                    h < a -> list.add(LPoint(R.color._B6B6B6))
                    else -> list.add(LPoint(R.color._F5AE0E))
                }
            } else {//客场
                when {
                    h < a -> list.add(LPoint(R.color._F0082E))
                    h > a -> list.add(LPoint(R.color._B6B6B6))
                    else -> list.add(LPoint(R.color._F5AE0E))
                }
            }
        }
        return list
    }

}
