/*
 * Shows a ranked list of football team statistics, one row per entry, and opens the team's info
 * screen when a row is tapped. Assigning data calls onDataChanged, and each row's rank number and
 * colour come from its position rather than from the stat itself.
 */
package com.velvera.live.league.stat.football.team

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.FootballStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class TeamAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    var data: List<FootballStat.Stat>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener { view, i ->
            data?.getOrNull(i)?.apply {
                TeamInfoActivity.start(view.context, 1, team?.id, leagueId)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // A position with no matching entry leaves the holder unbound.
        val stat = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getImageView(R.id.ivLogo).load(stat.team?.logo)
        // Rank is one-based, so position 0 shows "1" and position 4 shows "5".
        holder.getTextView(R.id.tvRanking).text = (position + 1).toString()
        holder.getTextView(R.id.tvRanking)
            .setTextColor(LeagueDataActivity.Companion.getColor(position))
        holder.getTextView(R.id.tvName).text = stat.team?.nameZh
        holder.getTextView(R.id.tvValue).text = stat.value.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_team, this)
    }
}
