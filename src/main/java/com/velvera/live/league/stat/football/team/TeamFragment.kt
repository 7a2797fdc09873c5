/*
 * Shows football team rankings: a StatTypeAdapter of team labels drives getTeamStat, and teamStat
 * fills a TeamAdapter wrapped in EmptyAdapter. Its view model comes from LeagueDataActivity, so
 * data loaded here is seen by the sibling tabs.
 */
package com.velvera.live.league.stat.football.team

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.stat.StatTypeAdapter
import com.velvera.live.league.stat.football.FootballStatViewModel

/**
 * Tab for football team rankings; it shares the activity's FootballStatViewModel.
 */
class TeamFragment : RefreshFragment<FootballStatViewModel>(), StatTypeAdapter.OnTypeChangedListener {

    private val adapter by lazy { EmptyAdapter(TeamAdapter()) }
    private val typeAdapter by lazy { StatTypeAdapter(StatTypeAdapter.FOOTBALL_TEAM, this) }

    override fun createViewModel(): FootballStatViewModel? = (activity as? LeagueDataActivity)?.footballStatViewModel

    override fun getContentLayout(): Int = R.layout.fragment_team_ranking

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.rvRanking).adapter = adapter
        // Building typeAdapter here reports the first team label at once, so getTeamStat runs
        // before the teamStat observer is attached; LiveData still hands that observer the latest
        // value.
        view.findViewById<RecyclerView>(R.id.rvType).adapter = typeAdapter
        viewModel.teamStat.observe(viewLifecycleOwner) { adapter.adapter.data = it }
        refresh(null)
    }

    override fun onTypeChanged(type: String) {
        viewModel.getTeamStat(type)
    }

    /**
     * A pull reloads getFootballStat only; the current label keeps its last teamStat.
     */
    override fun refresh(v: View?) {
        super.refresh(v)
        viewModel.getFootballStat()
    }
}
