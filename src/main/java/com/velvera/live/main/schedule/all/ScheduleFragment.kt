package com.velvera.live.main.schedule.all

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.event.FilterResult
import com.velvera.live.main.schedule.Filterable
import com.velvera.live.main.schedule.MatchListAdapter
import com.velvera.live.main.schedule.filter.MatchFilterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The schedule of one sport ("type" argument, 1 football by default) grouped by day; subclasses pick
 * the matches they show through filterData. The filter button opens the league filter with the
 * loaded matches; the competitions ticked there narrow what is shown.
 */
open class ScheduleFragment : RefreshFragment<ScheduleViewModel>(), Filterable {

    /**
     * Falls back to 1 when there are no arguments or no "type" key.
     */
    val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private val adapter by lazy { MatchListAdapter(true) }

    /** The last result the filter screen handed back to this fragment; null until one is confirmed. */
    private var result: FilterResult? = null

    override fun createViewModel(): ScheduleViewModel = ScheduleViewModel(type)

    override fun getContentLayout(): Int = R.layout.fragment_schedule_all

    /** The matches to show; all loaded ones by default. */
    open fun filterData(): List<Match>? = viewModel.schedule.value

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<View>(R.id.filterButton).setOnClickListener { filter(it) }
        // A null schedule counts as a failed load; any list, even an empty one, redraws through
        // refresh().
        viewModel.schedule.observe(viewLifecycleOwner) {
            hideLoading()
            if (it == null) onFail(R.string.schedule_load_failed) else refresh()
        }
        // Registered per view, to match the unregister in onDestroyView; results that come while
        // there is no view are missed.
        EventBus.getDefault().register(this)
        refresh(null)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        showLoading()
        viewModel.getSchedule()
    }

    /** Hands the shown page's matches to the filter screen; its result comes back with this fragment as target. */
    override fun filter(view: View) {
        // hashCode marks this fragment as the target, so only it takes the FilterResult back.
        viewModel.filter(hashCode(), result, viewModel.schedule.value)
        MatchFilterActivity.Companion().start(view.context)
    }

    /** Shows filterData, keeping the competitions ticked in the last filter result (all of them before one). */
    override fun refresh() {
        val competitions = result?.competitions
        // With no result yet every match passes; an empty competitions set hides every match.
        adapter.data = filterData()?.filter { competitions == null || competitions.contains(it.competitionId) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterResult(result: FilterResult) {
        // Results meant for other registered fragments are ignored.
        if (result.target != hashCode()) return
        this.result = result
        refresh()
    }
}
