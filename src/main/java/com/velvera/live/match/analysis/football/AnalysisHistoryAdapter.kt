/*
 * Binds match history rows for a list: each row is a list of raw values read by fixed index, and
 * onBindViewHolder writes them into the views of item_match_football_analysis_latest_zj. It colors
 * the zs and jq columns from their result markers, and colors the score from the parsed goals. The
 * score color is judged from one side of the match, picked by comparing the row's value at index
 * mType with mId. Assigning data calls onDataChanged, and getItemCount follows the size of that
 * list.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup

import com.blankj.utilcode.util.ColorUtils

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R

/**
 * mType is used as a row index, not a type code: item[mType] is read as a Double and its integer
 * part is compared with mId.
 */
class AnalysisHistoryAdapter(val mType: Int, val mId: Int) :
    BaseAdapter<BaseViewHolder>() {

    /**
     * Each inner list is one row read by position. Assigning any value, null included, calls
     * onDataChanged, and null gives an item count of zero.
     */
    var data: List<List<Any?>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves the holder untouched when position is past the end of data, so such a
        // position binds nothing instead of throwing.
        data?.getOrNull(position)?.let { item ->
            val time = item[4] as Double
            val match = item[2]
            val home = item[7]
            val score = item[10] as String
            val subScore = item[11] as String
            val away = item[9]
            val zs = item[12]
            val zsResult = item[13]
            val jq = item[14]
            val jqResult = item[15]
            // Index 16 arrives as a Double and is shown as an integer, so 3.0 is displayed as 3.
            val jiaoQ = (item[16] as Double).toInt()

            holder.getTextView(R.id.tvHome).let { tvHome ->
                holder.getTextView(R.id.tvAway).let { tvAway ->
                    holder.getTextView(R.id.tvScore).let { tvScore ->
                        holder.getTextView(R.id.tvZs).let { tvZs ->
                            holder.getTextView(R.id.tvSubZs).let { tvSubZs ->
                                holder.getTextView(R.id.tvJq).let { tvJq ->
                                    holder.getTextView(R.id.tvSubJq).let { tvSubJq ->
                                        holder.getTextView(R.id.tvTime)
                                            .let { tvTime -> tvTime.text = TimeFormatter.format(time.toLong() * 1000, "yyyy/MM/dd") }
                                        // Cells typed Any? go through toString, so a null match,
                                        // team, zs or jq cell is displayed as the text null.
                                        holder.getTextView(R.id.tvMatch).let { tvMatch -> tvMatch.text = match.toString() }
                                        tvHome.text = home.toString()
                                        tvScore.text = score
                                        holder.getTextView(R.id.tvSubScore).text = subScore
                                        tvAway.text = away.toString()
                                        tvZs.text = zs.toString()
                                        tvSubZs.text = zsResult.toString()
                                        tvJq.text = jq.toString()
                                        tvSubJq.text = jqResult.toString()
                                        holder.getTextView(R.id.tvJiaoQ).let { tvJiaoQ ->
                                            tvJiaoQ.text = jiaoQ.toString()
                                            // tvSubJiaoQ is hidden on every bind, so tvJiaoQ alone
                                            // shows that value.
                                            holder.getTextView(R.id.tvSubJiaoQ).let { tvSubJiaoQ ->
                                                tvSubJiaoQ.gone()
                                                // zsResult is compared by equality with the two
                                                // markers: 赢 gives _F0082E, 输 gives _3E7BED, and
                                                // anything else, null included, gives _2DAF54. The
                                                // when returns the color id it applied to tvZs, and
                                                // the trailing let applies the same id to tvSubZs.
                                                when (zsResult) {
                                                    "赢" -> {
                                                        tvZs.setTextColor(ColorUtils.getColor(R.color._F0082E))
                                                        R.color._F0082E
                                                    }
                                                    "输" -> {
                                                        tvZs.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                                                        R.color._3E7BED
                                                    }
                                                    else -> {
                                                        tvZs.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                                                        R.color._2DAF54
                                                    }
                                                }.let { tvSubZs.setTextColor(ColorUtils.getColor(it)) }
                                                // jqResult follows the same scheme: 大 maps to
                                                // _F0082E, 小 maps to _3E7BED, and all other values
                                                // map to _2DAF54, for both tvJq and tvSubJq.
                                                when (jqResult) {
                                                    "大" -> {
                                                        tvJq.setTextColor(ColorUtils.getColor(R.color._F0082E))
                                                        R.color._F0082E
                                                    }
                                                    "小" -> {
                                                        tvJq.setTextColor(ColorUtils.getColor(R.color._3E7BED))
                                                        R.color._3E7BED
                                                    }
                                                    else -> {
                                                        tvJq.setTextColor(ColorUtils.getColor(R.color._2DAF54))
                                                        R.color._2DAF54
                                                    }
                                                }.let { tvSubJq.setTextColor(ColorUtils.getColor(it)) }
                                                if (score.isNullOrEmpty()) {
                                                } else {
                                                    // The score is read as two integers joined by a
                                                    // hyphen, home first; for 2-1 this gives home 2 and
                                                    // away 1.
                                                    score.split("-").let {
                                                        val home = it[0].toInt()
                                                        val away = it[1].toInt()
                                                        // When the row's value at mType matches mId, the
                                                        // home name is emphasised in fontColor and the
                                                        // result is read from the home side. Otherwise the
                                                        // away name is emphasised and the comparison is
                                                        // mirrored.
                                                        val result = item[mType] as Double
                                                        (if (result.toInt() == mId) {
                                                            tvHome.setTextColor(ColorUtils.getColor(R.color.fontColor))
                                                            tvAway.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                                                            // Example: score 2-1 with item[mType] 5.0 and mId 5
                                                            // takes this branch; home > away, so the score is
                                                            // _F0082E.
                                                            if (home > away) R.color._F0082E
                                                            else if (home < away) R.color._3E7BED
                                                            else R.color._2DAF54
                                                        } else {
                                                            tvHome.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                                                            tvAway.setTextColor(ColorUtils.getColor(R.color.fontColor))
                                                            // The same score 2-1 with mId 7 lands here; home <
                                                            // away is false and home > away is true, so the
                                                            // score is _3E7BED.
                                                            if (home < away) R.color._F0082E
                                                            else if (home > away) R.color._3E7BED
                                                            else R.color._2DAF54
                                                        }).let { tvScore.setTextColor(ColorUtils.getColor(it)) }
                                                    }
                                                }
                                                // The background alternates by position parity:
                                                // position 0 is white, 1 is _F9FAFC, 2 is white
                                                // again.
                                                holder.getView(R.id.container).setBackgroundColor(ColorUtils.getColor(if (position % 2 == 0) R.color.white else R.color._F9FAFC))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout item_match_football_analysis_latest_zj is also used by AnalysisVSAdapter, so both
     * bind the same view ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        newBaseViewHolder(parent, R.layout.item_match_football_analysis_latest_zj, this)
}
