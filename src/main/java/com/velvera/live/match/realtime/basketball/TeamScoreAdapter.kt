/*
 * Shows a two-row basketball score table, home row first and away row second, with quarter scores,
 * overtime and a computed total. setScore rebuilds the list from a score array, taking index 3 for
 * home and index 4 for away. It wraps each entry in a JSONObject with a home flag and calls
 * onDataChanged. onBindViewHolder reads that flag to pick the team name and card colour.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import org.json.JSONArray
import org.json.JSONObject

class TeamScoreAdapter(val homeName: String, val awayName: String) :
    BaseAdapter<BaseViewHolder>() {
    val data by lazy {
        ArrayList<JSONObject>()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.also {
            if (it.optBoolean("home")) {
                (holder.getView(R.id.color) as CardView).setCardBackgroundColor(getColor(R.color.colorHome))
                holder.getTextView(R.id.tvName).text = homeName
            } else {
                (holder.getView(R.id.color) as CardView).setCardBackgroundColor(getColor(R.color.colorAway))
                holder.getTextView(R.id.tvName).text = awayName
            }
            // When the entry has no data array, for example because setScore got null, the score
            // cells are left untouched and may still show a recycled row's numbers.
            it.optJSONArray("data")?.also {
                val q1 = it.optInt(0)
                val q2 = it.optInt(1)
                val q3 = it.optInt(2)
                val q4 = it.optInt(3)
                val ot = it.optInt(4)
                // Missing entries count as 0 through optInt. For example, [25, 30, 22, 28, 0]
                // gives 105, and [25, 30] gives 55.
                val total = q1 + q2 + q3 + q4 + ot
                holder.getTextView(R.id.tvQ1).text = q1.toString()
                holder.getTextView(R.id.tvQ2).text = q2.toString()
                holder.getTextView(R.id.tvQ3).text = q3.toString()
                holder.getTextView(R.id.tvQ4).text = q4.toString()
                holder.getTextView(R.id.tvOT).text = ot.toString()
                holder.getTextView(R.id.tvTotal).text = total.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_match_detail_basketball_realtime_team_score, this)

    fun setScore(score: JSONArray?) {
        // Clearing first keeps the list at exactly two rows, however often setScore is called.
        data.clear()
        data.add(JSONObject().apply {
            put("home", true)
            put("data", score?.optJSONArray(3))
        })
        data.add(JSONObject().apply {
            put("home", false)
            put("data", score?.optJSONArray(4))

        })
        onDataChanged()
    }
}
