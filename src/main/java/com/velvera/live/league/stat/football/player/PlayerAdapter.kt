/*
 * Shows a ranked list of football player statistics from data, where each FootballStat.Stat
 * carries its own player and team objects, so no lookup lists are needed and only the data setter
 * calls onDataChanged. Clicking a row opens PlayerInfoActivity, and clicking ivLogo opens
 * TeamInfoActivity, both with type and the entry's nested ids, which are null when player or team
 * is null.
 */
package com.velvera.live.league.stat.football.player

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.FootballStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class PlayerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<FootballStat.Stat>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Passed to both start calls; the basketball player adapter passes 2 in its place.
     */
    val type = 1

    init {
        setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                data?.getOrNull(position)?.let {
                    // player and team are nullable, so their ids can reach PlayerInfoActivity as
                    // null.
                    PlayerInfoActivity.start(view.context, type, it.player?.id, it.team?.id, it.leagueId)
                }
            }
        })
        setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                when (view.id) {
                    // Only ivLogo is handled; any other child id falls to the empty else branch.
                    R.id.ivLogo -> data?.getOrNull(position)?.let {
                        TeamInfoActivity.start(view.context, type, it.team?.id, it.leagueId)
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
            holder.apply {
                setOnClickListener()
                // Registers ivLogo with the holder for the child click listener set in init.
                addOnChildClickListener(R.id.ivLogo)
                getImageView(R.id.ivLogo).load(t.team?.logo)
                getImageView(R.id.ivPortrait).load(t.player?.logo)
                // Rank is one-based: position 0 shows 1, and the colour comes from
                // LeagueDataActivity for the same position.
                getTextView(R.id.tvRanking).text = "${position + 1}"
                getTextView(R.id.tvRanking).setTextColor(LeagueDataActivity.Companion.getColor(position))
                getTextView(R.id.tvName).text = t.player?.nameZh
                // value goes through a string template with no toFixed step, unlike the basketball
                // player list.
                getTextView(R.id.tvValue).text = "${t.value}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_player, this)
    }
}
