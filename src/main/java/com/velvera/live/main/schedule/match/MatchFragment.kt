/*
 * Shows a tab strip and pager of match lists for one schedule type, loaded through the view model.
 * When loading succeeds, refreshTabs builds one tab and one MatchListFragment per class_list
 * entry, then wires the calendar button to open a date picker tagged with this instance's hash
 * code. The chosen date returns as a ChooseDateEvent over EventBus, which is registered in
 * onContentViewCreated and unregistered in onDestroy. Tab selection and page selection drive each
 * other.
 */
package com.velvera.live.main.schedule.match

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.getColor
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.MatchList
import com.velvera.live.entity.MatchTab
import com.velvera.live.event.ChooseDateEvent
import com.velvera.live.main.schedule.ScheduleViewModel
import kotlinx.android.synthetic.main.fragment_schedule_type_match.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchFragment : RefreshFragment<ScheduleViewModel>(), TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {
    /**
     * Falls back to 1 only when there is no arguments bundle; a bundle without the key gives 0
     * from getInt.
     */
    val type by lazy { arguments?.getInt("type") ?: 1 }
    // Identifies date events that were requested by this fragment instance
    private val hashCodeValue by lazy { hashCode() }
    private var fragmentAdapter: FragmentAdapter? = null

    private fun newTab(name: String): TabLayout.Tab {
        // Each tab carries two labels with the same text, a plain one and a bold one, and
        // selection toggles which is visible instead of restyling one label.
        val view = inflate(tabLayout, R.layout.item_scale_tab).apply {
            findViewById<TextView>(R.id.tvName).apply {
                text = name
                textSize = 14F
                typeface = Typeface.DEFAULT
                setTextColor(getColor(R.color.darkColor2))
            }
            findViewById<TextView>(R.id.tvNameSelected).apply {
                text = name
                textSize = 14F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(getColor(R.color._0D0D0D))
            }
        }

        return tabLayout.newTab().apply { customView = view }
    }

    private fun refreshTabs(matchList: MatchList?) {
        // Clears old tabs and pages so a repeated load rebuilds from scratch; a null list leaves
        // both empty with an adapter holding no fragments.
        tabLayout.removeAllTabs()
        viewPager.removeAllViews()
        val fragments: MutableList<Fragment> = mutableListOf()
        matchList?.let {
            for (tab: MatchTab in matchList.class_list) {
                tabLayout.addTab(newTab(tab.short_name_zh))
                fragments.add(MatchListFragment.Companion.newInstance(tab, type))
            }
        }
        fragmentAdapter = FragmentAdapter(childFragmentManager, fragments)
        viewPager.adapter = fragmentAdapter
        // The click listener is replaced on every rebuild, and clicks do nothing while date_list
        // is null.
        imgCalendar.setOnClickListener {
            matchList?.date_list?.let { dateList -> CalendarSelectorActivity.start(it.context, dateList, hashCodeValue) }
        }
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(this)
        // The check avoids registering twice if the content view is created again before
        // onDestroy, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewModel.getTabs(type)?.subscribe(object : RequestListener<MatchList>(viewModel) {
            override fun onSuccess(data: MatchList) = refreshTabs(data)

            // Failures are ignored, so the tabs keep whatever state they had.
            override fun onFail(throwable: Throwable) = Unit
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChooseTime(event: ChooseDateEvent) {
        // Only dates requested by this instance apply; the month gets one added, so a month value
        // of 0 is passed to getKey as 1, and every child must be a MatchListFragment for the cast
        // to hold.
        if (event.from == hashCodeValue)
            fragmentAdapter?.fragments?.forEach {
                (it as MatchListFragment).setDay(
                    Local.INSTANCE.getKey(
                        event.day.month.year,
                        event.day.month.month + 1,
                        event.day.day
                    )
                )
            }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) = Unit

    /**
     * A swipe selects the matching tab, whose listener also swaps its labels, and the child's view
     * is asked to lay out again.
     */
    override fun onPageSelected(position: Int) {
        val tab = tabLayout.getTabAt(position)
        tab?.select()
        fragmentAdapter?.fragments?.getOrNull(position)?.let {
            it.view?.requestLayout()
        }
    }

    override fun onTabReselected(p0: TabLayout.Tab?) = Unit

    /**
     * A tapped tab moves the pager to the same index and shows its bold label.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            viewPager.currentItem = it
        }
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.visible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }

    override fun createViewModel(): ScheduleViewModel = ScheduleViewModel()

    override fun getContentLayout(): Int = R.layout.fragment_schedule_type_match

    /**
     * Forwards the refresh to every child list.
     */
    fun refresh() {
        fragmentAdapter?.fragments?.forEach {
            (it as MatchListFragment).refresh()
        }
    }

    companion object {
        /**
         * The type is stored in arguments so the lazy type property can read it back after
         * recreation.
         */
        fun newInstance(type: Int) = MatchFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
