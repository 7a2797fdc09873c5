/*
 * Shows the play-by-play entries of one quarter, one row per string of the JSON array. Each entry
 * is split on "^" when it is bound: "10:32^1^45-40^Dunk" shows 10:32, homeName, 45-40 and Dunk.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import org.json.JSONArray

/**
 * Play-by-play of one quarter. Each entry reads "time^side^away-home score^text", side 1 being the
 * home team and 2 the away team.
 */
class TextLiveAdapter(val homeName: String?, val awayName: String?, val data: JSONArray?) :
    BaseAdapter<BaseViewHolder>() {

    override fun getItemCount() = data?.length() ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null array gives no rows. A missing field becomes null text instead of an error, and
        // an unknown side shows an empty name.
        val parts = data?.optString(position)?.split("^") ?: return
        holder.getTextView(R.id.tvTime).text = parts.getOrNull(0)
        holder.getTextView(R.id.tvName).text = when (parts.getOrNull(1)) {
            "1" -> homeName
            "2" -> awayName
            else -> ""
        }
        holder.getTextView(R.id.tvScore).text = parts.getOrNull(2)
        holder.getTextView(R.id.tvText).text = parts.getOrNull(3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_basketball_text_live, this)
}
