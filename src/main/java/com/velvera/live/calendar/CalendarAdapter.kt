/*
 * Shows one month as a grid of day cells with a selected day and optional per-day match counts.
 * Setting month clears the counts and clamps the selected day; setting day redraws the grid and
 * notifies onDayChangedListener. Clicking a cell selects its day, null entries in month.days are
 * blank cells, and disabled days show only their number.
 */
package com.velvera.live.calendar

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Day
import com.velvera.live.entity.Month

class CalendarAdapter(day: Int) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

	var day: Int = day
		set(value) {
			field = value
			notifyDataSetChanged()
			// Runs on every assignment, including the one made by the month setter, even when the
			// value is unchanged.
			onDayChangedListener?.onDayChanged(month, day)
		}

	/**
	 * Null until a month is set; otherwise a new Day for the selected day, built with false as its
	 * third argument.
	 */
	val currentDay: Day? get() = month?.let { m -> Day(m, day, false) }

	var month: Month? = null
		set(value) {
			field = value
			// Clearing the counts through their setter also refreshes the grid. Clamp example: day
			// 31 in a month whose last non-null day is 30 becomes 30; a null month or no days
			// gives a cap of 31.
			dayMatchCount = null
			// 选中日期不超过该月最后一天
			day = day.coerceAtMost(value?.days?.lastOrNull { it != null }?.day ?: 31)
		}

	var dayMatchCount: SparseIntArray? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	var onDayChangedListener: OnDayChangedListener? = null

	init {
		// Clicks on blank positions return without changing the selection.
		setOnItemClickListener { _, i ->
			this.day = month?.days?.getOrNull(i)?.day ?: return@setOnItemClickListener
		}
	}

	override fun getItemCount(): Int = month?.days?.size ?: 0

	/**
	 * View types are layout ids, which onCreateViewHolder passes straight to newBaseViewHolder.
	 */
	override fun getItemViewType(i: Int): Int = when (val item = month?.days?.getOrNull(i)) {
		null -> R.layout.item_calendar_day_empty
		else -> when (item.enable) {
			true -> R.layout.item_calendar_day
			else -> R.layout.item_calendar_day_disable
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseAdapter.BaseViewHolder {
		return parent.newBaseViewHolder(i, this)
	}

	override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, i: Int) {
		val day = month?.days?.getOrNull(i) ?: return
		when (holder.itemViewType) {
			R.layout.item_calendar_day -> {
				holder.setOnClickListener()
				holder.getTextView(R.id.tvDate).text = day.day.toString()
				// With counts set, a day absent from the SparseIntArray shows 0, its default
				// value; without counts the label is empty.
				holder.getTextView(R.id.tvCount).text = dayMatchCount?.let { "${it.get(day.day)}场" } ?: ""

				// The selected day uses one colour for its date, count and dot; other days get
				// separate text colours and a different dot colour.
				val color = when (day.day) {
					this.day -> {
						val selectedColor = getColor(R.color._FC182B)
						holder.getTextView(R.id.tvDate).setTextColor(selectedColor)
						holder.getTextView(R.id.tvCount).setTextColor(selectedColor)
						selectedColor
					}
					else -> {
						holder.getTextView(R.id.tvDate).setTextColor(getColor(R.color._0D0D0D))
						holder.getTextView(R.id.tvCount).setTextColor(getColor(R.color._878787))
						getColor(R.color._D9E1E7)
					}
				}

				(holder.getView(R.id.dot) as CardView).setCardBackgroundColor(color)
			}
			R.layout.item_calendar_day_disable -> {
				holder.getTextView(R.id.tvDate).text = day.day.toString()
			}
		}
	}

	interface OnDayChangedListener {
		fun onDayChanged(month: Month?, day: Int?)
	}
}
