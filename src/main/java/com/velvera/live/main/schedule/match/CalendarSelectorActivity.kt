/*
 * Shows a month grid for picking a day, fed by a JSON map of per-day counts passed in the
 * launching intent under "data". onCreate parses that map into the CalendarSelectorAdapter, wires
 * the two arrow buttons to step the adapter's month, and opens on the month from the intent or the
 * current one. The confirm menu posts the adapter's selected Day as a ChooseDateEvent tagged with
 * from, then closes.
 */
package com.velvera.live.main.schedule.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.Month
import com.velvera.live.event.ChooseDateEvent
import com.velvera.live.networks.JsonUtil

import org.greenrobot.eventbus.EventBus

import java.util.Calendar

class CalendarSelectorActivity : BaseStatefulActivity<DefaultViewModel>(),
    CalendarSelectorAdapter.OnDayChangedListener {

    /**
     * Filled with today's date by the init block; these serve as fallbacks for the year, month and
     * day extras.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    private var currentDay: Int = 0

    private val data: String? by lazy {
        intent.getStringExtra("data")
    }

    private val from: Int by lazy {
        intent.getIntExtra("from", 0)
    }

    private val direction: String by lazy {
        intent.getStringExtra("direction") ?: "right"
    }

    /**
     * Lazy, so it is first read in onCreate after init has set currentYear; start never puts this
     * extra, so an activity launched through it opens on the current year, and the same holds for
     * month and day.
     */
    private val year: Int by lazy {
        intent.getIntExtra("year", currentYear)
    }

    private val month: Int by lazy {
        intent.getIntExtra("month", currentMonth)
    }

    private val day: Int by lazy {
        intent.getIntExtra("day", currentDay)
    }

    init {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Built on first use in onCreate with the initial day; the listener is attached before
     * setMonth, whose month assignment clamps the day and fires onDayChanged.
     */
    private val calendarAdapter by lazy {
        CalendarSelectorAdapter(day).apply {
            onDayChangedListener = this@CalendarSelectorActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_selector)
        val dayMatchCount = LinkedHashMap<String, Int>()
        // JSON numbers arrive as Double; the counts are collected as Int
        (JsonUtil.stringToObject(data, Map::class.java) as Map<String, Double>).mapValues {
            // toInt truncates toward zero, and the LinkedHashMap keeps the keys in parsed order.
            dayMatchCount.put(it.key, it.value.toInt())
        }
        calendarAdapter.dayMatchCount = dayMatchCount
        findViewById<RecyclerView>(R.id.rvCalendar).adapter = calendarAdapter
        findViewById<ImageView>(R.id.buttonLastMonth).setOnClickListener {
            // With no month yet the null passes through and setMonth leaves the screen unchanged.
            setMonth(calendarAdapter.month?.last())
        }
        findViewById<ImageView>(R.id.buttonNextMonth).setOnClickListener {
            setMonth(calendarAdapter.month?.next())
        }
        setMonth(Month(year, month, direction))
    }

    override fun onDayChanged(month: Month?, day: Int?) {
        if (null == month || null == day) return
        Calendar.getInstance().run {
            set(Calendar.YEAR, month.year)
            set(Calendar.MONTH, month.month)
            set(Calendar.DATE, day)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
    }

    private fun setMonth(month: Month?) {
        month?.run {
            calendarAdapter.month = this
            val yearStr = getString(R.string.year)
            val monthStr = getString(R.string.monthy)
            // Month is zero-based as in Calendar.MONTH, so a stored 0 is shown as 1.
            findViewById<TextView>(R.id.tvMonth).text = "${this.year}${yearStr}${this.month + 1}${monthStr}"
        }
    }

    override fun onTitleBarCreated(titleBar: View) {
        super.onTitleBarCreated(titleBar)
        this.titleBar.addTextMenu(
            getString(R.string.confirm),
            R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp,
            13
        ) {
            // When the adapter has no month nothing is posted, but the screen still finishes.
            calendarAdapter.selectedDay()?.run {
                EventBus.getDefault().post(ChooseDateEvent(from, this))
            }
            finish()
        }
    }

    companion object {
        fun start(context: Context, data: Map<String, Int>, from: Int) {
            val intent = Intent(context, CalendarSelectorActivity::class.java)
            // Serialized to JSON, so the Int counts come back as Double and onCreate converts
            // them.
            intent.putExtra("data", JsonUtil.objectToString(data))
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
