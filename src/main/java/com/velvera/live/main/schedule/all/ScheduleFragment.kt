package com.velvera.live.main.schedule.all

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.MatchListAdapter

/**
 * The schedule of one sport ("type" argument, 1 football by default) grouped by day; subclasses pick
 * the matches they show through filterData.
 */
open class ScheduleFragment : RefreshFragment<ScheduleViewModel>() {

    val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private val adapter by lazy { MatchListAdapter(true) }

    override fun createViewModel(): ScheduleViewModel = ScheduleViewModel(type)

    override fun getContentLayout(): Int = R.layout.layout_recycler_view

    /** The matches to show; all loaded ones by default. */
    open fun filterData(): List<Match>? = viewModel.schedule.value

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        viewModel.schedule.observe(viewLifecycleOwner) {
            hideLoading()
            if (it == null) onFail(R.string.schedule_load_failed) else adapter.data = filterData()
        }
        refresh(null)
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        showLoading()
        viewModel.getSchedule()
    }
}
