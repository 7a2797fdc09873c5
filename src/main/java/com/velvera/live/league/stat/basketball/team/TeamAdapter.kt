/*
 * Shows a ranked list of basketball team statistics from data, taking each entry's logo and name
 * from the separately set teams list by teamId. Both setters call onDataChanged, so either list
 * may be set first. Clicking a row opens TeamInfoActivity with the entry's teamId and leagueId and
 * the value 2, the same value the basketball player adapter passes as type.
 */
package com.velvera.live.league.stat.basketball.team

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Team
import com.velvera.live.entity.TeamStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class TeamAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<TeamStat>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // With getOrNull, a position outside data, or a null data, opens nothing.
                data?.getOrNull(position)?.let {
                    TeamInfoActivity.start(view.context, 2, it.teamId, it.leagueId)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let { t ->
            val oTeam = teams?.find { it.id == t.teamId }
            holder.apply {
                setOnClickListener()
                getImageView(R.id.ivLogo).load(oTeam?.logo)
                // One-based rank: position 0 shows 1, and the colour comes from LeagueDataActivity
                // for the same position.
                getTextView(R.id.tvRanking).text = "${position + 1}"
                getTextView(R.id.tvRanking).setTextColor(LeagueDataActivity.Companion.getColor(position))
                getTextView(R.id.tvName).text = oTeam?.nameZh
                // valueString is shown through a string template, with no toFixed step as in the
                // basketball player list.
                getTextView(R.id.tvValue).text = "${t.valueString}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_team, this)
    }
}
