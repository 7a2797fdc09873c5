/*
 * Runs one live-room screen: a video player with danmu, a header for the match or room, and a tab
 * strip over a pager of fragments. init() reads the launch extras and wires the views, then
 * onCreate picks one loader on the view model; the roomInfo, matchInfo and liveInfo observers then
 * call setRoomInfo, setMatch or setPlayBack. Each of these copies the payload into the activity's
 * fields, sets the stream URL and route list, and rebuilds the shared fragments and titles lists
 * that feed the pager adapter. The fullscreen button flips between setLandscape and setPortrait,
 * and back presses may end in picture-in-picture. onStop adds watched seconds to PLAY_TIME, which
 * init later compares with the server's jump threshold.
 */
package com.velvera.live.room

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Rational
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.solrenor.im.IMApp
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.AdMessageEvent
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.velvera.base.util.App
import com.velvera.base.util.ClipboardUtils
import com.velvera.base.util.Config
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.SoftKeyBoardUtil
import com.velvera.base.util.Time
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.solrenor.im.entity.GroupNotice.GiftNotice
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.UpdateDialog
import com.velvera.live.entity.Live
import com.velvera.live.entity.MarqueeText
import com.velvera.live.entity.Match
import com.velvera.live.entity.RoomInfo
import com.velvera.live.event.ClosePlay
import com.velvera.live.match.analysis.football.NAnalysisFragment
import com.velvera.live.match.index.IndexFootballFragment
import com.velvera.live.match.living.LivingFragment
import com.velvera.live.match.realtime.football.RealtimeFragment
import com.velvera.live.match.team.football.TeamFragment
import com.velvera.live.room.anchor.AnchorFragment
import com.velvera.live.room.chat.ChatFragment
import com.velvera.live.room.pm.PMFragment
import com.velvera.live.room.redpack.RedPackDialog
import com.velvera.live.room.reward.RewardAdapter
import com.velvera.live.utils.newTab
import com.velvera.live.utils.selectTab
import com.velvera.live.utils.unSelectTab
import com.velvera.live.widget.RouterLayout

import app.im.ImUtils
import app.im.TaskRunner
import common.im.lib.UnreadManager
import app.chat.facade.ChatUtils
import common.im.lib.text.RouterText
import common.base.app.display.StatusBarUtil

import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.activity_room.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the room state copied from whichever payload arrived last. Other code reads and writes it
 * through the accessors near the end of the class; apart from setUserId they are plain field reads
 * and writes.
 */
class RoomActivity : SwipeBackActivity() {
    /**
     * Created on first access. Every loader call in onCreate and every LiveData observer goes
     * through this instance.
     */
    internal val viewModel: RoomViewModel by lazy(RoomActivityViewModelClosure2)
    private var mRoomInfo: RoomInfo? = null
    internal var chatRoomId: String? = null
    /**
     * Timer for the jump prompt, created in init only when the accumulated play time is still
     * below the threshold. onStop cancels it.
     */
    private var countTimer: CountDownTimer? = null
    internal var homeId: String? = null
    internal var homeName: String? = null
    internal var homeLogo: String? = null
    /**
     * Set only through setUserId, so the watchLive "in" report can be re-sent with the new id once
     * the screen is resumed.
     */
    private var userId: Long = 0
    private var nickname: String? = null
    internal var matchId: String? = null
    /**
     * Defaults to 1 and is replaced by the "matchType" extra (also defaulting to 1) and later by
     * room info. The values 1 and 2 select the match tab layout in setMatch.
     */
    internal var matchType: Int? = 1
    internal var awayId: String? = null
    internal var roomId: String? = null
    internal var awayName: String? = null
    internal var awayLogo: String? = null
    internal var competitionId: String? = null
    internal var liveId: String? = null

    /**
     * True when the room or match is playing live. setMatch derives it from match.living(),
     * setRoomInfo sets it for an online room, and the no-id path in onCreate sets it when a chat
     * room id was passed.
     */
    internal var living = false
    internal var freeId: Long = 0
    internal var marqueeText: MarqueeText? = null
    internal var mRoomTitle: String? = null
    internal var copyContent: String? = null
    /**
     * Alternative stream bases for the route picker. Each entry gets liveUrlData appended before
     * it is played.
     */
    val liveUrlList: MutableList<String> = ArrayList()
    /**
     * Suffix appended to the main URL and to every route base; the payload setters refresh it
     * after the first setLiveUrl call.
     */
    internal var liveUrlData: String = ""
    private var liveType: Int = 0
    /**
     * URL currently handed to the player; setLiveUrl compares against it to skip repeats.
     */
    internal var liveUrl: String? = null

    /**
     * Does nothing while no routes are known. The show flag can only make the picker visible and
     * never hides it, while the route count is pushed on every call; for example, three routes
     * give setRouter(3).
     */
    fun changeRouter(show: Boolean){
        if (liveUrlList.size == 0) return
        if (show){
            routerLayout.visible()
        }
        routerLayout.setRouter(liveUrlList.size)
    }

    /**
     * Screen start time in milliseconds, compared in onDestroy against the ten-minute mark.
     */
    private var startTime: Long = Time.getCurrentTime()

    /**
     * Once-only guard for the opening ad; showOpenVideoAd sets it as soon as a server config
     * exists.
     */
    private var showAd = false
    /**
     * Touches the synthetic view properties, so it must run after setContentView, as onCreate
     * does.
     */
    private fun init() {
        roomId = intent.getStringExtra("roomId")
        liveType = intent.getIntExtra("liveType", 0)
        // liveType 3 plays the URL passed in the intent at once, without waiting for any
        // view-model payload.
        if (liveType == 3){
            setLiveUrl(intent.getStringExtra("liveUrl"))
        }
        matchType = intent.getIntExtra("matchType", 1)
        matchId = intent.getStringExtra("matchId")
        chatRoomId = intent.getStringExtra("chatRoomId")
        liveId = intent.getStringExtra("live_id")
        imgShare.visibility =
            if (GlobalViewModel.shareConfig.value != null)
                View.VISIBLE
            else
                View.GONE
        imgShare.setOnClickListener(RoomActivityInitClosure)
        // Prefers the room or match copyContent. Only when that is empty does it fall back to the
        // server's host_id_copy and log the action. If both are empty, or there is no config,
        // nothing is copied and no toast shows.
        imgCopy.setOnClickListener {
            val copyData = if (TextUtils.isEmpty(copyContent)) {
                val serverConfig = GlobalViewModel.serverConfig.value ?: return@setOnClickListener
                GlobalViewModel.logAction(3)
                val copyDatas = serverConfig.host_id_copy
                if (TextUtils.isEmpty(copyDatas)) return@setOnClickListener
                 copyDatas
            } else {
                copyContent
            }
            ClipboardUtils.copyText(copyData)
            ToastUtils.showShort(R.string.areadyCopy)
        }
        // The action is logged before the URL check, so a click is recorded even when app_68 is
        // empty and no browser opens.
        imgDown68.setOnClickListener {
            val serverConfig =
                GlobalViewModel.serverConfig.value ?: return@setOnClickListener
            GlobalViewModel.logAction(2)
            if (TextUtils.isEmpty(serverConfig.app_68)) return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(serverConfig.app_68)
            startActivity(intent)
        }

        // Shown only when the flag equals 1; a missing server config hides the row.
        lvDownCopy.visibility = if (GlobalViewModel.serverConfig.value?.is_show_up68_copy_share == 1) View.VISIBLE
            else View.GONE
        // matchType 2 swaps the backdrop drawable; other types keep the layout default.
        if (matchType == 2) {
            ivBackground.setBackgroundResource(R.mipmap.ic_basetball)
        }


        // The loading overlay stays up for two seconds, then hides and tries the opening ad. The
        // isDestroyed check inside showOpenVideoAd covers an activity that has closed before the
        // delay ends.
        with(videoLoading){
            visible()
            ImageLoadUtil.load(ivLoadingGif, GlobalViewModel.serverConfig.value?.live_load_img)
            val gifRequest = Glide.with(this@RoomActivity).asGif()
            gifRequest.load("file:///android_asset/loadvideo.gif")
            gifRequest.into(loadGif)
            TaskRunner.getInstance().runOnMainThreadDelayed({
                this.gone()
                showOpenVideoAd()
            }, 2000L)
        }
        // PLAY_TIME holds seconds summed over earlier visits by onStop, and live_jump_time is a
        // threshold in the same unit. A missing threshold counts as 0, so any configured URL or
        // channel is prompted at once.
        val playTime = Config.getInt("PLAY_TIME", 0)
        val jump_time = GlobalViewModel.serverConfig.value?.live_jump_time?:0
        val url = GlobalViewModel.serverConfig.value?.live_jump_url
        val info = GlobalViewModel.serverConfig.value?.live_jump_info ?: ""
        // Holder for the channel value, passed into the timer object so it can read the channel
        // when the timer fires.
        val channel = AtomicReference<String?>()
        channel.set(GlobalViewModel.serverConfig.value?.live_jump_new_channel)
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(channel.get())){
            // Threshold already reached: show the update dialog when no channel is set, or open
            // the channel otherwise. Not reached: count down the gap. For example, a threshold of
            // 120 and 90 saved seconds give a 30000 ms timer ticking each second.
            if (jump_time <= playTime){
                if (TextUtils.isEmpty(channel.get())){
                    val title = getString(R.string.tip)
                    UpdateDialog.show(this, url, info, title, true)
                } else{
                    ImUtils.openChannel(channel.get())
                }
            }else{
                countTimer = RoomActivityInitClosure5(this, channel, url, info, jump_time, playTime,
                    ((jump_time - playTime) * 1000).toLong(), 1000L)
                countTimer?.start()
            }
        }
        // Every callback hides the picker. onMovieRate only changes the player's quality icon.
        // onRouter plays route pos plus the shared suffix and relabels the route button through
        // RouterText.
        routerLayout.setRouterRateListener(object : RouterLayout.RouterRateListener {
            override fun onCancel() {
                routerLayout.gone()
            }

            override fun onMovieRate(rate: Int, resId: Int) {
                videoPlayer.ivP.setImageResource(resId)
                routerLayout.gone()
            }

            override fun onRouter(pos: Int) {
                GlobalViewModel.logAction(6)
                // pos indexes liveUrlList directly, so the picker must be sized from the same
                // list; changeRouter passes it liveUrlList.size.
                setLiveUrl(liveUrlList[pos] + liveUrlData)
                videoPlayer.changeRouter.text = RouterText.getRouterName(pos)
                routerLayout.gone()
            }
        })

        // While the soft keyboard is open the player's controls do not auto-hide, so the danmu
        // input stays reachable; the timer restarts when the keyboard closes.
        SoftKeyBoardUtil.SoftKeyboardStateHelper(rootView, object :
            SoftKeyBoardUtil.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                videoPlayer.stopDismissTimer()
            }

            override fun onSoftKeyboardClosed() {
                videoPlayer.startDismissTimer()
            }
        })
        // Keeps the tab strip and the pager on the same index in both directions: a tab choice
        // moves the pager, and a page change selects the tab. Reselecting also re-applies the
        // selected styling.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab.selectTab()
                tab?.position?.let {
                    viewPager.currentItem = it
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab.selectTab()
                tab?.position?.let {
                    viewPager.currentItem = it
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab.unSelectTab()
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Pages without a title have no tab, so getTabAt returns null for them and no tab
            // changes.
            override fun onPageSelected(position: Int) {
                tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Active only when isHasPrivate is 1. Earlier observers from this owner are removed first, so
     * repeated calls never stack. Any positive unread count drops a private-message image into the
     * danmu layer, except in picture-in-picture.
     */
    private fun observeNewMessage() {
        GlobalViewModel.serverConfig.value?.takeIf { it.isHasPrivate == 1 }?.let {
            IMApp.unreadCount.removeObservers(this)
            IMApp.unreadCount.observe(
                this, {
                    if (!isPicInPic) {
                        if (it > 0) {
                            showPrivateChat()
                        }
                    }
                }
            )
        }
    }

    /**
     * Applies the state to the view only. The stored preference lives in IMApp and is changed by
     * the danmu switch in onCreate.
     */
    private fun setDanmuEnable(enable: Boolean) {
        danmuLayout.isEnabled = enable
        videoPlayer.danmuSwitch.setImageResource(if (enable) R.mipmap.ic_danmu_on else R.mipmap.ic_danmu_off)
    }

    /**
     * Called after the orientation resolves to landscape. setIfCurrentIsFullscreen(true) must come
     * before showVideoMarquee, which shows nothing unless the player reports fullscreen. The
     * marquee prefers the room's own text over the server config's text. Swipe-back stays off
     * until setPortrait turns it on again.
     */
    private fun setLandscape() {
        videoPlayer.lvInputDanmu.visible()
        videoPlayer.backButton.visible()
        videoPlayer.errorBackButton.visible()
        StatusBarUtil.setStatusBarVisible(this, false)
        videoPlayer.setIfCurrentIsFullscreen(true)
        playerContainer.layoutParams = playerContainer.layoutParams.apply {
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        if (marqueeText != null) {
            showVideoMarquee(marqueeText!!.pmd_content, marqueeText!!.pmd_url)
        } else if (GlobalViewModel.serverConfig.value != null) {
            showVideoMarquee(
                GlobalViewModel.serverConfig.value!!.pmd_content,
                GlobalViewModel.serverConfig.value!!.pmd_url
            )
        }
        swipeBackLayout.setEnableGesture(false)
        GlobalViewModel.logAction(23)
    }

    private var mReceiver: BroadcastReceiver? = null
    /**
     * Has no effect below API 26. A fullscreen player first leaves fullscreen by clicking its own
     * button, which runs the orientation toggle and setPortrait. The window then enters
     * picture-in-picture at 16:9.
     */
    private fun minimize() {
        if (videoPlayer == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (videoPlayer.isIfCurrentIsFullscreen) {
                videoPlayer.fullscreenButton.performClick()
            }
            val builder = PictureInPictureParams.Builder()
            builder.setAspectRatio(Rational(16, 9)).build()
            enterPictureInPictureMode(builder.build())
        }
    }

    /**
     * Returns early when the URL is unchanged, so a repeated payload does not restart playback. A
     * non-empty URL records watch history when a room id exists, shows the player and danmu layers
     * and starts playback. A null or empty URL pauses and hides both layers.
     */
    private fun setLiveUrl(liveUrl: String?) {
        if (this.liveUrl == liveUrl) return
        this.liveUrl = liveUrl
        if (!liveUrl.isNullOrEmpty()) {
            if (!roomId.isNullOrEmpty()) {
                viewModel.addWatchHistory(roomId)
            }
            videoPlayer.visible()
            danmuLayout.visible()
            videoPlayer.setUp(liveUrl, false, "")
            videoPlayer.startPlayLogic()
        } else {
            videoPlayer.onVideoPause()
            videoPlayer.gone()
            danmuLayout.gone()
        }
    }

    /**
     * Refreshes the favourite icon even when match is null, then returns for null. Otherwise it
     * copies the match into the fields and sets up the player, header and score area, then
     * rebuilds the tabs. The fragments and titles lists are cleared here, so earlier pages are
     * dropped.
     */
    private fun setMatch(match: Match?) {
        setStarMatch()
        if (match == null) return
        chatRoomId = match.groupId
        homeId = match.homeId
        homeName = match.homeName
        homeLogo = match.homeLogo
        setUserId(match.userId)
        nickname = match.nickname
        matchId = matchId
        matchType = matchType
        awayId = match.awayId
        awayName = match.awayName
        awayLogo = match.awayLogo
        copyContent = match.copy_content
        freeId = match.free_id
        marqueeText = match.marqueeText
        mRoomTitle = match.roomTitle
        competitionId = match.competitionId
        // false marks a live stream here; setPlayBack passes true for a replay.
        videoPlayer.setMovie(false)
        videoPlayer.setTitleAndRoom(match.roomTitle, match.heat.toString() + getString(R.string.personSee))
        setOnlineNum(match.heat)
        setLiveUrl(match.liveUrl + match.live_url_data)
        liveUrlData = match.live_url_data
        // An empty route list from the server leaves the previous routes in place.
        if (match.live_url_list.isNotEmpty()) {
            liveUrlList.clear()
            liveUrlList.addAll(match.live_url_list)
        }
        viewModel.shareRoom(this, true, roomId, matchId, matchType, match.roomTitle)
        // matchTime is in seconds and is multiplied by 1000 for the formatter. The header shows
        // the short name on one line and the start time on the next.
        tvMatch.text = """${match.shortNameZh}
${TimeFormatter.format(match.matchTime * 1000, "yyyy/MM/dd HH:mm")
}"""
        tvMatch.visible()
        ivBack.visible()
        ivHome.load(match.homeLogo)
        tvHome.text = match.homeName
        ivVisit.load(match.awayLogo)
        tvVisit.text = match.awayName
        buttonStarMatch.gone()
        // A match not yet started shows its start label and counts down. remaining is in
        // milliseconds; for a kickoff 90 s away, about 90000 ms starts the timer and the first
        // label is intToTime(90). With one second or less left, no timer is started. The favourite
        // button is shown only in this branch.
        if (match.notStarted()) {
            setStatus(getString(R.string.startTime))
            val remaining = match.matchTime * 1000 - Time.getCurrentTime()
            val countTime = AtomicReference<Long?>(remaining)
            if (remaining > 1000) {
                matchInfoCountDownTimer = RoomActivitySetMatchInlinedApplyLambda1(countTime, remaining, 1000L, this)
                matchInfoCountDownTimer?.start()
                setScore(TimeFormatter.intToTime((countTime.get()!! / 1000).toInt()))
            }
            buttonStarMatch.visible()
        } else {
            // A live match appends show_time to its status; any other match shows the status
            // alone.
            val status = if (match.living()) {
                match.getStatus_2() + " " + match.show_time
            } else {
                match.finished()
                match.getStatus_2()
            }
            setStatus(status)
            setScore(match.score)
        }

        // Server marquee text, when non-empty, fills the header bar and the in-video bar.
        // showVideoMarquee still needs the player to be fullscreen.
        GlobalViewModel.serverConfig.value?.takeIf { !TextUtils.isEmpty(it.pmd_content) }?.let{
            showMarquee(it.pmd_content, it.pmd_url)
            showVideoMarquee(it.pmd_content, it.pmd_url)
        }

        titles.clear()
        fragments.clear()
        living = match.living()
        // With chat enabled, the chat tab comes first when a room id is set, or when there is no
        // room id but the match has a group id. Without either, no chat tab is added.
        GlobalViewModel.serverConfig.value?.takeIf { it.isHasChat == 1 }?.let {
            if (roomId.isNullOrEmpty() && !match.groupId.isNullOrEmpty()) {
                fragments.add(ChatFragment.newInstance(match.userId))
                titles.add(getString(R.string.tabChat))
            } else if (!roomId.isNullOrEmpty()){
                fragments.add(ChatFragment.newInstance(match.userId))
                titles.add(getString(R.string.tabChat))
            } else {}
        }
        // Tab selected once the pager is set up.
        var selectIndex = 0
        // For match types 1 and 2 a live match gets match, optional analysis and index, and team
        // tabs. The anchor and private pages are added as fragments without titles, so they have
        // no tab and are reached through the anchor header that showTabAnchor wires up.
        if (matchType == 2 || matchType == 1) {
            if (living) {
                fragments.add(RealtimeFragment.newRealTimeFragment(matchType))
                titles.add(getString(R.string.tabMatch))
                GlobalViewModel.serverConfig.value?.takeIf { it.isHasAnalysis == 1 }?.let{
                    fragments.add(NAnalysisFragment.newAnalysisFragment(matchType))
                    titles.add(getString(R.string.tabFenXi))
                }
                GlobalViewModel.serverConfig.value?.takeIf { it.isHasHistory == 1 }?.let{
                    fragments.add(IndexFootballFragment.newIndexFragment(matchType))
                    titles.add(getString(R.string.tabIndex))
                }
                fragments.add(TeamFragment.newTeamFragment(matchType))
                titles.add(getString(R.string.tabTeam))
                fragments.add(AnchorFragment.newInstance(match))
                val chatId = ImUtils.getChatId(match.free_id, UserData.getUid())
                fragments.add(PMFragment.newInstance(chatId, match.nickname, match.marqueeText?.automaticallyData))
                for (title in titles) {
                    tabLayout.addTab(tabLayout.newTab(title))
                }
                showTabAnchor(match.nickname, match.portrait, match.fansNumber)
                lvAnchor.visible()
                // tabCount counts the tabs now in the strip, including those just added. Five
                // titles, for example, make the strip scrollable; three or fewer keep it fixed.
                if (tabLayout.tabCount > 3) {
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            } else {
                fragments.add(AnchorFragment.newInstance(match))
                titles.add(getString(R.string.tabAnchor))
                fragments.add(LivingFragment())
                titles.add(getString(R.string.tabLive))
                if (match.free_id > 0){
                    val chatId = ImUtils.getChatId(match.free_id, UserData.getUid())
                    fragments.add(PMFragment.newInstance(chatId, match.nickname, match.marqueeText?.automaticallyData))
                    titles.add(getString(R.string.tabPrivate))
                }
                tabLayout.tabMode = TabLayout.MODE_FIXED
                lvAnchor.gone()
                selectIndex = 2
            }
        } else {
            fragments.add(LivingFragment())
            titles.add(getString(R.string.tabLive))
            fragments.add(AnchorFragment.newInstance(match))
            titles.add(getString(R.string.tabAnchor))
            val chatId = ImUtils.getChatId(match.free_id, UserData.getUid())
            fragments.add(PMFragment.newInstance(chatId, match.nickname, match.marqueeText?.automaticallyData))
            titles.add(getString(R.string.tabPrivate))
            for (title in titles) {
                tabLayout.addTab(tabLayout.newTab(title))
            }
            lvAnchor.gone()
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // The adapter holds the same list object that was just filled. The strip is cleared and
        // rebuilt from titles so it matches this build exactly.
        adapter = RoomActivity.Adapter(supportFragmentManager, fragments)
        tabLayout.removeAllTabs()
        for (title in titles) {
            tabLayout.addTab(tabLayout.newTab(title))
        }
        viewPager.adapter = adapter
        // Unread counting for this chat room is switched off while the room is open; onDestroy
        // switches it back on.
        UnreadManager.getInstance().disableType(chatRoomId.toInt())
        // A non-zero free_id schedules the red-pack dialog; showRedPack applies its own config
        // checks and delay.
        if (match.free_id != 0L){
            showRedPack(match.free_id, match.nickname)
        }
        // Selecting the tab fires the tab listener, which moves the pager to the same index.
        tabLayout.getTabAt(selectIndex)?.select()
    }

    /**
     * Replay variant of setMatch. It plays with setMovie(true) and skips sharing, the status,
     * score and countdown, and the live-only tabs. Its tab order is always optional chat, then
     * live, anchor and private, in a fixed strip.
     */
    private fun setPlayBack(match: Match?) {
        setStarMatch()
        if (match == null) return
        chatRoomId = match.groupId
        homeId = match.homeId
        homeName = match.homeName
        homeLogo = match.homeLogo
        setUserId(match.userId)
        nickname = match.nickname
        matchId = matchId
        matchType = matchType
        awayId = match.awayId
        awayName = match.awayName
        awayLogo = match.awayLogo
        copyContent = match.copy_content
        freeId = match.free_id
        marqueeText = match.marqueeText
        mRoomTitle = match.roomTitle
        competitionId = match.competitionId
        videoPlayer.setMovie(true)
        videoPlayer.setTitleAndRoom(
            match.roomTitle,
            match.heat.toString() + getString(R.string.personSee)
        )
        setOnlineNum(match.heat)
        setLiveUrl(match.liveUrl + match.live_url_data)
        liveUrlData = match.live_url_data
        if (match.live_url_list.isNotEmpty()) {
            liveUrlList.clear()
            liveUrlList.addAll(match.live_url_list)
        }
        tvMatch.text = """${match.shortNameZh}
${TimeFormatter.format(match.matchTime * 1000, "yyyy/MM/dd HH:mm")
}"""
        tvMatch.visible()
        ivBack.visible()
        ivHome.load(match.homeLogo)
        tvHome.text = match.homeName
        ivVisit.load(match.awayLogo)
        tvVisit.text = match.awayName
        buttonStarMatch.gone()
        GlobalViewModel.serverConfig.value?.takeIf { !TextUtils.isEmpty(it.pmd_content) }?.let {
            showMarquee(it.pmd_content, it.pmd_url)
            showVideoMarquee(it.pmd_content, it.pmd_url)
        }
        titles.clear()
        fragments.clear()
        // Tabs are cleared before the loop below adds the new titles, so the strip matches this
        // build.
        tabLayout.removeAllTabs()
        lvAnchor.gone()
        GlobalViewModel.serverConfig.value?.takeIf { it.isHasChat == 1 }?.let{
            if (roomId.isNullOrEmpty() && !match.groupId.isNullOrEmpty()) {
                fragments.add(ChatFragment.newInstance(match.userId))
                titles.add(getString(R.string.tabChat))
            } else if (!roomId.isNullOrEmpty()){
                fragments.add(ChatFragment.newInstance(match.userId))
                titles.add(getString(R.string.tabChat))
            } else {}
        }
        fragments.add(LivingFragment())
        titles.add(getString(R.string.tabLive))
        fragments.add(AnchorFragment.newInstance(match))
        titles.add(getString(R.string.tabAnchor))
        val chatId = ImUtils.getChatId(match.free_id, UserData.getUid())
        fragments.add(PMFragment.newInstance(chatId, match.nickname, match.marqueeText?.automaticallyData))
        titles.add(getString(R.string.tabPrivate))
        for (title in titles) {
            tabLayout.addTab(tabLayout.newTab(title))
        }
        adapter = RoomActivity.Adapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        UnreadManager.getInstance().disableType(chatRoomId.toInt())
        if (match.free_id != 0L){
            showRedPack(match.free_id, match.nickname)
        }
    }

    /**
     * Reverses setLandscape: shows the status bar on black, hides the in-video marquee, wraps the
     * player height and turns swipe-back on again. onCreate also calls it once to set the starting
     * layout.
     */
    private fun setPortrait() {
        videoPlayer.lvInputDanmu.invisible()
        videoPlayer.backButton.visible()
        videoPlayer.errorBackButton.gone()
        videoPlayer.tvMarquee.gone()
        videoPlayer.lvVideoMarquee.gone()
        StatusBarUtil.setStatusBarVisible(this, true)
        StatusBarUtil.setLightStatusBar(this, false)
        StatusBarUtil.setStatusBarColor(window, resources.getColor(R.color.black))
        videoPlayer.setIfCurrentIsFullscreen(false)
        playerContainer.layoutParams = playerContainer.layoutParams.apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        swipeBackLayout.setEnableGesture(true)
    }

    /**
     * Storing the payload comes first, so a null payload still clears mRoomInfo but leaves the
     * other fields as they were. A live room needs both liveStatus and pushStatus equal to 1. Any
     * other room goes to the offline view with its banner and a living-list fetch.
     */
    private fun setRoomInfo(roomInfo: RoomInfo?) {
        mRoomInfo = roomInfo
        if (mRoomInfo == null) return
        chatRoomId = mRoomInfo!!.groupId
        setUserId(mRoomInfo!!.userId)
        nickname = mRoomInfo!!.nickname
        matchId = mRoomInfo!!.matchId
        matchType = mRoomInfo!!.matchType
        homeId = mRoomInfo!!.homeId
        homeName = mRoomInfo!!.homeName
        homeLogo = mRoomInfo!!.homeLogo
        awayId = mRoomInfo!!.awayId
        awayName = mRoomInfo!!.awayName
        awayLogo = mRoomInfo!!.awayLogo
        copyContent = mRoomInfo!!.copyContent
        marqueeText = mRoomInfo!!.marqueeText
        mRoomTitle = mRoomInfo!!.roomTitle
        competitionId = mRoomInfo!!.competitionId
        freeId = mRoomInfo!!.free_id
        val expertList =
            mRoomInfo!!.freeIdList
        // Picks one id per user from the list with uid modulo size; for example, uid 1007 and
        // three ids give index 2. Writing it back into mRoomInfo lets the anchor page, the private
        // chat and the red pack below use the same id.
        if (expertList != null && expertList.size > 0) {
            val index = (UserData.getUid() % expertList.size).toInt()
            freeId = expertList[index]
            mRoomInfo!!.free_id = expertList[index]
        }
        viewModel.shareRoom(this, false, mRoomInfo!!.roomId, mRoomInfo!!.matchId, mRoomInfo!!.matchType, mRoomInfo!!.roomTitle)
        lvAnchor.gone()
        // The room's own marquee text drives both bars here. Without it both bars are hidden,
        // whatever the server config holds.
        if (mRoomInfo!!.marqueeText != null && !TextUtils.isEmpty(mRoomInfo!!.marqueeText?.pmd_content)) {
            showMarquee(
                mRoomInfo!!.marqueeText?.pmd_content,
                mRoomInfo!!.marqueeText?.pmd_url
            )
            showVideoMarquee(
                mRoomInfo!!.marqueeText?.pmd_content,
                mRoomInfo!!.marqueeText?.pmd_url
            )
        } else {
            lvMarquee.gone()
            videoPlayer.lvVideoMarquee.gone()
        }
        if (mRoomInfo!!.liveStatus == 1 && mRoomInfo!!.pushStatus == 1) {
            if (!mRoomInfo!!.roomId.isNullOrEmpty())
                viewModel.enterRoom(mRoomInfo!!.roomId)
            living = true
            titles.clear()
            fragments.clear()
            videoPlayer.setMovie(false)
            videoPlayer.setTitleAndRoom(mRoomInfo!!.roomTitle, mRoomInfo!!.heat.toString() + getString(R.string.personSee))
            setOnlineNum(mRoomInfo!!.heat)
            setLiveUrl(mRoomInfo!!.liveUrl + mRoomInfo!!.live_url_data)
            liveUrlData = mRoomInfo!!.live_url_data
            if (mRoomInfo!!.live_url_list.isNotEmpty()) {
                liveUrlList.clear()
                liveUrlList.addAll(mRoomInfo!!.live_url_list)
            }
            GlobalViewModel.serverConfig.value?.takeIf { it.isHasChat == 1 }?.let {
                if (mRoomInfo?.roomId.isNullOrEmpty() && !mRoomInfo?.groupId.isNullOrEmpty()) {
                    fragments.add(ChatFragment.newInstance(mRoomInfo!!.userId))
                    titles.add(getString(R.string.tabChat))
                } else if (!mRoomInfo?.roomId.isNullOrEmpty()){
                    fragments.add(ChatFragment.newInstance(mRoomInfo!!.userId))
                    titles.add(getString(R.string.tabChat))
                } else {}
            }
            // A room tied to a match gets the match tab set. The anchor and private pages are
            // again added without titles and are reached through the anchor header.
            if (!mRoomInfo?.matchId.isNullOrEmpty()) {
                fragments.add(RealtimeFragment.newRealTimeFragment(mRoomInfo!!.matchType))
                titles.add(getString(R.string.tabMatch))
                GlobalViewModel.serverConfig.value?.takeIf { it.isHasAnalysis == 1 }?.let {
                    fragments.add(NAnalysisFragment.newAnalysisFragment(mRoomInfo!!.matchType))
                    titles.add(getString(R.string.tabFenXi))
                }
                GlobalViewModel.serverConfig.value?.takeIf { it.isHasHistory == 1 }?.let{
                    fragments.add(IndexFootballFragment.newIndexFragment(mRoomInfo!!.matchType))
                    titles.add(getString(R.string.tabIndex))
                }
                fragments.add(TeamFragment.newTeamFragment(mRoomInfo!!.matchType))
                titles.add(getString(R.string.tabTeam))
                val chatId = ImUtils.getChatId(mRoomInfo!!.free_id, UserData.getUid())
                fragments.add(AnchorFragment.newInstance(mRoomInfo!!))
                fragments.add(PMFragment.newInstance(chatId, mRoomInfo!!.nickname,
                        mRoomInfo!!.marqueeText?.automaticallyData))

                showTabAnchor(mRoomInfo!!.nickname, mRoomInfo!!.portrait, mRoomInfo!!.fansNumber)
                lvAnchor.visible()
                if (tabLayout.tabCount > 3) {
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            } else {
                // The title is added before its fragment, but both lists still line up by index:
                // anchor, live, private.
                titles.add(getString(R.string.tabAnchor))
                fragments.add(AnchorFragment.newInstance(mRoomInfo!!))
                fragments.add(LivingFragment())
                titles.add(getString(R.string.tabLive))
                val chatId = ImUtils.getChatId(mRoomInfo!!.free_id, UserData.getUid())
                fragments.add(PMFragment.newInstance(chatId, mRoomInfo!!.nickname,
                        mRoomInfo!!.marqueeText?.automaticallyData))
                titles.add(getString(R.string.tabPrivate))
                lvAnchor.gone()
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }
        } else {
            // Offline: playback stops and the route list is emptied, so changeRouter does nothing.
            // fetchLiving's result reaches the banner through the living observer in onCreate.
            setLiveUrl(null)
            liveUrlList.clear()
            lvAnchor.gone()
            offlineView.visible()
            bannerAdapter.setRoomInfo(roomInfo!!)
            viewModel.fetchLiving()
            fragments.add(LivingFragment())
            titles.add(getString(R.string.tabLive))
            fragments.add(AnchorFragment.newInstance(mRoomInfo!!))
            titles.add(getString(R.string.tabAnchor))
            val chatId = ImUtils.getChatId(mRoomInfo!!.free_id, UserData.getUid())
            fragments.add(PMFragment.newInstance(chatId, mRoomInfo!!.nickname,
                    mRoomInfo!!.marqueeText?.automaticallyData))
            titles.add(getString(R.string.tabPrivate))
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // The strip is rebuilt from titles for both the live and offline paths before the pager
        // gets the new adapter.
        tabLayout.removeAllTabs()
        for (title in titles) {
            tabLayout.addTab(tabLayout.newTab(title))
        }
        adapter = RoomActivity.Adapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        UnreadManager.getInstance().disableType(chatRoomId.toInt())
        // The red pack uses free_id, which may have been replaced by the per-user pick above.
        if (roomInfo!!.free_id != 0L){
            showRedPack(roomInfo.free_id, roomInfo.nickname)
        }
    }

    /**
     * Countdown to kickoff, started in setMatch and cancelled in onDestroy.
     */
    private var matchInfoCountDownTimer: CountDownTimer? = null
    private val d68: Int by lazy(RoomActivityD68Closure2)

    /**
     * Reads the current matchInfo value, so the icon follows the stored match. onCreate re-runs it
     * whenever focusMatchChanged fires.
     */
    private fun setStarMatch() {
        buttonStarMatch.setImageResource(if (GlobalViewModel.isFocusMatch(viewModel.matchInfo.value)) R.mipmap.ic_collected else R.mipmap.ic_collect)
    }

    /**
     * Shows the header bar only when chat is enabled and the text is non-empty; otherwise it
     * changes nothing. A click logs the action and opens the link.
     */
    private fun showMarquee(marqueeText: String?, url: String?) {
        if (GlobalViewModel.serverConfig.value != null
                && GlobalViewModel.serverConfig.value!!.isHasChat == 1 && !TextUtils.isEmpty(marqueeText)) {
            lvMarquee.visible()
            tvMarquee.visible()
            tvMarquee.text = marqueeText
            tvMarquee.setOnClickListener {
                GlobalViewModel.logAction(5)
                ChatUtils.openLink(it.context, url)
            }
        }
    }

    /**
     * The first call with a config present sets showAd even when the ad image is empty, so later
     * calls return at once. The same openad_time is passed for both timer arguments.
     */
    private fun showOpenVideoAd() {
        if (showAd || isDestroyed)
            return
        val serverConfig = GlobalViewModel.serverConfig.value
        if (serverConfig != null) {
            showAd = true
            if (!serverConfig.openad_img.isEmpty()) {
                adLayout.visible()
                with(adLayout) {
                    setAdImg(serverConfig.openad_img)
                    setTime(serverConfig.openad_time, serverConfig.openad_time)
                    setOnClickListener(RoomActivityShowOpenVideoAdClosure1x1(serverConfig))
                }
            }
        }
    }

    /**
     * Adds a clickable private-message image to the danmu layer, sized from the dp170 and dp35
     * dimensions.
     */
    private fun showPrivateChat() {
        if (isPicInPic) return
        danmuLayout.addImageDanmu(R.mipmap.icon_private_msg, getDimen(R.dimen.dp170), getDimen(R.dimen.dp35))
            .setOnClickListener(RoomActivityShowPrivateChatClosure)
    }

    /**
     * Skipped when is_lb is 2 or when the SHOW_CHAT_HB preference is set. chat_hb_time must be
     * above 3 and is read as seconds; "5", for example, waits 5000 ms, while 3 or less never shows
     * the dialog. The isDestroyed check runs when the delay ends.
     */
    private fun showRedPack(roomId: Long, nickname: String?){
        if (GlobalViewModel.serverConfig.value?.is_lb == 2) return
        if (Config.getBoolean("SHOW_CHAT_HB", false)) return
        val showTime = GlobalViewModel.serverConfig.value?.chat_hb_time
        if (!TextUtils.isEmpty(showTime) && showTime.toInt() > 3){
            val delaySeconds = showTime.toInt()
            TaskRunner.getInstance().runOnMainThreadDelayed({
                if (!isDestroyed)
                    RedPackDialog.show(this, roomId, nickname)
            }, delaySeconds.toLong() * 1000)
        }

    }

    /**
     * Fills the anchor header. Its clicks move the pager to the index of the anchor or private
     * fragment in the current list; if there are several, the last match wins. The list is read at
     * click time, so later rebuilds are still respected.
     */
    private fun showTabAnchor(name: String?, headIcon: String?, fansNum: Int) {
        imgAnchor.load(headIcon)
        tvAnchorName.text = name
        tvFansNum.text = getString(R.string.fansNum) + ": " + fansNum
        lvAnchor.setOnClickListener(View.OnClickListener {
            fragments.forEachIndexed { index, any ->
                if (any is AnchorFragment)
                    viewPager.currentItem = index
            }
        })
        tvChat.setOnClickListener(View.OnClickListener {
            fragments.forEachIndexed { index, any ->
                if (any is PMFragment)
                    viewPager.currentItem = index
            }
        })
    }

    /**
     * Needs chat enabled, non-empty text and a fullscreen player. In portrait it shows nothing,
     * and setPortrait hides whatever was shown.
     */
    private fun showVideoMarquee(marqueeText: String?, url: String?) {
        if (GlobalViewModel.serverConfig.value != null && !TextUtils.isEmpty(marqueeText)
                && GlobalViewModel.serverConfig.value!!.isHasChat == 1) {
            if (this.videoPlayer.isIfCurrentIsFullscreen) {
                videoPlayer.tvMarquee.visible()
                videoPlayer.lvVideoMarquee.visible()
                videoPlayer.tvMarquee.text = marqueeText
                videoPlayer.tvMarquee.setOnClickListener {
                    GlobalViewModel.logAction(5)
                    ChatUtils.openLink(it.context, url)
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it runs the same path as the system back
     * key.
     */
    fun back(view: View) {
        onBackPressed()
    }

    /**
     * start() posts CloseMe before launching, so a room already open finishes. The new instance
     * registers on the bus only in its onCreate, after the post, and so does not close itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeMe(event: CloseMe) {
        finish()
    }

    /**
     * Acts only when the event's roomKey equals this chat room's id and private chat is enabled.
     * Only adType 2 is shown, reusing the opening-ad view with the message's image, timer values
     * and link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdMessageEvent(event: AdMessageEvent){
        if (!chatRoomId.isNullOrEmpty() && chatRoomId.toInt() == event.roomKey){
            GlobalViewModel.serverConfig.value?.takeIf { it.isHasPrivate == 1 }?.let {
                if (event.messageAd.adType == 2){
                    adLayout.visible()
                    adLayout.setAdImg(event.messageAd.img)
                    adLayout.setTime(event.messageAd.time, event.messageAd.dao)
                    adLayout.setOnClickListener {
                        ChatUtils.openLink(it.context, event.messageAd.url)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order. A locked screen swallows back, and landscape returns to portrait.
     * Otherwise the SHOW_SMALL_VIDEO preference decides: 0 asks once and stores 1 for yes or 2 for
     * no, 1 minimizes, and any other value detaches player callbacks, posts ClosePlay and closes.
     */
    override fun onBackPressed() {
        if (videoPlayer.isScreenLocked()) {
            return
        }
        if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.fullscreenButton.performClick()
            return
        }
        when (Config.getInt("SHOW_SMALL_VIDEO", 0)) {
            0 -> {
                val title = getString(R.string.tip)
                val content = getString(R.string.openSmallVideoTips)
                val ok = getString(R.string.yes)
                val cancel = getString(R.string.no)
                NAskDialog.showDailog(this, title, content, ok, cancel, object : NAskDialog.Callback{
                    override fun onPositive() {
                        Config.putInt("SHOW_SMALL_VIDEO", 1)
                        minimize()
                    }

                    override fun onNegative() {
                        Config.putInt("SHOW_SMALL_VIDEO", 2)
                        videoPlayer.setVideoAllCallBack(null)
                        EventBus.getDefault().post(ClosePlay.INSTANCE)
                        finish()
                    }
                })
            }
            1 -> {
                minimize()
            }
            else -> {
                videoPlayer.setVideoAllCallBack(null)
                EventBus.getDefault().post(ClosePlay.INSTANCE)
                super.onBackPressed()
            }
        }

    }

    /**
     * Always false below API 26, where picture-in-picture does not exist.
     */
    private val isPicInPic: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode

    /**
     * Wall-clock time when the activity object was built; onStop adds the whole seconds elapsed
     * since then to PLAY_TIME.
     */
    private val enterTime = System.currentTimeMillis()

    /**
     * The order matters: the bus is registered first so CloseMe and ad events arrive, the floating
     * video service is stopped before this player starts, and the layout is set before init
     * touches views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtil.setLightStatusBar(this, false)
        StatusBarUtil.setStatusBarColor(window, resources.getColor(R.color.black))
        VideoFloatService.Companion.stopSelf()
        setContentView(R.layout.activity_room)
        init()
        // Toggles the favourite for the current match. The icon updates through the
        // focusMatchChanged observer, not here.
        buttonStarMatch.setOnClickListener {
            val match = viewModel.matchInfo.value ?: return@setOnClickListener
            if (GlobalViewModel.isFocusMatch(match)) {
                GlobalViewModel.unFocusMatch(match)
            } else {
                GlobalViewModel.focusMatch(match)
            }
        }
        // The first argument is true only for a real room id, one that is non-empty and not "0";
        // otherwise the match fields describe what is shared.
        ivShare.setOnClickListener {
            viewModel.share(!TextUtils.isEmpty(roomId) && roomId != "0", roomId, matchType,
                    matchId, mRoomTitle)
        }
        videoPlayer.backButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                App.navToLauncherTask(App.getApplicationContext())
            }
            onBackPressed()
        }
        // Rotation comes only from resolveByClick on the fullscreen button, not from the device
        // sensor.
        orientationUtils.setEnable(false)


        // The centred page stays in place, and neighbours are pulled inward by half their width
        // minus d68. For example, width 1000, d68 100 and position 1 give translationX -400.
        vpBanner.setPageTransformer { page, position ->
            if (position == 0.0f) {
                page.translationX = 0f
            } else {
                page.translationX = -position * (page.width*0.5f - d68)
            }
        }
        vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The banner title is hidden on the first page and shown on every later one.
                bannerTitle.visibility = if (position > 0) View.VISIBLE else View.GONE
            }
        })
        // Keeps two pages on each side laid out, so shifted neighbours are drawn beside the
        // current page.
        vpBanner.offscreenPageLimit = 2
        vpBanner.adapter = bannerAdapter
        BannerManager.bindBanner(vpBanner)
        rvReward.adapter = rewardAdapter
        // Without an item animator, gift rows update without change animations.
        rvReward.itemAnimator = null
        setPortrait()
        videoPlayer.run {
            supportDragProgress = false
            changeRouter.setOnClickListener {
                changeRouter(true)
            }
            ivP.setOnClickListener {
                changeRouter(true)
            }
            shareButton.setOnClickListener {
                viewModel.share(!TextUtils.isEmpty(roomId) && roomId != "0", roomId, matchType,
                                matchId, mRoomTitle)
            }
            remotePlayButton.setOnClickListener(RoomActivityOnCreateInlinedApplyLambda4(this, this@RoomActivity))
            backButton.setOnClickListener {onBackPressed()}
            errorBackButton.setOnClickListener {onBackPressed()}
            errorRetryButton.setOnClickListener(RoomActivityOnCreateInlinedApplyLambda7(this, this@RoomActivity))
            // resolveByClick toggles the orientation, and screenType afterwards tells which layout
            // to apply.
            fullscreenButton.setOnClickListener {
                videoPlayer.setIfCurrentIsFullscreen(false)
                orientationUtils.resolveByClick()
                if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //横屏
                    setLandscape()
                } else { //竖屏
                    setPortrait()
                }
            }
            // 弹幕开关
            danmuSwitch.setOnClickListener {
                val enable = !IMApp.danmuEnable()
                IMApp.setDanmuEnable(enable)
                setDanmuEnable(enable)
            }
            // 小窗口播放
            ivPicInPic.setOnClickListener { minimize() }
            tvDanmu.setOnClickListener(RoomActivityOnCreateClosure6x11(this))
            editDanmu.setOnEditorActionListener(RoomActivityOnCreateClosure6x12(this))
        }
        setDanmuEnable(IMApp.danmuEnable())
        // Each payload observer rebuilds the screen from its own data; a later payload replaces
        // the tabs built by an earlier one.
        viewModel.isLoading.observe(this, {
            loadingView.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.roomInfo.observe(this, {
            setRoomInfo(it)
        })
        viewModel.matchInfo.observe(this, {
            setMatch(it)
        })
        viewModel.liveInfo.observe(this, {
            setPlayBack(it)
        })
        viewModel.qrCode.observe(this, {
            if (it != null) {
                videoPlayer.ivQRCode.load(it)
            }
        })
        viewModel.living.observe(this, {
            bannerAdapter.setLive(it)
        })
        observeNewMessage()
        GlobalViewModel.focusMatchChanged.observe(this, {
            setStarMatch()
        })
        // Uses the chat room id from the intent so unread counting stops before any payload
        // arrives; the payload setters repeat it with their own id.
        if (!TextUtils.isEmpty(chatRoomId)) {
            UnreadManager.getInstance().disableType(chatRoomId.toInt())
        }
        when {
            liveType == 4 -> {
                viewModel.getLiveInfo(matchType, liveId)
            }
            !TextUtils.isEmpty(roomId) && roomId != "0" -> {
                viewModel.getRoomInfo(roomId)
            }
            !TextUtils.isEmpty(matchId) && matchId != "0" -> {
                viewModel.getMatchInfo(matchType, matchId)
            }
            else -> {
                if (!TextUtils.isEmpty(chatRoomId)) {
                    living = true
                }
                tvMarquee.gone()
                lvMarquee.gone()
                fragments.add(LivingFragment())
                titles.add(getString(R.string.tabLive))
                adapter = RoomActivity.Adapter(supportFragmentManager, fragments)
                tabLayout.removeAllTabs()
                for (title in titles) {
                    tabLayout.addTab(tabLayout.newTab(title))
                }
                viewPager.adapter = adapter
            }
        }
    }

    /**
     * Releases the player and bus links first. A stay longer than 600000 ms (ten minutes) since
     * startTime triggers userLookOrSend. Unread counting is re-enabled for the chat room, and the
     * kickoff countdown is cancelled.
     */
    override fun onDestroy() {
        videoPlayer.release()
        EventBus.getDefault().unregister(this)
        BannerManager.unbind()
        super.onDestroy()
        if (Time.getCurrentTime() - startTime > 10 * 60 * 1000) {
            viewModel.userLookOrSend()
        }
        if (!chatRoomId.isNullOrEmpty()) {
            UnreadManager.getInstance().enableType(chatRoomId.toInt())
        }
        if (matchInfoCountDownTimer != null)
            matchInfoCountDownTimer!!.cancel()
    }

    /**
     * Has no bus subscription here; it only forwards a gift notice handed to it to the reward
     * list.
     */
    fun onGiftNotice(event: GiftNotice?) {
        rewardAdapter.onGiftNotice(event)
    }

    /**
     * Reports leaving to the view model. In picture-in-picture the activity is paused but still
     * visible, so playback continues; otherwise the playing state is saved for onResume and the
     * video pauses.
     */
    override fun onPause() {
        super.onPause()
        viewModel.watchLive("$userId", "out")
        if (!isPicInPic) {
            playOnResume = videoPlayer.isInPlayingState
            videoPlayer.onVideoPause()
        }
    }

    /**
     * Set in onPause so onResume restarts only a video that was playing when the screen left.
     */
    private var playOnResume = false
    /**
     * Control codes and the action name for picture-in-picture media broadcasts; the receiver
     * ignores any other action or code.
     */
    private val CONTROL_TYPE_PLAY = 1
    private val CONTROL_TYPE_PAUSE = 2
    private val ACTION_MEDIA_CONTROL = "media_control"
    private val EXTRA_CONTROL_TYPE = "control_type"

    /**
     * On entering picture-in-picture, player controls are hidden and a receiver for play and pause
     * broadcasts is registered. On leaving, controls return and the receiver is unregistered and
     * dropped, so each entry registers a fresh one.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        videoPlayer.setPictureInPicture(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            videoPlayer.hideControlIcons()
            mReceiver= object : BroadcastReceiver(){
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?: return
                    if (intent.action != ACTION_MEDIA_CONTROL) return
                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    if (controlType == CONTROL_TYPE_PLAY) {
                        videoPlayer.startPlayLogic()
                    } else if(controlType == CONTROL_TYPE_PAUSE){
                        videoPlayer.onVideoPause()
                    }
                }
            }
            registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
        } else {
            videoPlayer.showControlIcons()
            unregisterReceiver(mReceiver)
            mReceiver = null
        }
    }

    /**
     * Reports entering with the current user id, which setUserId may update later, and resumes
     * only if playback was running at pause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.watchLive("" + userId, "in")
        if (playOnResume) {
            videoPlayer.onVideoResume()
        }
    }

    /**
     * Cancels the jump timer and adds elapsed seconds to the stored total. For example, 95 s since
     * enterTime on top of 30 stored gives 125.
     */
    override fun onStop() {
        super.onStop()
        countTimer?.cancel()
        val playTime = System.currentTimeMillis() - enterTime
        Config.putInt("PLAY_TIME", Config.getInt("PLAY_TIME", 0) + (playTime / 1000).toInt())
    }


    private var adapter: Adapter? = null
    /**
     * Shared by the payload setters and showTabAnchor; they fill the list in place and hand this
     * same object to each new Adapter.
     */
    private val fragments: ArrayList<Fragment> by lazy(RoomActivityFragmentsClosure2)
    /**
     * Kept aligned with the titled fragments. Its size is the number of tabs, which can be smaller
     * than fragments when the anchor and private pages have no title.
     */
    private val titles: ArrayList<String> by lazy(RoomActivityTitlesClosure2)
    private val bannerAdapter: BannerAdapter by lazy(RoomActivityBannerAdapterClosure2)
    private val rewardAdapter: RewardAdapter by lazy(RoomActivityRewardAdapterClosure2)

    /**
     * Bus event posted by start() so that any open room finishes before a new one opens.
     */
    object CloseMe

    /**
     * Serves pages straight from the list it was given, so the count follows that list's current
     * size. The empty destroyItem keeps every page's fragment attached after it leaves the
     * offscreen range.
     */
    class Adapter(
        manager: FragmentManager,
        private val fragments: ArrayList<Fragment>
    ) :
        FragmentPagerAdapter(manager) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
    }

    /**
     * Built on first use, which is after setContentView in onCreate, because it needs the player
     * view.
     */
    private val orientationUtils: OrientationUtils by lazy {
        OrientationUtils(
            this,
            videoPlayer
        )
    }

    fun getLiving(): Boolean {
        return living
    }

    fun setLiving(living: Boolean) {
        this.living = living
    }

    fun getCompetitionId(): String? {
        return competitionId
    }

    fun setCompetitionId(competitionId: String?) {
        this.competitionId = competitionId
    }

    fun getLiveId(): String? {
        return liveId
    }

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    fun getMarqueeText(): MarqueeText? {
        return marqueeText
    }

    fun setMarqueeText(marqueeText: MarqueeText?) {
        this.marqueeText = marqueeText
    }

    fun getMRoomTitle(): String? {
        return mRoomTitle
    }

    fun setMRoomTitle(mRoomTitle: String?) {
        this.mRoomTitle = mRoomTitle
    }
    fun getFreeId(): Long {
        return freeId
    }

    fun setFreeId(freeId: Long) {
        this.freeId = freeId
    }
    fun getAwayName(): String? {
        return awayName
    }

    fun setAwayName(awayName: String?) {
        this.awayName = awayName
    }
    fun getAwayId(): String? {
        return awayId
    }

    fun setAwayId(awayId: String?) {
        this.awayId = awayId
    }

    fun getAwayLogo(): String? {
        return awayLogo
    }

    fun setAwayLogo(awayLogo: String?) {
        this.awayLogo = awayLogo
    }

    fun getRoomId(): String? {
        return roomId
    }

    fun setRoomId(roomId: String?) {
        this.roomId = roomId
    }

    fun getMatchId(): String? {
        return matchId
    }

    fun setMatchId(matchId: String?) {
        this.matchId = matchId
    }

    fun getMatchType(): Int? {
        return matchType
    }

    fun setMatchType(matchType: Int?) {
        this.matchType = matchType
    }

    fun getNickname(): String? {
        return nickname
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun getUserId_2(): Long {
        return userId
    }

    /**
     * When the screen is already resumed, the "in" report is re-sent with the new id; otherwise
     * onResume sends it later.
     */
    fun setUserId(userId: Long) {
        this.userId = userId
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.watchLive("${this.userId}", "in")
        }
    }


    fun getHomeName(): String? {
        return homeName
    }

    fun setHomeName(homeName: String?) {
        this.homeName = homeName
    }

    fun getHomeLogo(): String? {
        return homeLogo
    }

    fun setHomeLogo(homeLogo: String?) {
        this.homeLogo = homeLogo
    }

    fun getHomeId(): String? {
        return homeId
    }

    fun getChatRoomId(): String? {
        return chatRoomId
    }

    fun setChatRoomId(chatRoomId: String?) {
        this.chatRoomId = chatRoomId
    }

    fun setHomeId(homeId: String?) {
        this.homeId = homeId
    }

    /**
     * A null or empty score shows the VS mark. A score hides the mark with invisible, which keeps
     * its layout space.
     */
    fun setScore(score: String?) {
        if (score == null || score.isEmpty()) {
            tvScore.gone()
            ivVs.visible()
            return
        } else {
            tvScore.text = score
            tvScore.visible()
            ivVs.invisible()
        }
    }

    fun setStatus(status: String?) {
        tvStatus.text = status
    }

    fun setOnlineNum(online: Int) {
        // The online count is not displayed.
    }

    /**
     * Bullet text is dropped while in picture-in-picture.
     */
    fun showBulletChat(content: String?) {
        if (isPicInPic) return
        danmuLayout.addDanmu(content)
    }

    /**
     * Posts CloseMe so any open room finishes, then starts a fresh one. The extra keys match those
     * init reads, and liveUrl is played only when liveType is 3. NEW_TASK lets a non-activity
     * context start it.
     */
    companion object {
        fun start(context: Context, roomId: String? = null, liveUrl: String? = null, matchId: String? = null,
                  matchType: Int? = 1, chatRoomId: String? = null, liveType: Int? = 0,
                  liveId: String? = "") {
            EventBus.getDefault().post(CloseMe)
            val intent = Intent(context, RoomActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("liveUrl", liveUrl)
            intent.putExtra("matchType", matchType)
            intent.putExtra("matchId", matchId)
            intent.putExtra("chatRoomId", chatRoomId)
            intent.putExtra("live_id", liveId)
            intent.putExtra("liveType", liveType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * A null live object starts nothing; otherwise its fields map onto the same extras.
         */
        fun start(context: Context, live: Live?) {
            if (live != null)
                start(context, live.roomId, live.liveUrl, live.matchId,
                      live.matchType, live.groupId, live.liveType, live.live_id)
        }
    }
}
