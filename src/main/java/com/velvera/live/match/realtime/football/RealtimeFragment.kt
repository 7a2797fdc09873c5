/*
 * Shows a football match's live statistics, event list and text commentary inside a RoomActivity,
 * which supplies the match identity that the fragment reads lazily. Each resume and each
 * pull-to-refresh calls viewModel.getMatchDetail, and the observed matchDetail result flows
 * through setData into stat labels, charts and list adapters. The left and right radio tabs switch
 * between commentary (rvNews) and events (rvEvent) through select. The first data load in each
 * view picks the starting tab once, guarded by autoTabSelected.
 */
package com.velvera.live.match.realtime.football

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.isVisible
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.entity.FootballStatus
import com.velvera.live.entity.MatchDetail
import com.velvera.live.room.RoomActivity
import kotlinx.android.synthetic.main.fragment_match_real_time.*

class RealtimeFragment : BaseFragment<RealtimeViewModel>() {

    companion object {
        fun newRealTimeFragment(
            type: Int?
        ): BaseFragment<out BaseViewModel<Model>> {
            // A type of 2 returns the basketball fragment; any other value, including null,
            // returns this football fragment.
            return when (type) {
                2 -> com.velvera.live.match.realtime.basketball.RealtimeFragment()
                else -> RealtimeFragment()
            }
        }
    }

    // The lazy value is computed on first access and then cached, so if the host is not a
    // RoomActivity, null is stored and never re-read.
    private val matchType: Int? by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId: String? by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val homeName: String? by lazy {
        (activity as? RoomActivity)?.homeName
    }

    private val awayName: String? by lazy {
        (activity as? RoomActivity)?.awayName
    }

    private val roomId: String? by lazy {
        (activity as? RoomActivity)?.roomId
    }

    private val eventAdapter: EmptyAdapter<EventAdapter> by lazy(RealtimeFragmentEventAdapterClosure2)
    private val textLiveAdapter: EmptyAdapter<TextLiveAdapter> by lazy(RealtimeFragmentTextLiveAdapterClosure2)
    private val iconAdapter: IconAdapter by lazy(RealtimeFragmentIconAdapterClosure2)
    private val dataAdapter: DataAdapter by lazy(RealtimeFragmentDataAdapterClosure2)

    private var autoTabSelected = false

    override fun getContentLayout() = R.layout.fragment_match_real_time

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The radio group's check changes, whether from the user or from code, all run through
        // select.
        radioGroup.setOnCheckedChangeListener { group, checkedId -> select(checkedId) }
        imgAd.gone()

        val showAd = { img: String, url: String ->
            imgAd.visible()
            ImageLoadUtil.load(imgAd, img)
            imgAd.setOnClickListener(RealtimeFragmentOnContentViewCreatedShowAdClosure1x1(url))
        }
        (GlobalViewModel.serverConfig.value)?.let {
            if (!TextUtils.isEmpty(it.ad_img)) {
                // Room pages show the ad for status 2 or 3, match pages for status 1 or 3
                if (roomId.isNullOrEmpty() || roomId == "0") {
                    // With no usable room id, the ad also needs a real match id, meaning one that
                    // is non-empty and not "0".
                    if (!matchId.isNullOrEmpty() && matchId != "0" && (it.ad_status == 1 || it.ad_status == 3)) {
                        showAd(it.ad_img, it.ad_url)
                    }
                } else {
                    if (it.ad_status == 2 || it.ad_status == 3) {
                        showAd(it.ad_img, it.ad_url)
                    }
                }
            }
        }

        // Calling check on an already-checked id fires no change event, so select is called
        // directly to make sure the tab styling is applied.
        radioGroup.check(R.id.right)
        select(R.id.right)
        refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))
        refreshLayout.setOnRefreshListener { refresh() }
        expandButton.setOnClickListener {
            // rvData visibility acts as the toggle state, and the label and arrow rotation follow
            // it.
            if (rvData.isVisible()) {
                rvData.gone()
                tvExpand.text = getString(R.string.allStatistics)
                ivExpand.rotation = 0F
            } else {
                rvData.visible()
                tvExpand.text = getString(R.string.eventCollapse)
                ivExpand.rotation = 180F
            }
        }
        tvHome.text = homeName
        tvVisit.text = awayName
        rvData.adapter = dataAdapter
        rvNews.adapter = textLiveAdapter
        rvEvent.adapter = eventAdapter
        rvIcons.adapter = iconAdapter
        // A null loading value counts as not refreshing.
        viewModel.isLoading.observe(this) {
            refreshLayout.isRefreshing = it == true
        }
        viewModel.matchDetail.observe(this) {
            setData(it)
        }
        matchRealTime.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance outlives its view, so this flag is reset to let the next view pick
        // its starting tab again from fresh data.
        autoTabSelected = false
    }

    // Data is reloaded on every resume, not only when the view is created.
    override fun onResume() {
        super.onResume()
        refresh()
        GlobalViewModel.logAction(10)
    }

    private fun refresh() {
        viewModel.getMatchDetail(matchType, matchId)
    }

    private fun setData(data: MatchDetail?) {
        // A null detail leaves all views unchanged.
        data ?: return
        (activity as? RoomActivity)?.let {
            it.setStatus(FootballStatus.INSTANCE.getStatus(data.status) + " " + data.show_time)
            // Only statuses 2 through 7 call viewModel.delay, using the activity's own match type
            // and id. For example, status 1 or 8 skips it.
            if (data.status > 1 && data.status < 8) {
                viewModel.delay(it.matchType, it.matchId)
            }
            it.setScore(data.matchScore)
        }

        dataAdapter.data = data.stats
        // Each stat is read from statMap by its numeric key, and a missing entry shows as 0 in
        // both the text and the chart. For example, with no key 23, both attack labels read "0".
        tvAttackHome.text = (data.statMap[23]?.home ?: 0).toString()
        tvAttackVisit.text = (data.statMap[23]?.away ?: 0).toString()
        pieAttack.setValueHome(data.statMap[23]?.home ?: 0)
        pieAttack.setValueVisit(data.statMap[23]?.away ?: 0)
        tvDangerousAttackHome.text = (data.statMap[24]?.home ?: 0).toString()
        tvDangerousAttackVisit.text = (data.statMap[24]?.away ?: 0).toString()
        pieDangerousAttack.setValueHome(data.statMap[24]?.home ?: 0)
        pieDangerousAttack.setValueVisit(data.statMap[24]?.away ?: 0)
        tvBallPossessionHome.text = (data.statMap[25]?.home ?: 0).toString()
        tvBallPossessionVisit.text = (data.statMap[25]?.away ?: 0).toString()
        pieBallPossession.setValueHome(data.statMap[25]?.home ?: 0)
        pieBallPossession.setValueVisit(data.statMap[25]?.away ?: 0)
        tvHuangPaiHome.text = (data.statMap[3]?.home ?: 0).toString()
        tvHuangPaiVisit.text = (data.statMap[3]?.away ?: 0).toString()
        tvHongPaiHome.text = (data.statMap[4]?.home ?: 0).toString()
        tvHongPaiVisit.text = (data.statMap[4]?.away ?: 0).toString()
        tvJiaoQiuHome.text = (data.statMap[2]?.home ?: 0).toString()
        tvJiaoQiuVisit.text = (data.statMap[2]?.away ?: 0).toString()
        tvSheZhengHome.text = (data.statMap[21]?.home ?: 0).toString()
        tvSheZhengVisit.text = (data.statMap[21]?.away ?: 0).toString()
        lineSheZheng.setValueHome(data.statMap[21]?.home ?: 0)
        lineSheZheng.setValueVisit(data.statMap[21]?.away ?: 0)
        tvShePianHome.text = (data.statMap[22]?.home ?: 0).toString()
        tvShePianVisit.text = (data.statMap[22]?.away ?: 0).toString()
        lineShePian.setValueHome(data.statMap[22]?.home ?: 0)
        lineShePian.setValueVisit(data.statMap[22]?.away ?: 0)

        (textLiveAdapter.adapter as TextLiveAdapter).data = data.textLive?.toList()
        (eventAdapter.adapter as EventAdapter).setData(data.incidents?.toList())
        if (!autoTabSelected) {
            autoTabSelected = true
            // Only an empty commentary list (size 0) selects the right tab. A null textLive makes
            // the comparison null == 0, which is false, so the left tab is chosen. select is then
            // called by hand because check fires no change event when the id is already checked.
            radioGroup.check(if (data.textLive?.size == 0) R.id.right else R.id.left)
            select(radioGroup.checkedRadioButtonId)
        }
    }

    // Any id other than R.id.left is handled as the right tab. The chosen tab is shown bold in
    // fontColor, the other one normal in darkColor2, and only the matching list is made visible.
    fun select(i: Int) {
        if (i == R.id.left) {
            left.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.fontColor))
            left.setTypeface(null, Typeface.BOLD)
            right.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.darkColor2))
            right.setTypeface(null, Typeface.NORMAL);
            rvNews.visible()
            rvEvent.gone()
        } else {
            right.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.fontColor))
            right.setTypeface(null, Typeface.BOLD)
            left.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.darkColor2))
            left.setTypeface(null, Typeface.NORMAL)
            rvNews.gone();
            rvEvent.visible()
        }
    }
}
