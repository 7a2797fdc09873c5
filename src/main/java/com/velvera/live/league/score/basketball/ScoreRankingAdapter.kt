/*
 * Binds a basketball standings list that mixes header entries, named table entries and team rows,
 * each drawn with its own layout. getItemViewType returns the layout resource id itself and
 * onCreateViewHolder inflates that id, so the two must stay paired. Rows carry only a teamId, and
 * their name and logo are matched from teams at bind time.
 */
package com.velvera.live.league.score.basketball

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toFixed
import com.velvera.live.R
import com.velvera.live.entity.BasketballScoreRanking
import com.velvera.live.entity.Team

class ScoreRankingAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Any>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Null or unrecognised entries fall to the row layout. onBindViewHolder then binds nothing
        // for them, and header entries get no binding either.
        data?.getOrNull(position).run {
            return when (this) {
                is BasketballScoreRanking.TableHeader -> R.layout.item_ranking_score_basketball_header
                is BasketballScoreRanking.Table -> R.layout.item_ranking_score_basketball_table
                else -> R.layout.item_ranking_score_basketball
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            when (this) {
                is BasketballScoreRanking.Table -> {
                    holder.getTextView(R.id.tvName).text = nameWithScope
                }
                is BasketballScoreRanking.Row -> {
                    holder.setOnClickListener()
                    // A null teams list, or a teamId with no match, gets an empty logo and name so
                    // a recycled holder does not keep another team's.
                    teams?.find { it.id == teamId }.let { team ->
                        if (team == null) {
                            holder.getImageView(R.id.ivPortrait).load("")
                            holder.getTextView(R.id.tvName).text = ""
                        } else {
                            holder.getImageView(R.id.ivPortrait).load(team.logo)
                            holder.getTextView(R.id.tvName).text = team.nameZh
                        }
                    }
                    holder.getTextView(R.id.tvRanking).text = this.position.toString()
                    holder.getTextView(R.id.tvCount).text = "$won/$lost"
                    // wonRate is scaled by 100 before formatting to one decimal: 0.625 becomes
                    // 62.5 and shows followed by a percent sign.
                    holder.getTextView(R.id.tvWinRate).text = "${wonRate.times(100).toFixed(1)}%"
                    holder.getTextView(R.id.tvGoal).text = "$pointsAvg"
                    holder.getTextView(R.id.tvLoss).text = "$pointsAgainstAvg"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

}
