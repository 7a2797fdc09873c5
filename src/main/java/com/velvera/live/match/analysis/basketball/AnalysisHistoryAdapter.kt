/*
 * Binds rows of a basketball history table, where each row is an untyped list of column values
 * read by fixed index. Each bind fills the date, match, teams, scores and two result columns. It
 * colours the result columns by matching their sub-values against literal markers. It colours the
 * teams and score from the viewpoint of one team, using the row column chosen by mType compared
 * with mId to decide whether that team is the home side. Rows alternate between two background
 * colours by position.
 */
package com.velvera.live.match.analysis.basketball

import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R

/**
 * mType is an index into each row and mId is the value expected there; both stay fixed for the
 * adapter's lifetime.
 */
class AnalysisHistoryAdapter(
        val mType: Int,
        val mId: Int
) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Assigning a list hands the refresh to the base class's onDataChanged instead of notifying
     * here.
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
        // Each row must hold at least 19 entries, with a Double at index 5 and at index mType and
        // Strings at 11 and 13, or the index reads and casts throw; a missing row is skipped.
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

            // The Double at index 5 is truncated to a whole number, multiplied by 1000 and
            // formatted with a date-only pattern.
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

            // The zs pair takes one colour from subZS: one literal marker gives _F0082E, the other
            // gives _3E7BED, and anything else, null included, falls back to _2DAF54.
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
                // The jq pair uses the same three-way colouring, keyed on subJQ and its own two
                // markers.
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

            // An empty score skips all team and score colouring. Otherwise the score must be two
            // numbers joined by '-', so "102-98" gives home 102 and away 98.
            if (score.isNotEmpty()) {
                val nums = score.split("-")
                val home = nums[0].toInt()
                val away = nums[1].toInt()

                // When the chosen column equals mId, the home team is the viewpoint side and is
                // drawn in fontColor, and a 102-98 score is coloured _F0082E. Otherwise the away
                // team is the viewpoint side, so the same 102-98 score is coloured _3E7BED. A draw
                // is _2DAF54 either way.
                if ((this[mType] as Double).toInt() == mId) {
                    tvHome.setTextColor(ColorUtils.getColor(R.color.fontColor))
                    tvAway.setTextColor(ColorUtils.getColor(R.color.darkColor2))

                    when {
                        home > away -> tvScore.setTextColor(ColorUtils.getColor(R.color._F0082E))
                        home < away -> tvScore.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                        else -> tvScore.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                    }
                } else {
                    tvHome.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                    tvAway.setTextColor(ColorUtils.getColor(R.color.fontColor))

                    when {
                        home > away -> tvScore.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                        home < away -> tvScore.setTextColor(ColorUtils.getColor(R.color._F0082E))
                        else -> tvScore.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                    }
                }
            }

            // Even positions get white and odd ones _F9FAFC, so rows 0, 2 and 4 are white and rows
            // 1 and 3 are tinted.
            baseViewHolder.getView(R.id.container).setBackgroundColor(
                if (position % 2 == 0) ColorUtils.getColor(R.color.white)
                else ColorUtils.getColor(R.color._F9FAFC)
            )
        }
    }
}
