/*
 * Binds rows of a basketball head-to-head table from untyped lists of column values read by fixed
 * index, using the same row layout and column positions as AnalysisHistoryAdapter. Each bind fills
 * the date, match, teams and scores. It colours the zs and jq result columns by comparing their
 * sub-values with literal markers. It colours the teams and score by which side won, judged from
 * the home side rather than from a chosen team. Rows alternate background colours by position.
 */
package com.velvera.live.match.analysis.basketball

import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R

class AnalysisVSAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Assigning a list hands the refresh to the base class's onDataChanged.
     */
    var data: List<List<Any?>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_match_basketball_analysis_latest_zj, this)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // Each row must hold at least 19 entries, with a Double at index 5 and Strings at 11 and
        // 13, or the index reads and casts throw; a missing row is skipped.
        data?.getOrNull(position)?.run {
            val time = this[5] as Double
            val match = this[3]
            val home = this[8]
            val score = this[11] as String
            val subScore = this[13] as String
            val away = this[10]
            val zs = this[15]
            val subZS = this[16]
            val jq = this[17]
            val subJQ = this[18]

            val tvHome = baseViewHolder.getTextView(R.id.tvHome)
            val tvAway = baseViewHolder.getTextView(R.id.tvAway)
            val tvScore = baseViewHolder.getTextView(R.id.tvScore)
            val tvZS = baseViewHolder.getTextView(R.id.tvZs)
            val tvSubZS = baseViewHolder.getTextView(R.id.tvSubZs)
            val tvJQ = baseViewHolder.getTextView(R.id.tvJq)
            val tvSubJQ = baseViewHolder.getTextView(R.id.tvSubJq)

            // The Double at index 5 is truncated, multiplied by 1000 and formatted as a date only.
            baseViewHolder.getTextView(R.id.tvTime).text =
                    TimeFormatter.format(time.toLong() * 1000, "yyyy/MM/dd")
            baseViewHolder.getTextView(R.id.tvMatch).text = "$match"
            tvHome.text = "$home"
            tvScore.text = "$score"
            baseViewHolder.getTextView(R.id.tvSubScore).text = "$subScore"
            tvAway.text = "$away"

            tvZS.text = "$zs"
            tvSubZS.text = "$subZS"
            tvJQ.text = "$jq"
            tvSubJQ.text = "$subJQ"

            // Each result pair gets one of three colours: _F0082E or _3E7BED for its two literal
            // markers, and _2DAF54 for anything else, null included.
            when {
                subZS == "赢" -> {
                    tvZS.setTextColor(ColorUtils.getColor(R.color._F0082E))
                    tvSubZS.setTextColor(ColorUtils.getColor(R.color._F0082E))
                }
                subZS == "输" -> {
                    tvZS.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                    tvSubZS.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                }
                else -> {
                    tvZS.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                    tvSubZS.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                }
            }

            when {
                subJQ == "大" -> {
                    tvJQ.setTextColor(ColorUtils.getColor(R.color._F0082E))
                    tvSubJQ.setTextColor(ColorUtils.getColor(R.color._F0082E))
                }
                subJQ == "小" -> {
                    tvJQ.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                    tvSubJQ.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                }
                else -> {
                    tvJQ.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                    tvSubJQ.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                }
            }

            // The score must be two numbers joined by '-'. For "95-101", home is 95 and away is
            // 101, so the away name gets fontColor, the home name gets darkColor2 and the score
            // gets _3E7BED. On a draw both names use fontColor and the score is _2DAF54. An empty
            // score skips this block.
            if (score.isNotEmpty()) {
                val nums = score.split("-")
                val home = nums[0].toInt()
                val away = nums[1].toInt()
                if (home > away) {
                    tvHome.setTextColor(ColorUtils.getColor(R.color.fontColor))
                    tvAway.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                    tvScore.setTextColor(ColorUtils.getColor(R.color._F0082E))
                } else if (home < away) {
                    tvHome.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                    tvAway.setTextColor(ColorUtils.getColor(R.color.fontColor))
                    tvScore.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                } else {
                    tvHome.setTextColor(ColorUtils.getColor(R.color.fontColor))
                    tvAway.setTextColor(ColorUtils.getColor(R.color.fontColor))
                    tvScore.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                }
            }

            // Even positions get white and odd ones _F9FAFC, giving alternating row stripes.
            baseViewHolder.getView(R.id.container).setBackgroundColor(
                if (position % 2 == 0) ColorUtils.getColor(R.color.white)
                else ColorUtils.getColor(R.color._F9FAFC)
            )
        }
    }
}
