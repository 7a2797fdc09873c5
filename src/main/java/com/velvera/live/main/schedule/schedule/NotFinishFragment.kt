package com.velvera.live.main.schedule.schedule

import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.all.ScheduleFragment

/**
 * The matches of the schedule that have not finished.
 */
class NotFinishFragment : ScheduleFragment() {
    /**
     * Null until a schedule loads; otherwise only the matches where notFinished() is true.
     */
    override fun filterData(): List<Match>? = viewModel?.schedule?.value?.filter { it.notFinished() }
}
