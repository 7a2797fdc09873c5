/*
 * Builds a lookup from day of month to match count, taking the last dash-separated part of each
 * date as the day, so a date ending in -07 gives key 7.
 */
package com.velvera.live.api

import android.util.SparseIntArray
import com.velvera.base.net.Response
import com.velvera.live.entity.DayMatchCount
import rx.functions.Func1

object ModelGetMountMatchCountClosure : Func1<Response<List<DayMatchCount>>, SparseIntArray> {

    override fun call(response: Response<List<DayMatchCount>>): SparseIntArray {
        val array = SparseIntArray()
        response?.data?.forEach {
            // toInt throws on a non-numeric last part, and a later entry for the same day
            // overwrites the earlier count.
            it?.let { count ->
                count.date?.split("-")?.lastOrNull()?.toInt()?.let { day ->
                    array.put(day, count.count)
                }
            }
        }
        return array
    }
}
