/*
 * Shows football player rankings: a StatTypeAdapter of player labels drives getPlayerStat, and
 * playerStat fills a PlayerAdapter wrapped in EmptyAdapter. The view model is the one
 * LeagueDataActivity holds, so it is shared with the sibling tabs; outside that activity
 * createViewModel gives null.
 */
package com.velvera.live.league.stat.football.player

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.stat.StatTypeAdapter
import com.velvera.live.league.stat.football.FootballStatViewModel

/**
 * Tab for football player rankings; it shares the activity's FootballStatViewModel.
 */
class PlayerFragment : RefreshFragment<FootballStatViewModel>(), StatTypeAdapter.OnTypeChangedListener {

    private val adapter by lazy { EmptyAdapter(PlayerAdapter()) }
    private val typeAdapter by lazy { StatTypeAdapter(StatTypeAdapter.FOOTBALL_PLAYER, this) }

    override fun createViewModel(): FootballStatViewModel? = (activity as? LeagueDataActivity)?.footballStatViewModel

    override fun getContentLayout(): Int = R.layout.fragment_player_ranking

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.rvRanking).adapter = adapter
        // Setting this adapter builds typeAdapter, whose constructor reports the first label, so
        // the first getPlayerStat request goes out here, before the observer is attached and
        // before refresh.
        view.findViewById<RecyclerView>(R.id.rvType).adapter = typeAdapter
        viewModel.playerStat.observe(viewLifecycleOwner) { adapter.adapter.data = it }
        refresh(null)
    }

    override fun onTypeChanged(type: String) {
        viewModel.getPlayerStat(type)
    }

    /**
     * A pull reloads getFootballStat only; the chosen label is not asked again.
     */
    override fun refresh(v: View?) {
        super.refresh(v)
        viewModel.getFootballStat()
    }
}
