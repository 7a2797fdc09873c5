/*
 * Fills a fixed row layout for each item list, showing the raw values at indices 2, 3 and 4 and a
 * time from index 0, with no derived figures.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R

class IndexDetailZfAdapter : IndexDetailAdapter() {

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_basktball_tab_c_zf
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            holder.getTextView(R.id.tvAway).text = "${this[2]}"
            holder.getTextView(R.id.tvZs).text = "${this[3]}"
            holder.getTextView(R.id.tvWinLose).text = "${this[4]}"
            // Index 0 is read as seconds in a Double, truncated, then multiplied into milliseconds
            // for the formatter.
            val millis = (this[0] as Double).toLong() * 1000
            holder.getTextView(R.id.tvTime).text = "${TimeFormatter.format(millis, "MM/dd HH:mm")}"
        }
    }
}
