/*
 * Binds a football standings list mixing promotion-zone labels, group headings and team rows, each
 * with its own layout whose resource id doubles as the view type. Rows take team name and logo
 * from teams by matching teamId at bind time. Promotion and Row entries may carry a color string
 * that tints the whole item.
 */
package com.velvera.live.league.score.football

import android.graphics.Color
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.ScoreRanking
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
        data?.getOrNull(position).run {
            return when (this) {
                is ScoreRanking.Promotion -> R.layout.item_ranking_score_promotion
                is ScoreRanking.Group -> R.layout.item_ranking_score_group
                else -> R.layout.item_ranking_score
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            when (this) {
                is ScoreRanking.Promotion -> {
                    holder.getTextView(R.id.tvName).text = nameZh
                    // Color.parseColor reads a string such as "#RRGGBB". A null or empty color
                    // falls back to the _F1F1F1 resource.
                    holder.itemView.setBackgroundColor(if (color.isNullOrEmpty()) getColor(R.color._F1F1F1) else Color.parseColor(color))
                }
                is ScoreRanking.Group -> {
                    // Shows the group value followed by the character 组, so group A gives "A组".
                    holder.getTextView(R.id.tvName).text = "${group}组"
                }
                is ScoreRanking.Row -> {
                    holder.setOnClickListener()
                    // A null teams list, or a teamId with no match, clears logo and name so
                    // recycled rows do not keep another team's data.
                    teams?.find { it?.id == teamId }.let { team ->
                        if (team == null) {
                            holder.getImageView(R.id.ivPortrait).load("")
                            holder.getTextView(R.id.tvName).text = ""
                        } else {
                            holder.getImageView(R.id.ivPortrait).load(team.logo)
                            holder.getTextView(R.id.tvName).text = team.nameZh
                        }
                    }
                    holder.getTextView(R.id.tvRanking).text = "${this.position}"
                    holder.getTextView(R.id.tvRound).text = "$total"
                    // Record reads won/draw/loss and the goal line reads scored/against, for
                    // example 10/3/2 and 28/12.
                    holder.getTextView(R.id.tvWin).text = "$won/$draw/$loss"
                    holder.getTextView(R.id.tvGoal).text = "$goals/$goalsAgainst"
                    holder.getTextView(R.id.tvScore).text = "$points"
                    // Rows without a color use 0, a fully transparent color int, which also clears
                    // a tint left on a recycled holder.
                    holder.itemView.setBackgroundColor(if (color.isNullOrEmpty()) 0 else Color.parseColor(color))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

}
