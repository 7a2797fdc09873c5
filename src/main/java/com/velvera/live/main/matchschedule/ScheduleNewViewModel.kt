package com.velvera.live.main.matchschedule

import com.velvera.base.net.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Match
import rx.Observable

/**
 * Pages of the schedule of one category around a start time; dataType 1 pages to later days, 2 to
 * earlier ones. allData is the list the fragment shows.
 */
class ScheduleNewViewModel(val type: Int) : BaseViewModel<Model>() {

    var allData = ArrayList<Match>()

    override fun createModel(): Model = Model

    /**
     * Arguments are reordered for the model: page and pageSize first, the category type last.
     */
    fun getNewSchedule(startTime: Long, dataType: Int, page: Int, pageSize: Int): Observable<Response<List<Match>>> =
        model.getNewSchedule(page, pageSize, startTime, dataType, type)
}
