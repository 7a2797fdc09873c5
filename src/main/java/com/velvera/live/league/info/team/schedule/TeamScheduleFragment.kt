/*
 * Lists a team's matches: a MatchAdapter is bound to the recycler view and fed from
 * TeamScheduleViewModel.matches. The load starts with the type and team id read from the hosting
 * TeamInfoActivity. Each dataChanged value is passed back to viewModel.filter, and its result
 * reaches the list through matches.
 */
package com.velvera.live.league.info.team.schedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.live.R
import com.velvera.live.calendar.MatchAdapter
import com.velvera.live.league.info.team.TeamInfoActivity

/**
 * The team's coming matches (page 2 of the team screen); type and team id come from TeamInfoActivity.
 */
class TeamScheduleFragment : BaseStatefulFragment<TeamScheduleViewModel>() {

    private val adapter by lazy { MatchAdapter() }

    override fun getContentLayout(): Int = R.layout.layout_recycler_view

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        viewModel.matches.observe(viewLifecycleOwner) { adapter.data = it }
        viewModel.dataChanged.observe(viewLifecycleOwner) { viewModel.filter(false, null, it) }
        // Outside TeamInfoActivity no request is made and the list stays empty.
        val activity = activity as? TeamInfoActivity ?: return
        viewModel.getTeamMatch(activity.type, activity.teamId, 1)
    }
}
