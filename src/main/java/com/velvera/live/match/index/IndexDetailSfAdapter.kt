/*
 * Fills a fixed row layout for each item, where an item is a list of raw values: it shows the
 * values at indices 2 and 4, a payout rate derived from them, and a time taken from index 0.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R

class IndexDetailSfAdapter : IndexDetailAdapter() {

    // Payout rate in percent from the two odds at index 2 and 4: 1 / (1/a + 1/b) * 100
    private fun calcPayoutRate(list: List<*>): String {
        if (list.isEmpty()) {
            return ""
        }
        // Casting to Number accepts both integer and decimal odds. For example, a = b = 1.9 gives
        // 1 / (0.5263 + 0.5263) * 100 = 95.00.
        val inputA = (list[2] as Number).toDouble()
        val inputB = (list[4] as Number).toDouble()
        return try {
            "%.2f".format(1 / (1 / inputA + 1 / inputB) * 100)
        } catch (e: Exception) {
            (1 / (1 / inputA + 1 / inputB) * 100).toString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_basktball_tab_c_sf
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            holder.getTextView(R.id.tvAway).text = "${this[2]}"
            holder.getTextView(R.id.tvZs).text = "${this[4]}"
            holder.getTextView(R.id.tvWinLose).text = "${calcPayoutRate(this)}"
            // Index 0 must be a Double holding epoch seconds. Any fraction is dropped before
            // scaling, so 1.5e9 becomes 1500000000000 ms.
            val millis = (this[0] as Double).toLong() * 1000
            holder.getTextView(R.id.tvTime).text = "${TimeFormatter.format(millis, "MM/dd HH:mm")}"
        }
    }
}
