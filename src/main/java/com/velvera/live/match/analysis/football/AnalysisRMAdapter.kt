/*
 * Binds rows of six String cells into item_match_football_analysis_latest_match: date and weekday,
 * home team, score, away team and a time text. Assigning data calls onDataChanged. Each bind sets
 * every text and every text color, so a reused holder keeps nothing from its previous row. Even
 * positions draw fontColor text on white, and odd positions draw _F0082E text on _F9FAFC.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup

import com.blankj.utilcode.util.ColorUtils

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class AnalysisRMAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Each inner list is one row read by index, and null data gives an item count of zero.
     */
    var data: List<List<Any?>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = this.data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every cell is cast to a non-null String, so a null cell or a cell of another type
        // throws.
        data?.getOrNull(position)?.let { item ->
            val date = item[0] as String
            val weekDay = item[1] as String
            val home = item[2] as String
            val score = item[3] as String
            val away = item[4] as String
            val toTime = item[5] as String

            holder.getTextView(R.id.tvTimeName).text = "$date\n$weekDay"
            holder.getTextView(R.id.tvHome).text = home
            // An empty score is replaced by VS.
            holder.getTextView(R.id.tvScore).text = if (score.isNullOrEmpty()) "VS" else score
            holder.getTextView(R.id.tvAway).text = away
            holder.getTextView(R.id.tvToTime).text = toTime

            // The if both sets the five text colors and yields the background color id, so text
            // and background switch together. Position 2 gives fontColor on white, and position 3
            // gives _F0082E on _F9FAFC.
            holder.getView(R.id.container).setBackgroundColor(ColorUtils.getColor(
                if (position % 2 == 0) {
                    holder.getTextView(R.id.tvTimeName).setTextColor(ColorUtils.getColor(R.color.fontColor))
                    holder.getTextView(R.id.tvHome).setTextColor(ColorUtils.getColor(R.color.fontColor))
                    holder.getTextView(R.id.tvScore).setTextColor(ColorUtils.getColor(R.color.fontColor))
                    holder.getTextView(R.id.tvAway).setTextColor(ColorUtils.getColor(R.color.fontColor))
                    holder.getTextView(R.id.tvToTime).setTextColor(ColorUtils.getColor(R.color.fontColor))

                    R.color.white
                } else {
                    holder.getTextView(R.id.tvTimeName).setTextColor(ColorUtils.getColor(R.color._F0082E))
                    holder.getTextView(R.id.tvHome).setTextColor(ColorUtils.getColor(R.color._F0082E))
                    holder.getTextView(R.id.tvScore).setTextColor(ColorUtils.getColor(R.color._F0082E))
                    holder.getTextView(R.id.tvAway).setTextColor(ColorUtils.getColor(R.color._F0082E))
                    holder.getTextView(R.id.tvToTime).setTextColor(ColorUtils.getColor(R.color._F0082E))

                    R.color._F9FAFC
                }
            ))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        newBaseViewHolder(parent, R.layout.item_match_football_analysis_latest_match, this)
}
