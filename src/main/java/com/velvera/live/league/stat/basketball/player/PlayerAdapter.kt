/*
 * Shows a ranked list of basketball player statistics, one row per entry in data, with the team
 * logo, player portrait and name looked up by id in the separately set teams and players lists.
 * Each of the three setters calls onDataChanged, so the lists can be set in any order, and rows
 * bind again after each one is set. Clicking a row opens PlayerInfoActivity for that entry, and
 * clicking its ivLogo opens TeamInfoActivity; both calls pass type.
 */
package com.velvera.live.league.stat.basketball.player

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toFixed
import com.velvera.live.R
import com.velvera.live.entity.PlayerStat
import com.velvera.live.entity.Team
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class PlayerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Sets the row count and the order; row i shows data[i] at rank i + 1.
     */
    var data: List<PlayerStat>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Matched by Team.id against each entry's playerId; when this is unset or has no match, null
     * goes to the portrait load and to tvName.
     */
    var players: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Passed unchanged to both start calls below.
     */
    val type = 2

    init {
        setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // With getOrNull, a position outside data, or a null data, opens nothing instead
                // of throwing.
                data?.getOrNull(position)?.let {
                    PlayerInfoActivity.start(view.context, type, it.playerId, it.teamId, it.leagueId)
                }
            }
        })
        setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                when (view.id) {
                    R.id.ivLogo -> data?.getOrNull(position)?.let {
                        TeamInfoActivity.start(view.context, type, it.teamId, it.leagueId)
                    }
                    else -> {
                    }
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
            val oPlayer = players?.find { it.id == t.playerId }
            holder.apply {
                setOnClickListener()
                // Registers ivLogo with the holder for the child click listener set in init.
                addOnChildClickListener(R.id.ivLogo)
                getImageView(R.id.ivLogo).load(oTeam?.logo)
                getImageView(R.id.ivPortrait).load(oPlayer?.logo)
                // Rank is one-based, so position 0 shows 1 and position 9 shows 10.
                getTextView(R.id.tvRanking).text = "${position + 1}"
                getTextView(R.id.tvRanking).setTextColor(LeagueDataActivity.Companion.getColor(position))
                getTextView(R.id.tvName).text = oPlayer?.nameZh
                getTextView(R.id.tvValue).text = t.value.toFixed(1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_player, this)
    }
}
