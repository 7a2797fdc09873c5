/*
 * Renders one month as a grid of day cells, each cell's layout picked from a per-day count map
 * keyed by Local.INSTANCE.getKey. Setting month clamps the selected day to that month's last day;
 * setting day, by a click or by that clamp, calls onDataChanged and notifies OnDayChangedListener
 * with the month and day. Only cells whose count is zero or more get a click listener, so only
 * those days can be chosen.
 */
package com.velvera.live.main.schedule.match

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.Day
import com.velvera.live.entity.Month

class CalendarSelectorAdapter(day: Int) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var dayMatchCount: Map<String, Int>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var month: Month? = null
        set(value) {
            field = value
            // keep the selected day within the new month
            val maxDay = field?.days?.lastOrNull { it != null }?.day ?: 31
            // For example a selected 31 becomes 30 when the month's last non-null cell is 30; with
            // no month or no days the cap is 31. The assignment goes through the day setter, so it
            // fires the listener even when the value is unchanged.
            this.day = this.day.coerceAtMost(maxDay)
        }

    var day: Int = day
        set(value) {
            field = value
            onDataChanged()
            onDayChangedListener?.onDayChanged(month, field)
        }

    init {
        // Padding cells are null and positions past the list give null, so such clicks return
        // without changing the day.
        setOnItemClickListener { _, position ->
            this.day = month?.days?.getOrNull(position)?.day ?: return@setOnItemClickListener
        }
    }

    var onDayChangedListener: OnDayChangedListener? = null

    interface OnDayChangedListener {
        fun onDayChanged(month: Month?, day: Int?)
    }

    fun selectedDay() = month?.let {
        Day(it, day, false)
    }

    override fun getItemCount(): Int {
        return month?.days?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val day = month?.days?.getOrNull(position)
        // View types are layout ids that onCreateViewHolder inflates directly: a missing count
        // disables the day, a negative count gives an empty cell, and null padding cells are empty
        // too.
        return if (null != day) {
            val key = Local.INSTANCE.getKey(day.month.year, day.month.month + 1, day.day)
            val count = dayMatchCount?.get(key)
            if (null == count) R.layout.item_calendar_day_disable
            else if (count < 0) R.layout.item_calendar_day_empty
            else R.layout.item_calendar_day
        } else R.layout.item_calendar_day_empty
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val day = month?.days?.getOrNull(position) ?: return
        val viewType = holder.itemViewType
        when (viewType) {
            R.layout.item_calendar_day -> {
                // Only this layout is made clickable, so disabled and empty cells never reach the
                // item click listener.
                holder.setOnClickListener()
                holder.getTextView(R.id.tvDate).text = day.day.toString()
                if (null != dayMatchCount) {
                    val suffix = getString(R.string.chang)
                    val key = Local.INSTANCE.getKey(day.month.year, day.month.month + 1, day.day)
                    holder.getTextView(R.id.tvCount).text =
                        "${dayMatchCount?.get(key) ?: 0}$suffix"
                } else holder.getTextView(R.id.tvCount).text = ""
                // The selected day takes the primary color on date, count and dot; other days use
                // the fixed grey palette.
                if (day.day == this.day) {
                    val color = getColor(R.color.colorPrimary)
                    holder.getTextView(R.id.tvDate).setTextColor(color)
                    holder.getTextView(R.id.tvCount).setTextColor(color)
                    (holder.getView(R.id.dot) as CardView).setCardBackgroundColor(color)
                } else {
                    holder.getTextView(R.id.tvDate).setTextColor(getColor(R.color._0D0D0D))
                    holder.getTextView(R.id.tvCount).setTextColor(getColor(R.color._878787))
                    (holder.getView(R.id.dot) as CardView).setCardBackgroundColor(getColor(R.color._D9E1E7))
                }
            }
            R.layout.item_calendar_day_disable -> {
                holder.getTextView(R.id.tvDate).text = day.day.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }
}
