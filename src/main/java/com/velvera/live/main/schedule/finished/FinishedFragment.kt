/*
 * Narrows the schedule to matches whose finished() is true, by overriding the filterData hook that
 * ScheduleFragment shows.
 */
package com.velvera.live.main.schedule.finished

import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.all.ScheduleFragment

/**
 * The finished matches of the schedule.
 */
class FinishedFragment : ScheduleFragment() {
    override fun filterData(): List<Match>? = viewModel?.schedule?.value?.filter { it.finished() }
}
