/*
 * Hosts the schedule screen: six titled tabs, each paired with a page in a ViewPager. This
 * fragment listens to both widgets so that choosing a tab moves the pager and swiping the pager
 * selects the tab. It starts on tab selectIndex and returns there whenever a FocusEvent arrives
 * while the view exists. It also shows or hides an ad banner based on the server config, and
 * refresh() forwards to every MatchFragment page.
 */
package com.velvera.live.main.schedule

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.util.App
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.FocusEvent
import com.velvera.live.main.schedule.focus.ScheduleFocusFragment
import com.velvera.live.main.schedule.match.MatchFragment
import com.velvera.live.main.schedule.setting.MatchSettingActivity

import kotlinx.android.synthetic.main.fragment_schedule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleFragment : RefreshFragment<ScheduleViewModel>(),
    TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {

    private var fragmentAdapter: FragmentAdapter? = null
    /**
     * Index 2 is the third title, hot. It is selected at start and again on each FocusEvent.
     */
    private var selectIndex = 2

    /**
     * Each tab has two overlapping labels, a plain 14sp one and a bold 17sp one. onTabSelected and
     * onTabUnselected switch which label is visible.
     */
    private fun newTab(title: String): TabLayout.Tab {
        return tabLayout.inflate(R.layout.item_scale_tab).run {
            findViewById<TextView>(R.id.tvName).run {
                text = title
                textSize = 14f
                typeface=Typeface.DEFAULT
                setTextColor(getColor(R.color.darkColor2))
            }
            findViewById<TextView>(R.id.tvNameSelected).run {
                text = title
                textSize = 17f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(getColor(R.color._0D0D0D))
            }
            this@ScheduleFragment.tabLayout.newTab().setCustomView(this)
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_schedule
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(this)
        // The order of this list sets both the tab positions and the number passed to each
        // MatchFragment below.
        val list = mutableListOf<String>().apply {
            add(getString(R.string.subscribe))
            add(getString(R.string.zhongyao))
            add(getString(R.string.hot))
            add(getString(R.string.football))
            add(getString(R.string.basketball))
            add(getString(R.string.statusTabEnd))
        }

        val fragments = mutableListOf<Fragment>()
        var index = 0
        list.forEach { title ->
            tabLayout.addTab(newTab(title))
            // Pages are matched by title string, and the counter sets the argument. Subscribe at 0
            // gets the focus page and zhongyao at 1 gets 5. The rest get index minus 2: hot 0,
            // football 1, basketball 2 and statusTabEnd 3.
            val fragment = when (title) {
                getString(R.string.subscribe) -> ScheduleFocusFragment()
                getString(R.string.zhongyao) -> MatchFragment.newInstance(5)
                else -> MatchFragment.newInstance(index - 2)
            }
            fragments.add(fragment)
            index++
        }
        fragmentAdapter = FragmentAdapter(childFragmentManager, fragments)
        viewPager.adapter=fragmentAdapter
        // Registered here and unregistered in onDestroyView, because onFocusEvent touches
        // tabLayout and viewPager directly.
        EventBus.getDefault().register(this)
        // Despite its name, this button opens the match settings screen; it does not refresh the
        // list.
        refreshBtn.setOnClickListener {
            MatchSettingActivity.start(it.context)
        }
        // Nothing here runs when serverConfig has no value yet, and the banner then keeps its
        // layout default. An is_lb of 2 hides the banner; any other value shows it.
        GlobalViewModel.serverConfig.value?.let {
            if (it.is_lb==2){
                matchAd.gone()
            }else{
                matchAd.visible()
            }
            // The image, its click and the close button are set up only when an image URL is
            // present. The close button only hides the banner for this view.
            if (it.match_ad_img.isNotEmpty()){
                ImageLoadUtil.load(imgAd, it.match_ad_img)
                imgAd.setOnClickListener {v->
                    App.openBrowser(v.context,it.match_ad_url)
                }
                play_off_btn.setOnClickListener {
                    matchAd.gone()
                }
            }
        }
        // Selecting the tab triggers onTabSelected, which also moves the pager. The next line then
        // jumps directly without animation.
        tabLayout.getTabAt(selectIndex)?.select()
        viewPager.setCurrentItem(selectIndex, false)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters in onDestroyView to match the registration in onContentViewCreated, so
        // events never reach a destroyed view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusEvent(event: FocusEvent) {
        tabLayout.getTabAt(selectIndex)?.select()
        viewPager.setCurrentItem(selectIndex, false)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the tab in step with swipes. Selecting a tab that is already selected does not call
     * onTabSelected again, so the two listeners do not loop.
     */
    override fun onPageSelected(position: Int) {
        tabLayout.getTabAt(position)?.select()
       // Requests a new layout of the page that just became visible.
       fragmentAdapter?.fragments?.getOrNull(position)?.view?.requestLayout()

    }


    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Moves the pager to the chosen tab and swaps in the bold label.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            viewPager.setCurrentItem(it)
        }
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.visible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }

    /**
     * The subscribe page is not a MatchFragment, so the safe cast skips it.
     */
    fun refresh() {
        fragmentAdapter?.fragments?.forEach {
            // 订阅页不是 MatchFragment，跳过
            (it as? MatchFragment)?.refresh()
        }
    }

}
