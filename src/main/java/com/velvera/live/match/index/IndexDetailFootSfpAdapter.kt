/*
 * Binds one row of football win-draw-lose odds for each positional list item, together with a
 * return rate computed from the three odds.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.live.R

class IndexDetailFootSfpAdapter : IndexDetailAdapter() {
    // Return rate in percent from the home, draw and away odds at indices 2..4
    fun fanhlv(item: List<Any>): String {
        val one = 1.0

        val odds_h = item[2] as Double
        val odds_d = item[3] as Double
        val odds_a = item[4] as Double

        // The items at indices 2 to 4 must be Double, or the casts throw. For odds 2.0, 3.0 and
        // 4.0, the inverses sum to 0.5 + 0.3333 + 0.25 = 1.0833, which gives 92.31. A zero odd
        // makes its inverse infinite, so the result is "0.00". The decimal separator follows the
        // default locale.
        val returnRate = one / (one / odds_h + one / odds_d + one / odds_a) * 100.0

        return String.format("%.2f", returnRate)
    }
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_football_tab_c_sfp
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        getData()?.getOrNull(position)?.let {
            holder.getTextView(R.id.tvAway).text = "${it[2]}"
            holder.getTextView(R.id.tvZs).text = "${it[3]}"
            holder.getTextView(R.id.tvWinLose).text = "${it[4]}"
            holder.getTextView(R.id.tvFhl).text = "${fanhlv(it)}"
            // Index 1 is shown with an apostrophe appended.
            holder.getTextView(R.id.tvTime).text = "${it[1]}'"
            holder.getTextView(R.id.tvScore).text = "${it[7]}"
        }
    }
}
