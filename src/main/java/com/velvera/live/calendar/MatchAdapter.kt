/*
 * Lists matches as rows of league, time, status and team names, and opens RoomActivity with the
 * tapped match's id and type. Replacing data redraws the whole list.
 */
package com.velvera.live.calendar

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.room.RoomActivity

class MatchAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

	var data: List<Match>? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	init {
		// A tap on a position outside data does nothing.
		setOnItemClickListener { it, i ->
			data?.getOrNull(i)?.let { m ->
				RoomActivity.start(it.context, matchId = m.id, matchType = m.type)
			}
		}
	}

	override fun getItemCount(): Int = data?.size ?: 0

	override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseAdapter.BaseViewHolder {
		// Every row uses the same layout, so the view type argument is ignored.
		return parent.newBaseViewHolder(R.layout.item_calendar_match, this)
	}

	override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, i: Int) {
		val m = data?.getOrNull(i) ?: return
		holder.setOnClickListener()
		holder.getTextView(R.id.tvLeague).text = m.shortNameZh
		// matchTime is multiplied by 1000, treating it as seconds, before being formatted as hours
		// and minutes.
		holder.getTextView(R.id.tvTime).text = TimeFormatter.format(m.matchTime * 1000L, "HH:mm")
		holder.getTextView(R.id.tvStatus).text = m.getStatus_2()
		holder.getTextView(R.id.tvHome).text = m.homeName
		holder.getTextView(R.id.tvAway).text = m.awayName
	}

}
