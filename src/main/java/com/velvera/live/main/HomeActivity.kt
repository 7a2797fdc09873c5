/*
 * Hosts the app's main pages. In normal mode it creates or recovers five tab fragments, keeps them
 * all added but hidden, and shows one at a time through show. show also publishes the index to
 * GlobalViewModel.mainTab and posts a PageEvent. In web mode a single WebFragment replaces them
 * and the tab bar is hidden. Navigation requests from other screens arrive as EventBus events and
 * all go through select.
 */
package com.velvera.live.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.storage.PrefStore
import com.google.android.material.tabs.TabLayout
import com.solrenor.lib.event.GoMainEvent
import com.solrenor.lib.event.MessageEdit
import com.solrenor.lib.event.MessageNoAll
import com.solrenor.lib.event.MessageSelectAll
import com.solrenor.lib.event.RemovePlayEvent
import com.velvera.base.activity.BaseActivity
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.event.ChangeVersion
import com.velvera.live.event.LoginFreeLanEvent
import com.velvera.live.event.MainTabEvent
import com.velvera.live.event.PageEvent
import com.velvera.live.main.anchor.AnchorMainFragment
import com.velvera.live.main.home.HomeMainFragment
import com.velvera.live.main.mine.MMineFragment
import com.velvera.live.main.schedule.ScheduleFragment
import com.velvera.live.remoteplay.RemotePlayDialog
import com.velvera.live.widget.WebFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main screen: bottom tabs 0 home, 1 schedule, 2 channel (anchors), 3 custom tab (messages),
 * 4 mine; or, with the "WebAPP" setting, one H5 page in place of the tabs.
 */
class HomeActivity : BaseActivity<MainViewModel>(), TabLayout.OnTabSelectedListener {

    private val isWeb by lazy(HomeActivityIsWebClosure2)
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.mainTabLayout) }
    private val titles = intArrayOf(R.string.main_tab_home, R.string.schedule, R.string.main_tab_channel, R.string.main_tab_message, R.string.main_tab_mine)
    /**
     * Fragments in tab order, so an index here is a TabLayout position; in web mode only the
     * WebFragment sits at 0.
     */
    private val fragments = ArrayList<Fragment>()
    var currentTab = 0
        private set
    /**
     * Mirrors the last MessageNoAll value; the select-all button posts its opposite.
     */
    private var allSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val fm = supportFragmentManager
        if (isWeb) {
            // Reusing a fragment found by tag keeps a recreated activity from adding a second copy
            // over the one the FragmentManager restored.
            fragments.add(fm.findFragmentByTag("web") ?: WebFragment())
            if (!fragments[0].isAdded) fm.beginTransaction().add(R.id.mainContainer, fragments[0], "web").commitNow()
            tabLayout.visibility = View.GONE
        } else {
            val made = listOf(HomeMainFragment(), ScheduleFragment(), AnchorMainFragment(), CustomTabFragment(), MMineFragment())
            val tx = fm.beginTransaction()
            made.forEachIndexed { i, f ->
                val old = fm.findFragmentByTag("tab$i")
                fragments.add(old ?: f)
                if (old == null) tx.add(R.id.mainContainer, f, "tab$i")
                tx.hide(fragments[i])
                tabLayout.addTab(tabLayout.newTab().setText(titles[i]), false)
            }
            tx.commitNow()
            // The listener is attached only after the commit, so building the bar never calls show
            // on fragments not yet added.
            tabLayout.addOnTabSelectedListener(this)
        }
        findViewById<View>(R.id.tvReadAll).setOnClickListener(HomeActivityOnCreateClosure3)
        findViewById<View>(R.id.tvSelectAll).setOnClickListener { EventBus.getDefault().post(MessageSelectAll.getInstance(!allSelected)) }
        // Restores the tab saved in onSaveInstanceState, or the home tab on a fresh start; in web
        // mode select returns at once.
        select(savedInstanceState?.getInt("mainTab") ?: 0, 0)
        // Registering after the fragments exist keeps navigation events from reaching select
        // before there is anything to show.
        EventBus.getDefault().register(this)
        GlobalViewModel.register()
        // A wrapper per screen: LiveData refuses one observer object under two lifecycles (a new
        // HomeActivity starts before the old one is destroyed, as on ChangeVersion).
        GlobalViewModel.loginSuccess.observe(this) { HomeActivityOnCreateClosure5.onChanged(it) }
        GlobalViewModel.isMaintain.observe(this) {
            if (it != null) startActivity(Intent(this, MaintainActivity::class.java).putExtra("withdrawal", it.withdrawal))
        }
        GlobalViewModel.sync()
        GlobalViewModel.checkMaintain()
        GlobalViewModel.getNoticeConfig(this)
        GlobalViewModel.checkUpdate(this)
        viewModel.heartBeat()
        // The posted work is scheduled only on API 23 or later, while overlay drawing is not
        // allowed and the stored SAMLL_VIDEO_SETTING flag is false.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this) && !PrefStore.get("SAMLL_VIDEO_SETTING", false)) {
            window.decorView.post(HomeActivityOnEventRequestFloatPermissionClosure(this))
        }
    }

    override fun onResume() {
        super.onResume()
        val web = fragments.getOrNull(0) as? WebFragment
        // Loads only while the WebFragment has a view and no webUrl yet, so later resumes keep the
        // current page.
        if (isWeb && web?.view != null && web.webUrl == null) web.load(WebUtil.getUrl(""))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mainTab", currentTab)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows main tab mainTab; customTab is the page inside it (home and channel pages follow
     * GlobalViewModel.homeTab / anchorTab).
     */
    fun select(mainTab: Int, customTab: Int) {
        // Web mode and out-of-range indices are ignored, e.g. select(7, 0) does nothing.
        if (isWeb || mainTab !in fragments.indices) return
        // The child page is stored before the switch so the home or channel fragment can read it;
        // other tabs ignore customTab.
        if (mainTab == 0) GlobalViewModel.homeTab.value = customTab
        if (mainTab == 2) GlobalViewModel.anchorTab.value = customTab
        val tab = tabLayout.getTabAt(mainTab)
        // An unselected tab goes through onTabSelected, which calls show; an already selected tab
        // would get no callback, so show is called directly.
        if (tab != null && !tab.isSelected) tab.select() else show(mainTab)
    }

    private fun show(index: Int) {
        currentTab = index
        val tx = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i == index) tx.show(f) else tx.hide(f) }
        // Allowing state loss lets an event-driven switch run after the state has been saved
        // without throwing.
        tx.commitAllowingStateLoss()
        GlobalViewModel.mainTab.value = index
        // A null homeTab is sent as 0.
        EventBus.getDefault().post(PageEvent(GlobalViewModel.homeTab.value ?: 0, index))
    }

    override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGoMain(event: GoMainEvent) = select(event.mainTab, event.childTab)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainTab(event: MainTabEvent) = select(event.tab, 0)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginFree(event: LoginFreeLanEvent) {
        window.decorView.post(HomeActivityOnEventLoginFreeClosure)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChangeVersion(event: ChangeVersion) {
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    /** An H5 page (WebActivity) asks to cast: the cast dialog opens over that page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRemotePlay(event: RemovePlayEvent) = RemotePlayDialog.show(event.context, event.liveUrl)

    /** Conversation edit mode swaps the tab bar for the select-all / mark-read bar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageEdit(event: MessageEdit) {
        findViewById<View>(R.id.editBar).visibility = if (event.isEdit) View.VISIBLE else View.GONE
        tabLayout.visibility = if (event.isEdit) View.GONE else View.VISIBLE
        // Entering or leaving edit mode resets the select-all label as if MessageNoAll(false) had
        // arrived.
        onEventNoAll(MessageNoAll(false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNoAll(event: MessageNoAll) {
        allSelected = event.isAll
        findViewById<TextView>(R.id.tvSelectAll).setText(if (allSelected) R.string.main_select_none else R.string.main_select_all)
    }
}
