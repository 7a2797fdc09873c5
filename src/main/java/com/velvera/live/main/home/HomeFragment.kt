/*
 * Builds the home screen: a tab strip and a ViewPager of child pages made from the view model's
 * tab list, kept in step with each other and with the shared GlobalViewModel.homeTab value.
 * onContentViewCreated wires the listeners and observes newTabs, and each emission makes initTabs
 * rebuild the fragments, tabs and adapter in one matching order. A tab tap or a page swipe ends in
 * selectTab, which posts a PageEvent. This same fragment receives that event and switches the
 * header between a colored and a white look. EventBus registration in onContentViewCreated is
 * paired with unregistering in onDestroy.
 */
package com.velvera.live.main.home

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import app.im.TaskRunner

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.util.ScreenUtil
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.HomeOption
import com.velvera.live.event.HomeColor
import com.velvera.live.event.HomeTitleColor
import com.velvera.live.event.PageEvent
import com.velvera.live.event.TabMatchTypeEvent
import com.velvera.live.event.TabPageEvent
import com.velvera.live.main.home.list.LiveListFragment
import com.velvera.live.main.home.news.NewsListFragment
import com.velvera.live.main.home.playback.PlaybackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both listeners feed each other without looping, because selecting a tab that is already selected
 * only reaches onTabReselected, and ViewPager does not report a page it is already on.
 */
class HomeFragment : RefreshFragment<HomeViewModel>(), TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private val headerLayout by lazy { findViewById<LinearLayout>(R.id.headerLayout) }
    private val imgLogo by lazy { findViewById<ImageView>(R.id.imgLogo) }
    private val cvSearch by lazy { findViewById<ConstraintLayout>(R.id.cvSearch) }
    internal val tvWyc by lazy { findViewById<View>(R.id.tvWyc) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val tvPlaceHolder by lazy { findViewById<TextView>(R.id.tvPlaceHolder) }
    private val iconSearch by lazy { findViewById<ImageView>(R.id.iconSearch) }
    /**
     * Filled in the same order as the tabs, so a fragment's index is its tab position;
     * onEventMatchType relies on this.
     */
    private val fragments: ArrayList<Fragment> by lazy(HomeFragmentFragmentsClosure2)
    /**
     * Replaced on every initTabs; onPageSelected reads the current adapter's fragments.
     */
    var adapter:FragmentAdapter?=null

    /**
     * Starts from the tab button color and is replaced by each HomeColor event with a non-empty
     * color. The colored title bar uses it.
     */
    var nowColor = ColorUtils.int2ArgbString(getColor(R.color.home_tab_button))

    override fun getContentLayout() = R.layout.fragment_home

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        Glide.with(this).asGif().load("file:///android_asset/logo.gif").into(imgLogo)
        cvSearch.setOnClickListener(HomeFragmentOnContentViewCreatedClosure)

        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(this)

        // The observer is bound to the host context, which must be a LifecycleOwner, not to the
        // fragment's own lifecycle; every emission rebuilds all tabs.
        viewModel.newTabs.observe(context as LifecycleOwner) {
            initTabs(it)
        }
        // The result comes back only through the newTabs observer above.
        viewModel.getNewTabs2()

        showWyc()
        refresh(null)

        // EventBus rejects a second register of the same subscriber, so a repeated view creation
        // must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 初始化顶部切换
     */
    private fun initTabs(data: List<HomeOption>?) {
        // Everything is cleared first so a later emission replaces the tabs instead of appending
        // to them.
        viewPager.removeAllViews()
        tabLayout.removeAllTabs()
        fragments.clear()
        // Recommend is always index 0 and Playback always last; for example, two named entries in
        // data give four tabs, 0 to 3.
        fragments.add(HomeRecommendFragment())
        tabLayout.addTab(newTab(getString(R.string.recommend)))

        // Null data leaves only Recommend and Playback.
        data?.forEach {
            // Entries with a null or empty name get neither a fragment nor a tab, which keeps both
            // lists aligned.
            if (!it.name.isNullOrEmpty()) {
                // Type 99 is the news page (see onEventMatchType), every other type a live list.
                fragments.add(if (it.type == 99) NewsListFragment() else LiveListFragment.newInstance(it.type))
                tabLayout.addTab(newTab(it.name))
            }
        }

        fragments.add(PlaybackFragment())
        tabLayout.addTab(newTab(getString(R.string.playback)))

        adapter= FragmentAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter

        // The first added tab is already selected, so select() alone would only reach the empty
        // onTabReselected; selectTab(0) is called directly to record the position and post the
        // PageEvent.
        TaskRunner.getInstance().runOnMainThreadDelayed({
            tabLayout.getTabAt(0)?.select()
            selectTab(0)
        }, 1000L)

        // Worked example at 3x density: dp72 is 216px and the margin is 2 × 24 = 48px, so five
        // tabs need 1128px and scroll on a 1080px screen, while four (912px) stay fixed.
        val tab72 = getDimen(R.dimen.dp72)
        val screenWidth = ScreenUtil.getScreenWidth(getContext())
        val tab16 = getDimen(R.dimen.dp8) * 2
        if (tab72 * fragments.size + tab16 > screenWidth) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }
    }

    /**
     * Each tab holds two TextViews with the same title, a 15sp normal one and a 17sp bold one;
     * selection swaps their visibility instead of restyling one view.
     */
    private fun newTab(title: String): TabLayout.Tab {
        val view = tabLayout.inflate(R.layout.item_scale_tab)
        view.findViewById<TextView>(R.id.tvName).apply {
            text = title
            textSize = 15f
            setTextColor(getColor(R.color.white))
        }

        view.findViewById<TextView>(R.id.tvNameSelected).apply {
            text = title
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(getColor(R.color.white))
        }

        return tabLayout.newTab().apply {
            customView = view
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomeColor(event: HomeColor) {
        // Null or empty colors are ignored, so nowColor keeps the last usable value that
        // showColorTitleBar will parse.
        if (!event.color.isNullOrEmpty()) nowColor = event.color
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMatchType(event: TabMatchTypeEvent) {
        // Counts the position in fragments, which equals the tab position because initTabs builds
        // both in the same order.
        var index = 0
        for (fragment in fragments) {
            if (fragment is HomeRecommendFragment) {
                // Recommend is always first, so only matchType 0 selects it.
                if (event.matchType == index) {
                    tabLayout.getTabAt(index)?.select()
                }
            } else if (fragment is NewsListFragment) {
                if (event.matchType == 99) {
                    tabLayout.getTabAt(index)?.select()
                }
            } else if (fragment is LiveListFragment) {
                // A page with a null matchType never matches.
                if (fragment.matchType != null && event.matchType == fragment.matchType) {
                    tabLayout.getTabAt(index)?.select()
                }
            }
            index++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPage(event: TabPageEvent) {

        // A pageNum outside the tab range gives a null tab, and nothing changes.
        tabLayout.getTabAt(event.pageNum)?.select()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPageAll(event: PageEvent) {
        // The colored header appears only on main tab 0, home page 0, and when a banner exists;
        // every other combination gets the white header.
        if (event.tab == 0 && event.page == 0 && GlobalViewModel.hasBanner()) {
            showColorTitleBar(nowColor)
        } else {
            showWhiteTitleBar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTitleColor(event: HomeTitleColor) {
        headerLayout.setBackgroundColor(event.color)
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        viewModel.getBanner()
    }

    private fun showColorTitleBar(color: String) {
        Glide.with(this).asGif().load("file:///android_asset/logo.gif").into(imgLogo)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        val c = Color.parseColor(color)
        iconSearch.setImageResource(R.mipmap.ic_search_bar_search)
        tvPlaceHolder.setTextColor(getColor(R.color._4CF8F8F8))
        cvSearch.setBackgroundColor(getColor(R.color._4CF8F8F8))
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.white))
        headerLayout.setBackgroundColor(c)
        // Light status bar mode is turned off over the colored header, and the bar is made
        // transparent so the header color shows through.
        BarUtils.setStatusBarLightMode(activity as Activity, false)
        BarUtils.setStatusBarColor(activity as Activity, ColorUtils.getColor(R.color.transparent), true)

        // The range includes tabCount itself; getTabAt returns null there and the safe calls skip
        // it.
        for (index in 0..tabLayout.tabCount) {
            val customView = tabLayout.getTabAt(index)?.customView
            // Only the view that is currently visible in each pair is recolored: the bold one for
            // the recorded home tab, the normal one for the others.
            if (index==GlobalViewModel.homeTab.value){
                customView?.findViewById<TextView>(R.id.tvNameSelected)?.setTextColor(getColor(R.color.white))
            }else{
                customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(getColor(R.color.white))
            }
        }
    }

    private fun showWhiteTitleBar() {
        Glide.with(this).asGif().load("file:///android_asset/logob.gif").into(imgLogo)
        // The white variant turns light status bar mode on and paints the bar with the background
        // color.
        BarUtils.setStatusBarLightMode(activity as Activity, true)
        BarUtils.setStatusBarColor(activity as Activity, ColorUtils.getColor(R.color.backgroundColor), true)
        iconSearch.setImageResource(R.mipmap.ic_home_search)
        tvPlaceHolder.setTextColor(getColor(R.color._99898989))
        cvSearch.setBackgroundColor(getColor(R.color._33B4B4B4))
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.colorPrimary))
        headerLayout.setBackgroundColor(getColor(R.color.backgroundColor))

        for (index in 0..tabLayout.tabCount) {
            val customView = tabLayout.getTabAt(index)?.customView
            if (index==GlobalViewModel.homeTab.value){
                customView?.findViewById<TextView>(R.id.tvNameSelected)?.setTextColor(getColor(R.color.fontColor))
            }else{
                customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(getColor(R.color._B3B3B3))
            }
        }
    }

    private fun showWyc() {
        // If the server config is already loaded, it is applied at once; otherwise the observer
        // applies it when it arrives. In both cases is_show_night() equal to 1 passes true.
        val showNight: (Boolean) -> Unit = HomeFragmentShowWycShowNightClosure(this)
        if (GlobalViewModel.serverConfig.value != null) {
            showNight(GlobalViewModel.serverConfig.value?.is_show_night() == 1)
        } else {
            GlobalViewModel.serverConfig.observe(this, HomeFragmentShowWycClosure(showNight))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Restores the normal title and hides the bold one.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

        tab?.customView?.findViewById<TextView>(R.id.tvName)?.visible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // When the selection came from a swipe, the pager is already on this item.
            viewPager.setCurrentItem(tab.position)
        }

        tab?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
        // The !! throws if the listener is ever called with a null tab.
        selectTab(tab?.position!!)
    }

    private fun selectTab(position: Int) {
        GlobalViewModel.logAction(1)
        // homeTab records the position, and the show-title-bar loops read it to pick which label
        // to recolor.
        GlobalViewModel.homeTab.value =  position
        // An unset main tab counts as 0, and this fragment's own onEventPageAll receives the
        // event.
        val tab = GlobalViewModel.mainTab.value ?: 0
        EventBus.getDefault().post(PageEvent(tab.toInt(), position))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // A swipe selects the matching tab, which runs onTabSelected and so selectTab.
        tabLayout.getTabAt(position)?.select()

        // getOrNull and the safe calls skip positions without a fragment or a created view.
        adapter?.fragments?.getOrNull(position)?.view?.requestLayout()
    }
}
