/*
 * Binds basketball detail rows from positional lists, showing indices 2 to 4 and formatting index
 * 0 as a time.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R

class IndexDetailRfAdapter : IndexDetailAdapter() {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_basktball_tab_c_rf
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        getData()?.getOrNull(position)?.let {
            holder.getTextView(R.id.tvAway).text = "${it[2]}"
            holder.getTextView(R.id.tvZs).text = "${it[3]}"
            holder.getTextView(R.id.tvWinLose).text = "${it[4]}"
            // Index 0 must be a Double in seconds. It is truncated to a Long and scaled to
            // milliseconds, so 90.5 becomes 90000.
            holder.getTextView(R.id.tvTime).text =
                "${TimeFormatter.format((it[0] as Double).toLong() * 1000, "MM/dd HH:mm")}"

        }
    }
}
