/*
 * Renders the football match analysis screen. One observer on the view model's analysis data
 * passes each slice to a card updater, and each updater shows or hides its own card. Match rows
 * arrive as positional lists: zkssHome filters them by team and competition, the six/ten/twenty
 * radio buttons trim them to a leading window, and calcZkss folds that window into a CalcData of
 * counts and truncated percentages. The card updaters register click listeners that capture the
 * history from the emission that created them, so the filters re-run on the last delivered data.
 * Team names, logos and ids are read lazily from the hosting RoomActivity. A detail/compare mode
 * pair and a scroll-driven bottom tab bar decide which cards and jump buttons are on screen.
 */
package com.velvera.live.match.analysis.football

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.widget.LineChartView
import com.velvera.base.widget.PieChartView
import com.velvera.live.R
import com.velvera.live.entity.AnalysisBqcData
import com.velvera.live.entity.AnalysisData
import com.velvera.live.entity.AnalysisHistory
import com.velvera.live.entity.GoalDistribution
import com.velvera.live.entity.GoalDistributionSub
import com.velvera.live.entity.JFRankData
import com.velvera.live.entity.RecentMatch
import com.velvera.live.match.analysis.AnalysisLabel
import com.velvera.live.match.index.IndexViewModel
import com.velvera.live.networks.JsonUtil
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.LinePointView
import com.velvera.live.widget.LineView
import kotlin.math.min

/**
 * Every view access goes through requireView(), which throws once the fragment's view is gone, so
 * the updaters, observers and listeners here are meant to run only between view creation and
 * destruction. Filter state lives in the radio button widgets themselves, and the data methods
 * re-read isChecked on each call instead of caching it in fields.
 */
class NAnalysisFragment : BaseFragment<IndexViewModel>() {

    companion object{
        /**
         * Chooses the analysis fragment by sport code. 2 returns the basketball package's
         * NAnalysisFragment, and any other value, including null, returns this football one. Both
         * are returned as BaseFragment<IndexViewModel>, so the two variants share that view model
         * type.
         */
        fun newAnalysisFragment(matchType: Int?): BaseFragment<IndexViewModel> {
            val fragment: BaseFragment<IndexViewModel>
            when (matchType) {
                2 -> {
                    fragment = com.velvera.live.match.analysis.basketball.NAnalysisFragment()
                }
                else -> {
                    fragment = NAnalysisFragment()
                }
            }
            return fragment
        }
    }

    /**
     * Mutable tally that calcZkss fills row by row and then finishes with calc(). win, pin and
     * lose count results. j and s sum the team's own and the opposing score. dl, xl and zl count
     * the index-15 outcomes, and ywin, ylose and zou count the index-13 outcomes. sl, ysl, ysll
     * and dxl stay 0 until calc() runs.
     */
    class CalcData {
        var win = 0
        var lose = 0
        var pin = 0
        var j = 0
        var s = 0
        var sl = 0

        var xl = 0
        var zl = 0
        var dl = 0
        var dxl = 0

        var ylose = 0
        var ywin = 0
        var zou = 0
        var ysl = 0
        var ysll = 0

        /**
         * Turns the counts into whole percentages, each truncated by toInt(). Example: win 3, pin
         * 2, lose 1 gives a total of 6 and sl 50, while 1 win of 3 gives 33.3, stored as 33. A
         * zero total skips its block and leaves that percentage at 0, so there is no division by
         * zero. ysl and ysll need not add up to 100 because zou is in their denominator: ywin 2,
         * ylose 1, zou 1 gives 50 and 25.
         */
        fun calc() {
            val total = win + lose + pin
            if (total != 0) sl = ((win / total.toFloat()) * 100).toInt()

            val yTotal = ywin + ylose + zou
            if (yTotal != 0) {
                ysl = ((ywin / yTotal.toFloat()) * 100).toInt()
                ysll = ((ylose / yTotal.toFloat()) * 100).toInt()
            }

            // dxl is dl's share of dl, xl and zl together, so dl 2, xl 1, zl 1 gives 50.
            val dTotal = dl + xl + zl
            if (dTotal != 0) {
                dxl = ((dl / dTotal.toFloat()) * 100).toInt()
            }
        }
    }

    /**
     * Each value is read from the host RoomActivity on first access and then cached for the
     * fragment's lifetime. If the host is some other activity, each one is null. All reads happen
     * from onContentViewCreated onward, when the activity is attached.
     */
    private val matchType by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId by lazy { (activity as? RoomActivity)?.matchId }

    private val homeName by lazy { (activity as? RoomActivity)?.homeName }
    private val homeLogo by lazy { (activity as? RoomActivity)?.homeLogo }
    private val awayName by lazy { (activity as? RoomActivity)?.awayName }
    private val awayLogo by lazy { (activity as? RoomActivity)?.awayLogo }
    private val homeId by lazy { (activity as? RoomActivity)?.homeId }
    private val awayId by lazy { (activity as? RoomActivity)?.awayId }
    private val competitionId by lazy { (activity as? RoomActivity)?.competitionId }

    /**
     * Each adapter is built once, on first use, by the initializer passed to lazy. It is then
     * reused across data emissions, and the update methods replace its contents instead of
     * creating a new adapter.
     */
    private val bqcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentBqcAdapterClosure2)
    private val rmHomeAdapter: AnalysisRMAdapter by lazy(NAnalysisFragmentRmHomeAdapterClosure2)
    private val rmAwayAdapter: AnalysisRMAdapter by lazy(NAnalysisFragmentRmAwayAdapterClosure2)
    private val jfHomeAdapter: AnalysisJFAdapter by lazy(NAnalysisFragmentJfHomeAdapterClosure2)
    private val jfAwayAdapter: AnalysisJFAdapter by lazy(NAnalysisFragmentJfAwayAdapterClosure2)
    /**
     * The team id is converted and passed in when the adapter is first built, so it reflects
     * homeId or awayId as read at that moment. The first argument, 6, is passed as it stands.
     */
    private val historyHomeAdapter by lazy { AnalysisHistoryAdapter(6, homeId.toInt()) }
    private val historyAwayAdapter by lazy { AnalysisHistoryAdapter(6, awayId.toInt()) }
    private val vsAdapter: AnalysisVSAdapter by lazy(NAnalysisFragmentVsAdapterClosure2)

    /**
     * Single layout that holds every card, the jump buttons, the detail/compare buttons and the
     * bottom tab bar this fragment looks up by id.
     */
    override fun getContentLayout(): Int {
        return R.layout.fragment_match_detail_football_analysis_new
    }

    /**
     * Fills the static header and hides cvTzk, lvEasyGoal, lvBottomTab and cvJf until data or user
     * action shows them. It then registers the data observer before requesting the data, so the
     * observer is in place when the response arrives. Last, it wires the scroll listener and the
     * five jump buttons, which read card visibility at click time.
     */
    @SuppressLint("SetTextI18n")
    override fun onContentViewCreated(parent: View) {
        super.onContentViewCreated(parent)

        requireView().findViewById<TextView>(R.id.tvJqHome).text = homeName
        requireView().findViewById<ImageView>(R.id.imgJqHomeLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvJqAway).text = awayName
        requireView().findViewById<ImageView>(R.id.imgJqAwayLogo).load(awayLogo)

        // cvTzk and lvEasyGoal become visible only through the rbCompare listener set in
        // updateHeader. lvBottomTab becomes visible only through the scroll listener below.
        requireView().findViewById<CardView>(R.id.cvTzk).gone()
        requireView().findViewById<LinearLayout>(R.id.lvEasyGoal).gone()
        requireView().findViewById<LinearLayout>(R.id.lvBottomTab).gone()

        // cvJf stays hidden until updateJfRank finds a table in the data.
        requireView().findViewById<CardView>(R.id.cvJf).gone()
        // Runs on each emission of analysisData, including null. Each updater reads its slice with
        // a safe call, so a null emission hides all eight cards and leaves updateHeader's earlier
        // listeners in place. Updaters that show their card re-register click listeners that
        // capture the new data.
        viewModel.analysisData.observe(this, Observer { data ->

            updateHistoryVs(data?.history)

            updateHistory(data?.history)

            updateHistoryVsSummary(data?.history)

            updateHistorySummary(data?.history)

            updateRecentMatch(data?.recent_match)

            updateGoalDistribution(data?.goal_distribution)

            updateBqc(data?.history)

            updateJfRank(data)

            // updateHeader has to run after updateHistoryVsSummary and updateHistorySummary. It
            // hides cvHistorySummary and cvHisSummary again, so the screen opens in the detail
            // layout even though those two updaters just made their cards visible.
            updateHeader(data)

            // The jump buttons mirror the visibility the updaters just set, so this block has to
            // run after all of them. noData stays true only when none of the five cards is
            // visible, and in that case tvNoData is shown. Example: if only cvRecentMatch is
            // visible, rbSaichen is the one visible jump button and tvNoData is hidden.
            var noData = true

            if (requireView().findViewById<CardView>(R.id.cvGoalDistribution).isVisible()) {
                requireView().findViewById<RadioButton>(R.id.rbGoal).visible()
                noData = false
            } else {
                requireView().findViewById<RadioButton>(R.id.rbGoal).gone()
            }

            if (requireView().findViewById<CardView>(R.id.cvJf).isVisible()) {
                requireView().findViewById<RadioButton>(R.id.rbJiFen).visible()
                noData = false
            } else {
                requireView().findViewById<RadioButton>(R.id.rbJiFen).gone()
            }

            if (requireView().findViewById<CardView>(R.id.cvHistoryVsCard).isVisible()) {
                requireView().findViewById<RadioButton>(R.id.rbJiaofen).visible()
                noData = false
            } else {
                requireView().findViewById<RadioButton>(R.id.rbJiaofen).gone()
            }

            if (requireView().findViewById<CardView>(R.id.cvRecentMatch).isVisible()) {
                requireView().findViewById<RadioButton>(R.id.rbSaichen).visible()
                noData = false
            } else {
                requireView().findViewById<RadioButton>(R.id.rbSaichen).gone()
            }

            if (requireView().findViewById<CardView>(R.id.cvBqc).isVisible()) {
                requireView().findViewById<RadioButton>(R.id.rbBanQC).visible()
                noData = false
            } else {
                requireView().findViewById<RadioButton>(R.id.rbBanQC).gone()
            }

            if (noData) {
                requireView().findViewById<View>(R.id.tvNoData).visible()
            } else {
                requireView().findViewById<View>(R.id.tvNoData).gone()
            }
        })
        // Requests data for this match, and the result comes back through the analysisData
        // observer above. Both arguments come from the host activity and are null if the host is
        // not a RoomActivity.
        viewModel.getAnalysisData(matchType, matchId)

        // The scroll listener and the hide runnable capture the handler and lastScrollY as locals,
        // so both live as long as those listeners do. Handler() takes the looper of the calling
        // thread, which here is the main thread running onContentViewCreated.
        val handler = Handler()
        var lastScrollY = 0

        // Uses a safe call on view, so if the fragment's view is gone when the delayed post fires,
        // nothing happens instead of requireView() throwing.
        val hideBottomBarRunnable = Runnable {
            view?.findViewById<LinearLayout>(R.id.lvBottomTab)?.gone()
        }

        // Scrolling shows the bottom tab bar only while rbDetail is checked. A downward move
        // (scrollY growing) makes the bar visible and restarts a 3000 ms hide timer, so the bar
        // stays up until three seconds after the last downward step. lastScrollY is updated in
        // every branch, so the next delta is measured from the latest position.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener {
            if (requireView().findViewById<RadioButton>(R.id.rbDetail).isChecked) {
                val scrollY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY

                val deltaY = scrollY - lastScrollY

                // Example: scrolling from lastScrollY 100 to 140 gives deltaY 40, which shows the
                // bar. Scrolling back to 120 gives -20, which only records the position and leaves
                // the pending hide in place.
                if (deltaY > 0) {
                    lastScrollY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY

                    requireView().findViewById<LinearLayout>(R.id.lvBottomTab).visible()
                    // Removing the pending runnable first keeps at most one hide queued, so
                    // repeated downward scrolls push the hide time back instead of stacking posts.
                    handler.removeCallbacks(hideBottomBarRunnable)
                    handler.postDelayed(hideBottomBarRunnable, 3000)
                } else {
                    lastScrollY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
                }
            } else {
                // The position is still tracked while rbDetail is unchecked, so switching back
                // does not measure the first delta from a stale position.
                lastScrollY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
            }
        }

        // Each jump button scrolls to the top of its card and does nothing while that card is
        // hidden. These listeners are set once here, while the observer refreshes the visibility
        // of the buttons themselves on each emission.
        requireView().findViewById<RadioButton>(R.id.rbGoal).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvGoalDistribution).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvGoalDistribution).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbJiFen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvJf).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvJf).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbJiaofen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvHistoryVsCard).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvHistoryVsCard).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbSaichen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvRecentMatch).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvRecentMatch).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbBanQC).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvBqc).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvBqc).top)
            }
        }
    }

    /**
     * Shows the Bqc card only when history has non-empty home and away lists. It then fills the
     * header, attaches bqcAdapter and renders once through updateBqcTzkTss. Each call re-wires the
     * Tzk/Tss toggles and the six/ten/twenty buttons with the new history captured, replacing any
     * earlier listeners.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBqc(history: AnalysisHistory?) {
        if (history == null || history.home == null || history.home!!.isEmpty() ||
            history.away == null || history.away!!.isEmpty()) {
            requireView().findViewById<CardView>(R.id.cvBqc).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvBqc).visible()

        requireView().findViewById<ImageView>(R.id.homeBqcLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvBqcHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvBqcAway).text = awayName
        requireView().findViewById<ImageView>(R.id.awayBqcLogo).load(awayLogo)
        requireView().findViewById<RecyclerView>(R.id.recyclerBqc).adapter = bqcAdapter

        // Renders with the widgets' current filter state before any listener is attached, so a
        // data refresh keeps the filter the user last chose.
        updateBqcTzkTss(history)

        // Tzk and Tss act as on/off toggles. A RadioButton click can check the button but never
        // uncheck it, so a local flag, seeded from the widget, is flipped on each click and
        // written back. Example: starting unchecked, the first click leaves both flag and widget
        // true, and the second click flips the flag to false and the assignment unchecks the
        // widget. The refresh runs after the write, so it reads the new state.
        var cvTzkChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvBqcTzk).setOnClickListener {
            cvTzkChecked = !cvTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked = cvTzkChecked
            updateBqcTzkTss(history)
        }
        var cvTssChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvBqcTss).setOnClickListener {
            cvTssChecked = !cvTssChecked
            requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked = cvTssChecked
            updateBqcTzkTss(history)
        }

        // The size buttons only trigger a re-render, because updateBqcHomeAway reads their checked
        // state itself.
        requireView().findViewById<RadioButton>(R.id.rbBqcSix).setOnClickListener { updateBqcTzkTss(history) }
        requireView().findViewById<RadioButton>(R.id.rbBqcTen).setOnClickListener { updateBqcTzkTss(history) }
        requireView().findViewById<RadioButton>(R.id.rbBqcTwenty).setOnClickListener { updateBqcTzkTss(history) }
    }

    /**
     * Maps the two toggles to zkssHome's filter type: both checked gives 3, only Tzk gives 1, only
     * Tss gives 2 and neither gives 0. The same type is applied separately to the home and away
     * lists.
     */
    private fun updateBqcTzkTss(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        updateBqcHomeAway(zkssHome(filerType, history.home), zkssHome(filerType, history.away))
    }

    /**
     * Trims both filtered lists to the chosen size, writes per-team counts by side, then builds
     * the nine rows for bqcAdapter. If no size button is checked, the size falls back to 6. Rows
     * are taken from the front of each list, so the order the rows arrive in decides which matches
     * fall inside the window.
     */
    private fun updateBqcHomeAway(homeData: List<List<Any?>>, awayData: List<List<Any?>>) {
        @SuppressLint("SetTextI18n")
        val filterSize = when {
            requireView().findViewById<RadioButton>(R.id.rbBqcSix).isChecked -> 6
            requireView().findViewById<RadioButton>(R.id.rbBqcTen).isChecked -> 10
            requireView().findViewById<RadioButton>(R.id.rbBqcTwenty).isChecked -> 20
            else -> 6
        }
        // subList returns a view of the filtered list, and min keeps the end in range. Example: 4
        // rows with a size of 10 yields those 4 rows, and an empty list yields an empty view.
        val homeBqcData = homeData.subList(0, min(homeData.size, filterSize))
        val awayBqcData = awayData.subList(0, min(awayData.size, filterSize))

        // homeTotalCount counts rows whose index 6 holds homeId, and homeHostCount counts rows
        // whose index 8 holds it. The zhu, ke and zong labels show the two counts and their sum.
        // Example: 4 rows at index 6 and 2 at index 8 give zhu(4), ke(2), zong(6). A row with the
        // id at neither index adds nothing.
        var homeTotalCount = 0
        var homeHostCount = 0
        homeBqcData.forEach { i ->
            if ((i[6] as Double).toInt() == homeId.toInt()) {
                homeTotalCount++
            }
            if ((i[8] as Double).toInt() == homeId.toInt()) {
                homeHostCount++
            }
        }
        // The locals win, lose and total hold the zhu, ke and zong strings, not result strings.
        val win = getString(R.string.zhu)
        val lose = getString(R.string.ke)
        val total = getString(R.string.zong)
        requireView().findViewById<TextView>(R.id.tvBqcHome1).text = "$win(${homeTotalCount})"
        requireView().findViewById<TextView>(R.id.tvBqcHome2).text = "$lose(${homeHostCount})"
        requireView().findViewById<TextView>(R.id.tvBqcHome3).text = "$total(${(homeTotalCount + homeHostCount)})"

        // Same counting for the away team, matching awayId against indices 6 and 8.
        var awayTotalCount = 0
        var awayHostCount = 0
        awayBqcData.forEach { i ->
            if ((i[6] as Double).toInt() == awayId.toInt()) {
                awayTotalCount++
            }
            if ((i[8] as Double).toInt() == awayId.toInt()) {
                awayHostCount++
            }
        }

        requireView().findViewById<TextView>(R.id.tvBqcAway1).text = "$win(${awayTotalCount})"
        requireView().findViewById<TextView>(R.id.tvBqcAway2).text = "$lose(${awayHostCount})"
        requireView().findViewById<TextView>(R.id.tvBqcAway3).text = "$total(${(awayTotalCount + awayHostCount)})"

        val result = mutableListOf<AnalysisBqcData>()

        // Nine keys, each compared in getBqcHA against the concatenation of two win/pin/lose
        // strings. A key's text has to equal such a concatenation for any row to be counted under
        // it.
        listOf(
            getString(R.string.ss),
            getString(R.string.sp),
            getString(R.string.sf),
            getString(R.string.ps),
            getString(R.string.pp),
            getString(R.string.pf),
            getString(R.string.fs),
            getString(R.string.fp),
            getString(R.string.ff),
        ).forEach {
            // For each key, home1 and away1 count rows where the team is at index 6, home2 and
            // away2 count rows where it is at index 8, and the third field holds their sum.
            val data = AnalysisBqcData()
            data.key = it
            data.home1 = getBqcHA(homeBqcData, it, 6, homeId.toInt())
            data.home2 = getBqcHA(homeBqcData, it, 8, homeId.toInt())
            data.home3 = data.home1 + data.home2

            data.away1 = getBqcHA(awayBqcData, it, 6, awayId.toInt())
            data.away2 = getBqcHA(awayBqcData, it, 8, awayId.toInt())
            data.away3 = data.away1 + data.away2

            result.add(data)
        }

        bqcAdapter.setData(result)
    }

    /**
     * Counts rows where teamId sits at the given index and whose two 'a-b' strings, read from that
     * team's side, form the combination type. The first part comes from index 11 and the second
     * from the score at index 10. At index 6 the left number is the team's. Example: index 6 with
     * item[11] '1-0' and item[10] '1-1' yields the win string followed by the pin string.
     */
    @SuppressLint("SetTextI18n")
    private fun getBqcHA(data: List<List<Any?>>, type: String, index: Int, teamId: Int): Int {
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val loss = getString(R.string.lose)
        var result = 0
        // The casts and splits run for every row before the team check, so indices 10 and 11 must
        // hold strings in all rows. Parsing happens only for rows of this team, and there a
        // missing '-' or a non-numeric part throws.
        data.forEach { item ->
            val bqc = item[11] as String
            val bqcArray = bqc.split("-")
            val score = item[10] as String
            val scoreArray = score.split("-")
            // Ids are held as Double in the row lists and converted to Int before the comparison.
            if ((item[index] as Double).toInt() == teamId) {
                var ha = ""
                var sf = ""
                when(index) {
                    6 -> {
                        ha = if (bqcArray[0].toInt() > bqcArray[1].toInt()) {
                            win
                        } else if (bqcArray[0].toInt() < bqcArray[1].toInt()) {
                            loss
                        } else {
                            pin
                        }
                        sf = if (scoreArray[0].toInt() > scoreArray[1].toInt()) {
                            win
                        } else if (scoreArray[0].toInt() < scoreArray[1].toInt()) {
                            loss
                        } else {
                            pin
                        }
                    }
                    // At index 8 the team is the right-hand side, so every comparison is reversed:
                    // a score of '0-2' reads as a win here.
                    8 -> {
                        ha = if (bqcArray[0].toInt() < bqcArray[1].toInt()) {
                            win
                        } else if (bqcArray[0].toInt() > bqcArray[1].toInt()) {
                            loss
                        } else {
                            pin
                        }
                        sf = if (scoreArray[0].toInt() < scoreArray[1].toInt()) {
                            win
                        } else if (scoreArray[0].toInt() > scoreArray[1].toInt()) {
                            loss
                        } else {
                            pin
                        }
                    }
                }

                if (type == ha + sf) {
                    result++
                }
            }
        }
        return result
    }

    /**
     * Fills the goal-timing card from goal_distribution. The card is hidden when the object is
     * null or either side arrived as a String. Otherwise each side's map is converted to
     * GoalDistributionSub, and its all.scored buckets, each holding a goal count as its first
     * element, drive the totals, the busiest-bucket tip and the twelve per-bucket labels.
     */
    @SuppressLint("SetTextI18n")
    private fun updateGoalDistribution(goalDistributionAny: GoalDistribution?) {
        // When the argument is null, this hides the card and returns from the whole method. let
        // only gives the non-local return a place to run after gone().
        goalDistributionAny ?: requireView().findViewById<CardView>(R.id.cvGoalDistribution).gone().let { return }
        val homeAny = goalDistributionAny.home
        val awayAny = goalDistributionAny.away
        // A String on either side is treated as no data for the whole card, even when the other
        // side is a map.
        if (homeAny is String
            ||
            awayAny is String) {
            requireView().findViewById<CardView>(R.id.cvGoalDistribution).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvGoalDistribution).visible()

        // After the String check, both sides are cast to LinkedTreeMap, the map type Gson builds
        // for untyped JSON objects. Any other type, or null, makes the cast throw.
        val homeLinkedTreeMap = homeAny as LinkedTreeMap<*, *>
        val awayLinkedTreeMap = awayAny as LinkedTreeMap<*, *>
        val homeData: GoalDistributionSub = JsonUtil.convertLinkedTreeMapToObject(homeLinkedTreeMap, GoalDistributionSub::class.java)
        val awayData: GoalDistributionSub = JsonUtil.convertLinkedTreeMapToObject(awayLinkedTreeMap, GoalDistributionSub::class.java)

        // Each total sums the first element of every bucket, read as Number so integer and Double
        // values both work. A null all or scored leaves the total at 0.
        var homeTotal = 0
        homeData.all?.scored?.forEach {
            homeTotal += (it[0] as Number).toInt()
        }
        var awayTotal = 0
        awayData.all?.scored?.forEach {
            awayTotal += (it[0] as Number).toInt()
        }
        requireView().findViewById<TextView>(R.id.tvJqAwayScoreAll).text = awayTotal.toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScoreAll).text = homeTotal.toString()

        // Finds the bucket, among indices 0 to 5, with the most goals for both teams combined. The
        // strict greater-than keeps the earliest bucket on ties, and if every bucket is 0,
        // itemIndex stays 0. Example: combined buckets 3, 4, 4, 1, 0, 2 give index 1 with 4 goals.
        var itemIndex = 0
        var itemScore = 0
        (0..5).forEach {
            val homeScore = homeData.all?.scored?.getOrNull(it)?.getOrNull(0) ?: 0
            val awayScore = awayData.all?.scored?.getOrNull(it)?.getOrNull(0) ?: 0
            val score = homeScore + awayScore
            if (score > itemScore) {
                itemIndex = it
                itemScore = score
            }
        }
        // One label per bucket index. itemIndex only takes values from 0..5, so labels[itemIndex]
        // stays in range.
        val labels = listOf("0’-15’", "15’-30’", "30’-45’", "45’-60’", "60’-75’", "75’-90’")

        // The share is the busiest bucket divided by both teams' totals, times 100, shown with one
        // decimal. Example: 4 goals out of a combined 20 shows 20.0. String.format uses the
        // default locale, so the decimal separator follows device settings.
        val goalTitle = "${getString(R.string.ldzyjqtime)}${labels[itemIndex]}，${getString(R.string.zb)}${String.format("%.1f", itemScore / (homeTotal + awayTotal).toFloat() * 100)}%"
        requireView().findViewById<TextView>(R.id.tvJqTips).text = goalTitle

        requireView().findViewById<LineView>(R.id.lineJqGoal).setIndex(itemIndex)
        // Each label shows its bucket's first element. A missing bucket gives a null reference,
        // and Kotlin's toString on null produces the text null.
        requireView().findViewById<TextView>(R.id.tvJqHomeScore0).text = homeData.all?.scored?.getOrNull(0)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScore1).text = homeData.all?.scored?.getOrNull(1)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScore2).text = homeData.all?.scored?.getOrNull(2)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScore3).text = homeData.all?.scored?.getOrNull(3)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScore4).text = homeData.all?.scored?.getOrNull(4)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqHomeScore5).text = homeData.all?.scored?.getOrNull(5)?.getOrNull(0).toString()

        requireView().findViewById<TextView>(R.id.tvJqAwayScore0).text = awayData.all?.scored?.getOrNull(0)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqAwayScore1).text = awayData.all?.scored?.getOrNull(1)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqAwayScore2).text = awayData.all?.scored?.getOrNull(2)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqAwayScore3).text = awayData.all?.scored?.getOrNull(3)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqAwayScore4).text = awayData.all?.scored?.getOrNull(4)?.getOrNull(0).toString()
        requireView().findViewById<TextView>(R.id.tvJqAwayScore5).text = awayData.all?.scored?.getOrNull(5)?.getOrNull(0).toString()
    }

    /**
     * Does nothing on null data. Otherwise it hides the two summary cards, so the screen opens in
     * the detail layout. It then registers the rbDetail and rbCompare listeners, which switch
     * between detail cards and summary cards using the data captured here.
     */
    private fun updateHeader(analysis: AnalysisData?) {
        if (analysis == null) {
            return
        }
        requireView().findViewById<CardView>(R.id.cvHistorySummary).gone()
        requireView().findViewById<CardView>(R.id.cvHisSummary).gone()

        requireView().findViewById<CardView>(R.id.cvTzk).gone()
        requireView().findViewById<LinearLayout>(R.id.lvEasyGoal).gone()

        // Detail mode re-shows each detail card using the same presence test as that card's
        // updater, so it reveals only cards whose updater filled them from this data.
        // cvGoalDistribution is left untouched in both modes.
        requireView().findViewById<RadioButton>(R.id.rbDetail).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cvHistorySummary).gone()
            requireView().findViewById<CardView>(R.id.cvHisSummary).gone()

            var noData = true

            if (analysis.table != null) {
                requireView().findViewById<CardView>(R.id.cvJf).visible()
                noData = false
            }

            if (analysis.history?.vs?.isNotEmpty() == true) {
                requireView().findViewById<CardView>(R.id.cvHistoryVsCard).visible()
                noData = false
            }

            if (analysis.recent_match != null) {
                requireView().findViewById<CardView>(R.id.cvRecentMatch).visible()
                noData = false
            }

            if (analysis.history != null) {
                requireView().findViewById<CardView>(R.id.cvHistory).visible()
                noData = false
            }

            // Same condition updateBqc checks before it makes cvBqc visible.
            if (analysis.history != null &&
                analysis.history?.home?.isNotEmpty() == true &&
                analysis.history?.away?.isNotEmpty() == true) {
                requireView().findViewById<CardView>(R.id.cvBqc).visible()
                noData = false
            }

            if (noData) {
                requireView().findViewById<View>(R.id.tvNoData).visible()
            } else {
                requireView().findViewById<View>(R.id.tvNoData).gone()
            }

            // cvTzk and lvEasyGoal belong to compare mode, so they are hidden again here.
            requireView().findViewById<CardView>(R.id.cvTzk).gone()
            requireView().findViewById<LinearLayout>(R.id.lvEasyGoal).gone()
        }
        // Compare mode shows each summary card when its data exists, shows cvTzk and lvEasyGoal,
        // and hides the five detail cards. Here cvHisSummary needs both home and away lists, while
        // updateHistorySummary shows it when either list has rows.
        requireView().findViewById<RadioButton>(R.id.rbCompare).setOnClickListener {
            if (analysis.history?.vs?.isNotEmpty() == true) {
                requireView().findViewById<CardView>(R.id.cvHistorySummary).visible()
            }
            if (analysis.history?.home?.isNotEmpty() == true &&
                analysis.history?.away?.isNotEmpty() == true) {
                requireView().findViewById<CardView>(R.id.cvHisSummary).visible()
            }

            requireView().findViewById<CardView>(R.id.cvTzk).visible()
            requireView().findViewById<LinearLayout>(R.id.lvEasyGoal).visible()

            requireView().findViewById<CardView>(R.id.cvJf).gone()
            requireView().findViewById<CardView>(R.id.cvHistoryVsCard).gone()
            requireView().findViewById<CardView>(R.id.cvRecentMatch).gone()
            requireView().findViewById<CardView>(R.id.cvHistory).gone()
            requireView().findViewById<CardView>(R.id.cvBqc).gone()
        }

    }

    /**
     * Shows cvHistory whenever history exists, even when its lists are empty. It wires two
     * independent filter panels: the cvHistoryTzk/Tss toggles and rbHistory size buttons drive
     * updateHistoryHome, and the cvHistoryAway ones drive updateHistoryAway.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHistory(history: AnalysisHistory?) {
        if (history == null) {
            requireView().findViewById<CardView>(R.id.cvHistory).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvHistory).visible()
        requireView().findViewById<ImageView>(R.id.homeHistoryLogo).load(homeLogo)
        requireView().findViewById<ImageView>(R.id.awayHistoryLogo).load(awayLogo)
        // Same toggle pattern as the Bqc card. The captured flag is flipped and written back
        // because a RadioButton click cannot uncheck itself.
        var tzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).setOnClickListener {
            tzkChecked = !tzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked = tzkChecked
            updateHistoryHome(history)
        }
        var tssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryTss).setOnClickListener {
            tssChecked = !tssChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked = tssChecked
            updateHistoryHome(history)
        }

        requireView().findViewById<RadioButton>(R.id.rbHistorySix).setOnClickListener { updateHistoryHome(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryTen).setOnClickListener { updateHistoryHome(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryTwenty).setOnClickListener { updateHistoryHome(history) }

        // Despite their names, homeTzkChecked and homeTssChecked track the cvHistoryAway toggles,
        // and their clicks refresh the away side only.
        var homeTzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).setOnClickListener {
            homeTzkChecked = !homeTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked = homeTzkChecked
            updateHistoryAway(history)
        }
        var homeTssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).setOnClickListener {
            homeTssChecked = !homeTssChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked = homeTssChecked
            updateHistoryAway(history)
        }

        requireView().findViewById<RadioButton>(R.id.rbHistoryAwaySix).setOnClickListener { updateHistoryAway(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTen).setOnClickListener { updateHistoryAway(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTwenty).setOnClickListener { updateHistoryAway(history) }

        // Both sides render here with the current widget state, so the two lists are filled before
        // any listener fires.
        updateHistoryHome(history)
        updateHistoryAway(history)
    }

    /**
     * Filters history.away with the away-panel toggles and trims it to the chosen size, falling
     * back to 6 when no size button is checked. It passes the rows to historyAwayAdapter and fills
     * four AnalysisLabel rows from calcZkss, with awayId as the team.
     */
    private fun updateHistoryAway(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        val sixHome = requireView().findViewById<RadioButton>(R.id.rbHistoryAwaySix).isChecked
        val tenHome = requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTen).isChecked
        val twentyHome = requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTwenty).isChecked

        val filterSize = if (sixHome) {
            6
        } else if (tenHome) {
            10
        } else if (twentyHome) {
            20
        } else {
            6
        }

        // Despite the names homeData and sixHome, everything here is the away team's list and
        // controls.
        val homeData = zkssHome(filerType, history.away)
        val filerData = homeData.subList(0, min(homeData.size, filterSize))

        // The adapter is reattached on each call before its data is replaced, and it is the same
        // lazy instance every time.
        requireView().findViewById<RecyclerView>(R.id.rvAwayHistory).adapter = historyAwayAdapter
        historyAwayAdapter.data = filerData

        val chang = getString(R.string.chang)
        val jinshi = getString(R.string.jinshi)
        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        // The match count is the trimmed size followed by the chang string, so 6 when at least six
        // rows pass the filter with the default size.
        requireView().findViewById<TextView>(R.id.tvAwayHistoryCC).text = filerData.size.toString() + chang

        // Stats are taken from awayId's side. Rows where awayId is the home team add their left
        // score to j, and all other rows add the right score. Example: '1-0' with awayId at home
        // and '2-2' with awayId away give j 3, s 2, win 1, pin 1 and sl 50.
        val calcVS = calcZkss(filerData, awayId.toInt())

        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setTitle(jinshi)
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setScore(
            "${calcVS.j + calcVS.s}")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setBottom(jin + calcVS.j + shi + calcVS.s)

        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setTitle(winRate)
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setScore(
            "${calcVS.sl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setBottom(calcVS.win.toString() + win + calcVS.pin + pin + calcVS.lose + lose)
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setScore(
            "${calcVS.ysl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setBottom(calcVS.ywin.toString() + yin + calcVS.zou + zhou + calcVS.ylose + shu)
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setScore("${calcVS.dxl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setBottom(
            calcVS.dl.toString() + " " + da + " " + calcVS.zl + " " + zhou + " " + calcVS.xl + " " + xiao)
    }

    /**
     * Mirror of updateHistoryAway for history.home. It uses the cvHistoryTzk/Tss toggles, the
     * rbHistory size buttons, historyHomeAdapter, and homeId as the team in calcZkss.
     */
    private fun updateHistoryHome(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        val sixHome = requireView().findViewById<RadioButton>(R.id.rbHistorySix).isChecked
        val tenHome = requireView().findViewById<RadioButton>(R.id.rbHistoryTen).isChecked
        val twentyHome = requireView().findViewById<RadioButton>(R.id.rbHistoryTwenty).isChecked

        val filterSize = if (sixHome) {
            6
        } else if (tenHome) {
            10
        } else if (twentyHome) {
            20
        } else {
            6
        }

        val homeData = zkssHome(filerType, history.home)
        val filerData = homeData.subList(0, min(homeData.size, filterSize))

        requireView().findViewById<RecyclerView>(R.id.rvHomeHistory).adapter = historyHomeAdapter
        historyHomeAdapter.data = filerData

        val chang = getString(R.string.chang)
        val jinshi = getString(R.string.jinshi)
        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        requireView().findViewById<TextView>(R.id.tvHomeHistoryCC).text = filerData.size.toString() + chang

        val calcVS = calcZkss(filerData, homeId.toInt())

        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setTitle(jinshi)
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setScore((calcVS.j + calcVS.s).toString())
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setBottom(jin + calcVS.j + shi + calcVS.s)

        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setTitle(winRate)
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setScore("${calcVS.sl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setBottom(calcVS.win.toString() + win + calcVS.pin + pin + calcVS.lose + lose)

        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setScore("${calcVS.ysl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setBottom(calcVS.ywin.toString() + yin + calcVS.zou + zhou + calcVS.ylose + shu)


        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setScore("${calcVS.dxl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setBottom(calcVS.dl.toString() + da + calcVS.zl + zhou + calcVS.xl + xiao)
    }

    /**
     * Hides cvHisSummary only when history is null or both lists are empty. One non-empty side is
     * enough to show the card, and the empty side then produces zeros from calcZkss. The
     * rbHisSummary toggles and size buttons are re-wired with the captured history before the
     * first render.
     */
    private fun updateHistorySummary(history: AnalysisHistory?) {
        if (history == null || (history.home.isNullOrEmpty() && history.away.isNullOrEmpty())) {
            requireView().findViewById<CardView>(R.id.cvHisSummary).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvHisSummary).visible()

        requireView().findViewById<ImageView>(R.id.homeHisSummaryLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvHomeHisSummary).text = homeName
        requireView().findViewById<TextView>(R.id.tvAwayHisSummary).text = awayName
        requireView().findViewById<ImageView>(R.id.awayHisSummaryLogo).load(awayLogo)

        var rbHisSummaryTzk = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.rbHisSummaryTzk).setOnClickListener {
            rbHisSummaryTzk = !rbHisSummaryTzk
            requireView().findViewById<RadioButton>(R.id.rbHisSummaryTzk).isChecked = rbHisSummaryTzk
            updateHistorySummaryData(history)
        }
        var rbHisSummaryTss = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTss).isChecked
        requireView().findViewById<RadioButton>(R.id.rbHisSummaryTss).setOnClickListener {
            rbHisSummaryTss = !rbHisSummaryTss
            requireView().findViewById<RadioButton>(R.id.rbHisSummaryTss).isChecked = rbHisSummaryTss
            updateHistorySummaryData(history)
        }

        requireView().findViewById<RadioButton>(R.id.rbHisSummarySix).setOnClickListener { updateHistorySummaryData(history) }
        requireView().findViewById<RadioButton>(R.id.rbHisSummaryTen).setOnClickListener { updateHistorySummaryData(history) }
        requireView().findViewById<RadioButton>(R.id.rbHisSummaryTwenty).setOnClickListener { updateHistorySummaryData(history) }

        updateHistorySummaryData(history)
    }

    /**
     * Applies one filter type and one size to both teams' lists and runs calcZkss for each with
     * its own id. It then fills the JQ and SQ rows and three expandable rate blocks (SL, YL, DL),
     * each setting home against away.
     */
    private fun updateHistorySummaryData(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        val sixHome = requireView().findViewById<RadioButton>(R.id.rbHisSummarySix).isChecked
        val tenHome = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTen).isChecked
        val twentyHome = requireView().findViewById<RadioButton>(R.id.rbHisSummaryTwenty).isChecked

        val filterSize = if (sixHome) {
            6
        } else if (tenHome) {
            10
        } else if (twentyHome) {
            20
        } else {
            6
        }

        val homeFilterData = zkssHome(filerType, history.home)
        val homeList = homeFilterData.subList(0, min(homeFilterData.size, filterSize))

        val homeData = calcZkss(homeList, homeId.toInt())

        val awayFilterData = zkssHome(filerType, history.away)
        val awayList = awayFilterData.subList(0, min(awayFilterData.size, filterSize))

        val awayData = calcZkss(awayList, awayId.toInt())

        // Per-match averages divide by the trimmed row count, and are 0 when a side has no rows.
        // Example: j 9 over 6 rows shows '9(1.5)' on the home side, and the visit side puts the
        // average first, as in '(1.5)9'.
        val homeJQ = if (homeList.isNotEmpty()) homeData.j / homeList.size.toFloat() else 0f
        val awayJQ = if (awayList.isNotEmpty()) awayData.j / awayList.size.toFloat() else 0f
        requireView().findViewById<View>(R.id.alHistoryJQ).findViewById<TextView>(R.id.tvName).text = getString(R.string.goal)
        requireView().findViewById<View>(R.id.alHistoryJQ).findViewById<TextView>(R.id.tvHome).text = "${homeData.j}(${String.format("%.1f", homeJQ)})"
        requireView().findViewById<View>(R.id.alHistoryJQ).findViewById<TextView>(R.id.tvVisit).text = "(${String.format("%.1f", awayJQ)})${awayData.j}"
        // The bar receives the raw totals for both sides, not the averages shown in parentheses.
        requireView().findViewById<View>(R.id.alHistoryJQ).findViewById<LineChartView>(R.id.lineChart).apply {
            valueHome = homeData.j
            valueVisit = awayData.j
        }


        val homeSQ = if (homeList.isNotEmpty()) homeData.s / homeList.size.toFloat() else 0f
        val awaySQ = if (awayList.isNotEmpty()) awayData.s / awayList.size.toFloat() else 0f
        requireView().findViewById<View>(R.id.alHistorySQ).findViewById<TextView>(R.id.tvName).text = getString(R.string.shiqiu)
        requireView().findViewById<View>(R.id.alHistorySQ).findViewById<TextView>(R.id.tvHome).text = "${homeData.s}(${String.format("%.1f", homeSQ)})"
        requireView().findViewById<View>(R.id.alHistorySQ).findViewById<TextView>(R.id.tvVisit).text = "(${String.format("%.1f", awaySQ)})${awayData.s}"
        requireView().findViewById<View>(R.id.alHistorySQ).findViewById<LineChartView>(R.id.lineChart).apply {
            valueHome = homeData.s
            valueVisit = awayData.s
        }


        // Each rate block keeps its own show flag as a local that its click listener captures. SL
        // and YL start false and DL starts true, and each flag restarts from that value every time
        // this method runs.
        var alHistorySLShow = false
        val selectFunc = NAnalysisFragmentUpdateHistorySummaryDataSelectFuncClosure
        val updateDetail: (lvDetail: View, title: String) -> Unit = { lvDetail, title ->
            lvDetail.findViewById<TextView>(R.id.tvTitle).text = title
            lvDetail.findViewById<ImageView>(R.id.imgHome).load(homeLogo)
            lvDetail.findViewById<ImageView>(R.id.imgAway).load(awayLogo)
        }
        // run and the two do { } while (false) blocks below each execute their body once. They
        // scope the title, tvName and liveDetail locals so every block can reuse those names.
        run {
            val title = getString(R.string.winRate)
            val tvName = requireView().findViewById<View>(R.id.alHistorySL).findViewById<TextView>(R.id.tvName)
            tvName.text = "$title%"
            requireView().findViewById<View>(R.id.alHistorySL).findViewById<TextView>(R.id.tvHome).text = homeData.sl.toString()
            requireView().findViewById<View>(R.id.alHistorySL).findViewById<TextView>(R.id.tvVisit).text = awayData.sl.toString()
            requireView().findViewById<View>(R.id.alHistorySL).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = homeData.sl
                valueVisit = awayData.sl
            }

            updateDetail(requireView().findViewById<View>(R.id.lvSLDetail), title)

            val liveDetail = requireView().findViewById<View>(R.id.lvSLDetail)

            // Clicking the summary row flips this block's flag and passes the new value, with the
            // label and detail view, to selectFunc. The listener is replaced each time this method
            // runs.
            requireView().findViewById<View>(R.id.alHistorySL).setOnClickListener {
                alHistorySLShow = !alHistorySLShow
                selectFunc(tvName, alHistorySLShow, liveDetail)
            }
            // Called once before any click, so the detail view starts in step with the initial
            // flag.
            selectFunc(tvName, alHistorySLShow, liveDetail)

            val homeHistoryLinePoint = requireView().findViewById<View>(R.id.lvSLDetail).findViewById<LinePointView>(R.id.homeLinePoint)
            val awayHistoryLinePoint = requireView().findViewById<View>(R.id.lvSLDetail).findViewById<LinePointView>(R.id.awayLinePoint)

            val getList = NAnalysisFragmentUpdateHistorySummaryDataGetListClosure

            homeHistoryLinePoint.addPointList(getList(homeList, homeId.toInt()))
            awayHistoryLinePoint.addPointList(getList(awayList, awayId.toInt()))
        }
        var alHistoryYLShow = false
        do {
            val title = getString(R.string.shuyin)
            val tvName = requireView().findViewById<View>(R.id.alHistoryYL).findViewById<TextView>(R.id.tvName)
            tvName.text = "$title%"
            // YL shows ysl with ysll in parentheses, and the visit side is mirrored. The bar
            // compares ysl only.
            requireView().findViewById<View>(R.id.alHistoryYL).findViewById<TextView>(R.id.tvHome).text = "${homeData.ysl}(${homeData.ysll})"
            requireView().findViewById<View>(R.id.alHistoryYL).findViewById<TextView>(R.id.tvVisit).text = "(${awayData.ysll})${awayData.ysl}"
            requireView().findViewById<View>(R.id.alHistoryYL).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = homeData.ysl
                valueVisit = awayData.ysl
            }

            // The detail title here uses the yinRate string, while the row label above uses
            // shuyin.
            updateDetail(requireView().findViewById<View>(R.id.lvYLDetail), getString(R.string.yinRate))

            val liveDetail = requireView().findViewById<View>(R.id.lvYLDetail)

            requireView().findViewById<View>(R.id.alHistoryYL).setOnClickListener {
                alHistoryYLShow = !alHistoryYLShow
                selectFunc(tvName, alHistoryYLShow, liveDetail)
            }
            selectFunc(tvName, alHistoryYLShow, liveDetail)
            val yin = getString(R.string.yin)
            val lose = getString(R.string.lose)

            val getYlList = NAnalysisFragmentUpdateHistorySummaryDataGetYlListClosure(yin, lose)

            val homeHistoryLinePoint = requireView().findViewById<View>(R.id.lvYLDetail).findViewById<LinePointView>(R.id.homeLinePoint)
            val awayHistoryLinePoint = requireView().findViewById<View>(R.id.lvYLDetail).findViewById<LinePointView>(R.id.awayLinePoint)

            homeHistoryLinePoint.addPointList(getYlList(homeList))
            awayHistoryLinePoint.addPointList(getYlList(awayList))
        } while (false)
        var alHistoryDLShow = true
        do {
            val title = getString(R.string.daRate)
            val tvName = requireView().findViewById<View>(R.id.alHistoryDL).findViewById<TextView>(R.id.tvName)
            tvName.text = "$title%"
            requireView().findViewById<View>(R.id.alHistoryDL).findViewById<TextView>(R.id.tvHome).text = homeData.dxl.toString()
            requireView().findViewById<View>(R.id.alHistoryDL).findViewById<TextView>(R.id.tvVisit).text = awayData.dxl.toString()
            requireView().findViewById<View>(R.id.alHistoryDL).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = homeData.dxl
                valueVisit = awayData.dxl
            }

            updateDetail(requireView().findViewById<View>(R.id.lvDlDetail), title)

            val liveDetail = requireView().findViewById<View>(R.id.lvDlDetail)

            requireView().findViewById<View>(R.id.alHistoryDL).setOnClickListener {
                alHistoryDLShow = !alHistoryDLShow
                selectFunc(tvName, alHistoryDLShow, liveDetail)
            }
            selectFunc(tvName, alHistoryDLShow, liveDetail)
            val da = getString(R.string.da)
            val xiao = getString(R.string.xiao)

            val getDlList = NAnalysisFragmentUpdateHistorySummaryDataGetDlListClosure(da, xiao)

            val homeHistoryLinePoint = requireView().findViewById<View>(R.id.lvDlDetail).findViewById<LinePointView>(R.id.homeLinePoint)
            val awayHistoryLinePoint = requireView().findViewById<View>(R.id.lvDlDetail).findViewById<LinePointView>(R.id.awayLinePoint)

            homeHistoryLinePoint.addPointList(getDlList(homeList))
            awayHistoryLinePoint.addPointList(getDlList(awayList))
        } while (false)
    }

    /**
     * Shows the head-to-head card when history.vs has rows and hides it otherwise. It wires the
     * card's Tzk/Tss toggles and size buttons to updateHistoryVsData with the captured history,
     * then renders once. Only the home logo is loaded for this card.
     */
    private fun updateHistoryVs(history: AnalysisHistory?) {
        if (history == null || history.vs.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvHistoryVsCard).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvHistoryVsCard).visible()
        requireView().findViewById<ImageView>(R.id.homeHistoryVsLogo).load(homeLogo)
        var tzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).setOnClickListener {
            tzkChecked = !tzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked = tzkChecked
            updateHistoryVsData(history)
        }
        var tssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryVsTss).setOnClickListener {
            tssChecked = !tssChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryVsTss).isChecked = tssChecked
            updateHistoryVsData(history)
        }

        requireView().findViewById<RadioButton>(R.id.rbHistoryVsSix).setOnClickListener { updateHistoryVsData(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryVsTen).setOnClickListener { updateHistoryVsData(history) }
        requireView().findViewById<RadioButton>(R.id.rbHistoryVsTwenty).setOnClickListener { updateHistoryVsData(history) }

        updateHistoryVsData(history)
    }

    /**
     * Filters history.vs with this card's toggles and trims it to the chosen size, falling back to
     * 6 when no size button is checked. It shows the rows through vsAdapter and fills four
     * AnalysisLabel rows.
     */
    private fun updateHistoryVsData(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        val sixHome = requireView().findViewById<RadioButton>(R.id.rbHistoryVsSix).isChecked
        val tenHome = requireView().findViewById<RadioButton>(R.id.rbHistoryVsTen).isChecked
        val twentyHome = requireView().findViewById<RadioButton>(R.id.rbHistoryVsTwenty).isChecked

        val filterSize = if (sixHome) {
            6
        } else if (tenHome) {
            10
        } else if (twentyHome) {
            20
        } else {
            6
        }

        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val loss = getString(R.string.lose)
        val zhou = getString(R.string.zhou)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val yin = getString(R.string.yin)
        val shu = getString(R.string.shu)
        val chang = getString(R.string.chang)

        val homeData = zkssHome(filerType, history.vs)
        val filerData = homeData.subList(0, min(homeData.size, filterSize))
        requireView().findViewById<RecyclerView>(R.id.cvHistoryVsList).adapter = vsAdapter
        vsAdapter.data = filerData

        requireView().findViewById<TextView>(R.id.tvVSCC).text = filerData.size.toString() + chang

        // Head-to-head stats on this card use awayId as the team, so j, win and sl count from the
        // away side. The compare-mode summary of the same list uses homeId.
        val calcVS = calcZkss(filerData, awayId.toInt())

        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setTitle(getString(R.string.jinshi))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setScore("${calcVS.j + calcVS.s}")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setBottom(jin + calcVS.j + shi + calcVS.s)

        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setTitle(winRate)
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setScore("${calcVS.sl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setBottom(calcVS.win.toString() + win + calcVS.pin + pin + calcVS.lose + loss)

        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setScore("${calcVS.ysl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setBottom(calcVS.ywin.toString() + yin + calcVS.zou + zhou + calcVS.ylose + shu)

        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setScore("${calcVS.dxl}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setBottom(calcVS.dl.toString() + da + calcVS.zl + zhou + calcVS.xl + xiao)
    }

    // Keeps matches with at least 9 fields; type 1 = same home/away teams, 2 = same competition, 3 = both, 0 = all
    private fun zkssHome(type: Int, list: List<List<Any?>>?): List<List<Any?>> {
        // Returns a new list that keeps the input order. Ids at indices 1, 6 and 8 are held as
        // Double and must be non-null, or the casts throw. A type outside 0 to 3 keeps no rows.
        // Example: type 2 with rows from competitions 5, 7, 5 and competitionId 5 keeps the first
        // and third rows.
        val result = mutableListOf<List<Any?>>()
        // A null list gives an empty result. The vs and half/full-time callers check for empty
        // lists before reaching this call.
        list?.forEach {
            // Rows with fewer than nine entries are skipped before any index is read, so they
            // never reach the casts.
            if (!(it.size < 9)) {
                val competitionId = (it[1] as Double).toInt()
                val homeId = (it[6] as Double).toInt()
                val awayId = (it[8] as Double).toInt()
                // The locals homeId, awayId and competitionId shadow the lazy properties, which
                // are reached through this. Type 1 needs the row's home and away ids to match this
                // match's home and away exactly, so a fixture with the sides reversed is excluded.
                if ((type == 1 && homeId == this.homeId.toInt() && awayId == this.awayId.toInt()) ||
                    (type == 2 && competitionId == this.competitionId.toInt()) ||
                    (type == 3 && competitionId == this.competitionId.toInt() && homeId == this.homeId.toInt() && awayId == this.awayId.toInt()) ||
                    type == 0) {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * Shows cvJf when a table is present, then builds one list per standings adapter. Each team
     * gets its rows from table.data.all, home and away, in that order, relabelled with the zong,
     * zhu or ke string. Example: a team present in all three sub-tables gets three rows.
     */
    private fun updateJfRank(data: AnalysisData?) {
        if (data?.table == null) {
            requireView().findViewById<CardView>(R.id.cvJf).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvJf).visible()

        requireView().findViewById<ImageView>(R.id.homeJFLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvJFHome).text = homeName
        requireView().findViewById<ImageView>(R.id.awayJFLogo).load(awayLogo)
        requireView().findViewById<TextView>(R.id.tvJFAway).text = awayName
        requireView().findViewById<View>(R.id.tvHomeJfHead).findViewById<TextView>(R.id.tvCompetion).text = data.table?.event_name
        requireView().findViewById<View>(R.id.tvJFAwayHead).findViewById<TextView>(R.id.tvCompetion).text = data.table?.event_name

        requireView().findViewById<RecyclerView>(R.id.rvJfAway).adapter = jfAwayAdapter
        requireView().findViewById<RecyclerView>(R.id.rvJFHome).adapter = jfHomeAdapter

        val home = getString(R.string.zhu)
        val all = getString(R.string.zong)
        val away = getString(R.string.ke)


        val homeData = mutableListOf<JFRankData>()
        // The !! on all, home and away requires all three lists to be present whenever table is; a
        // missing one throws NullPointerException after the card is already visible.
        data.table?.data?.all!!.let {
            it.forEach { item ->
                if (item.team_id == homeId.toInt()) {
                    // name is written onto the JFRankData objects from the table itself, so the
                    // source data changes in place. The label depends on which sub-table the row
                    // came from.
                    item.name = all
                    homeData.add(item)
                }
            }
        }
        data.table?.data?.home!!.let {
            it.forEach { item ->
                if (item.team_id == homeId.toInt()) {
                    item.name = home
                    homeData.add(item)
                }
            }
        }
        data.table?.data?.away!!.let {
            it.forEach { item ->
                if (item.team_id == homeId.toInt()) {
                    item.name = away
                    homeData.add(item)
                }
            }
        }
        jfHomeAdapter.setData(homeData)

        val awayData = mutableListOf<JFRankData>()
        data.table?.data?.all!!.let {
            it.forEach { item ->
                if (item.team_id == awayId.toInt()) {
                    item.name = all
                    awayData.add(item)
                }
            }
        }
        data.table?.data?.home!!.let {
            it.forEach { item ->
                if (item.team_id == awayId.toInt()) {
                    item.name = home
                    awayData.add(item)
                }
            }
        }
        data.table?.data?.away!!.let {
            it.forEach { item ->
                if (item.team_id == awayId.toInt()) {
                    item.name = away
                    awayData.add(item)
                }
            }
        }
        jfAwayAdapter.setData(awayData)
    }

    /**
     * Shows cvRecentMatch whenever match is non-null and hands match.home and match.away to the
     * two adapters as they are, with no filtering or trimming.
     */
    private fun updateRecentMatch(match: RecentMatch?) {
        if (match == null) {
            requireView().findViewById<CardView>(R.id.cvRecentMatch).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvRecentMatch).visible()
        requireView().findViewById<ImageView>(R.id.homeRMLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvHomeRM).text = homeName
        requireView().findViewById<ImageView>(R.id.awayRMLogo).load(awayLogo)
        requireView().findViewById<TextView>(R.id.tvAwayRM).text = awayName

        requireView().findViewById<RecyclerView>(R.id.rvHomeRecentMatch).adapter = rmHomeAdapter
        requireView().findViewById<RecyclerView>(R.id.rvAwayRecentMatch).adapter = rmAwayAdapter

        rmHomeAdapter.data = match.home
        rmAwayAdapter.data = match.away
    }

    /**
     * Hides cvHistorySummary when vs is null or empty. Otherwise it fills the header, shows the
     * card, re-wires its rbVsSummary toggles and size buttons with the captured history, and
     * renders once. In the observer, updateHeader runs afterwards and hides this card again until
     * compare mode is chosen.
     */
    private fun updateHistoryVsSummary(history: AnalysisHistory?) {
        if (history == null || history.vs.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvHistorySummary).gone()
            return
        }

        requireView().findViewById<ImageView>(R.id.homeVsSummaryLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvVsSummaryHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvVsSummaryAway).text = awayName
        requireView().findViewById<ImageView>(R.id.awayVsSummaryLogo).load(awayLogo)

        requireView().findViewById<CardView>(R.id.cvHistorySummary).visible()

        var rbVsSummaryTzk = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.rbVsSummaryTzk).setOnClickListener {
            rbVsSummaryTzk = !rbVsSummaryTzk
            requireView().findViewById<RadioButton>(R.id.rbVsSummaryTzk).isChecked = rbVsSummaryTzk
            updateHistoryVsSummaryData(history)
        }
        var rbVsSummaryTss = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTss).isChecked
        requireView().findViewById<RadioButton>(R.id.rbVsSummaryTss).setOnClickListener {
            rbVsSummaryTss = !rbVsSummaryTss
            requireView().findViewById<RadioButton>(R.id.rbVsSummaryTss).isChecked = rbVsSummaryTss
            updateHistoryVsSummaryData(history)
        }

        requireView().findViewById<RadioButton>(R.id.rbVsSummarySix).setOnClickListener { updateHistoryVsSummaryData(history) }
        requireView().findViewById<RadioButton>(R.id.rbVsSummaryTen).setOnClickListener { updateHistoryVsSummaryData(history) }
        requireView().findViewById<RadioButton>(R.id.rbVsSummaryTwenty).setOnClickListener { updateHistoryVsSummaryData(history) }

        updateHistoryVsSummaryData(history)
    }

    /**
     * Compare-mode head-to-head summary. The vs list is filtered and trimmed as on the detail
     * card, but calcZkss runs with homeId, so every figure here is from the home team's side.
     */
    private fun updateHistoryVsSummaryData(history: AnalysisHistory) {
        val tzkChecked = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTzk).isChecked
        val tssChecked = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTss).isChecked

        val filerType = if (tzkChecked && tssChecked) {
            3
        } else if (tzkChecked) {
            1
        } else if (tssChecked) {
            2
        } else {
            0
        }

        val sixHome = requireView().findViewById<RadioButton>(R.id.rbVsSummarySix).isChecked
        val tenHome = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTen).isChecked
        val twentyHome = requireView().findViewById<RadioButton>(R.id.rbVsSummaryTwenty).isChecked

        val filterSize = if (sixHome) {
            6
        } else if (tenHome) {
            10
        } else if (twentyHome) {
            20
        } else {
            6
        }

        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val loss = getString(R.string.lose)
        val zhou = getString(R.string.zhou)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        val homeData = zkssHome(filerType, history.vs)

        val homeFilterData = homeData.subList(0, min(homeData.size, filterSize))

        val calcHomeVS = calcZkss(homeFilterData, homeId.toInt())

        requireView().findViewById<TextView>(R.id.tvVsHistoryJs).text = (calcHomeVS.j + calcHomeVS.s).toString()
        requireView().findViewById<TextView>(R.id.tvVsHistoryJsDetail).text = jin + calcHomeVS.j + shi + calcHomeVS.s
        // The pies take j as valueVisit and s as valueHome. The SL pie sets win against lose plus
        // pin, the YL pie sets ywin against ylose plus zou, and the DL pie sets dl against xl plus
        // zl.
        requireView().findViewById<PieChartView>(R.id.pieJSAttack).valueVisit = calcHomeVS.j
        requireView().findViewById<PieChartView>(R.id.pieJSAttack).valueHome = calcHomeVS.s


        requireView().findViewById<PieChartView>(R.id.pieSLAttack).valueVisit = calcHomeVS.win
        requireView().findViewById<PieChartView>(R.id.pieSLAttack).valueHome = calcHomeVS.lose + calcHomeVS.pin


        requireView().findViewById<PieChartView>(R.id.pieYLAttack).valueVisit = calcHomeVS.ywin
        requireView().findViewById<PieChartView>(R.id.pieYLAttack).valueHome = calcHomeVS.ylose + calcHomeVS.zou


        requireView().findViewById<PieChartView>(R.id.pieDLAttack).valueVisit = calcHomeVS.dl
        requireView().findViewById<PieChartView>(R.id.pieDLAttack).valueHome = calcHomeVS.xl + calcHomeVS.zl

        requireView().findViewById<TextView>(R.id.tvVsHistorySL).text = calcHomeVS.sl.toString()
        requireView().findViewById<TextView>(R.id.tvVsHistorySLDetail).text = calcHomeVS.win.toString() + win + calcHomeVS.pin + pin + calcHomeVS.lose + loss

        requireView().findViewById<TextView>(R.id.tvVsHistoryYL).text = calcHomeVS.ysl.toString()
        requireView().findViewById<TextView>(R.id.tvVsHistoryYLDetail).text = calcHomeVS.ywin.toString() + win + calcHomeVS.zou + zhou + calcHomeVS.ylose + loss
        requireView().findViewById<TextView>(R.id.tvVsHistoryDL).text = calcHomeVS.dxl.toString()
        requireView().findViewById<TextView>(R.id.tvVsHistoryDLDetail).text = calcHomeVS.dl.toString() + da + calcHomeVS.zl + zhou + calcHomeVS.xl + xiao

        run {
            requireView().findViewById<View>(R.id.lsVsHistorySL).findViewById<TextView>(R.id.tvName).text = "$winRate%"
            requireView().findViewById<View>(R.id.lsVsHistorySL).findViewById<TextView>(R.id.tvHome).text = calcHomeVS.sl.toString()
            // The visit side is derived as 100 minus sl, not from its own count, so it covers
            // draws and losses together. Example: 2 wins, 1 pin and 1 loss give sl 50 and 50 on
            // the visit side.
            requireView().findViewById<View>(R.id.lsVsHistorySL).findViewById<TextView>(R.id.tvVisit).text = (100 - calcHomeVS.sl).toString()
            requireView().findViewById<View>(R.id.lsVsHistorySL).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = calcHomeVS.sl
                valueVisit = 100 - calcHomeVS.sl
            }


            // Averages per match over the trimmed rows, or 0 when no rows remain. Example: j 7 and
            // s 3 over 5 rows give 1.4 and 0.6.
            val homeJQ = if (homeFilterData.isNotEmpty()) calcHomeVS.j / homeFilterData.size.toFloat() else 0f
            val homeSQ = if (homeFilterData.isNotEmpty()) calcHomeVS.s / homeFilterData.size.toFloat() else 0f

            requireView().findViewById<View>(R.id.lsVsHistoryJQ).findViewById<TextView>(R.id.tvName).text = getString(R.string.goal)
            requireView().findViewById<View>(R.id.lsVsHistoryJQ).findViewById<TextView>(R.id.tvHome).text = "${calcHomeVS.j}(${String.format("%.1f", homeJQ)})"
            requireView().findViewById<View>(R.id.lsVsHistoryJQ).findViewById<TextView>(R.id.tvVisit).text = "(${String.format("%.1f", homeSQ)})${calcHomeVS.s}"
            requireView().findViewById<View>(R.id.lsVsHistoryJQ).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = calcHomeVS.j
                valueVisit = calcHomeVS.s
            }

            // The SQ row mirrors the JQ row: s and its average on the home side, j and its average
            // on the visit side.
            requireView().findViewById<View>(R.id.lsVsHistorySQ).findViewById<TextView>(R.id.tvName).text = getString(R.string.shiqiu)
            requireView().findViewById<View>(R.id.lsVsHistorySQ).findViewById<TextView>(R.id.tvHome).text = "${calcHomeVS.s}(${String.format("%.1f", homeSQ)})"
            requireView().findViewById<View>(R.id.lsVsHistorySQ).findViewById<TextView>(R.id.tvVisit).text = "(${String.format("%.1f", homeJQ)})${calcHomeVS.j}"
            requireView().findViewById<View>(R.id.lsVsHistorySQ).findViewById<LineChartView>(R.id.lineChart).apply {
                valueHome = calcHomeVS.s
                valueVisit = calcHomeVS.j
            }
        }
    }

    /**
     * Folds rows into a CalcData from teamId's side. Index 15 is compared against the da/xiao
     * strings and index 13 against the yin/shu strings, and any other value, including null, falls
     * into zl and zou. Index 10 is the 'home-away' score and index 6 is the home team id. The
     * result is finished with calc(), so the percentages are ready on return.
     */
    private fun calcZkss(
        list: List<List<Any?>>,
        teamId: Int,
    ) : CalcData {
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val yin = getString(R.string.yin)
        val shu = getString(R.string.shu)

        val result = CalcData()
        list.forEach {
            if (it[15] == da) {
                result.dl++
            } else if (it[15] == xiao) {
                result.xl++
            } else {
                result.zl++
            }

            if (it[13] == yin) {
                result.ywin++
            } else if (it[13] == shu) {
                result.ylose++
            } else {
                result.zou++
            }

            // The score must be 'a-b' with integer parts. A missing '-' or a non-numeric part
            // throws, and the exception ends the whole calculation.
            val score = (it[10] as String).split("-")
            val homeScore = score[0].toInt()
            val awayScore = score[1].toInt()

            val homeId = (it[6] as Double).toInt()

            // Any row where teamId is not the home team is counted as if teamId were away, so a
            // row involving neither team still adds to the totals. Example: '3-1' with teamId away
            // adds 1 to j, 3 to s and one lose.
            if (homeId == teamId) {
                result.j += homeScore
                result.s += awayScore
                if (homeScore > awayScore) {
                    result.win++
                } else if (homeScore < awayScore) {
                    result.lose++
                } else {
                    result.pin++
                }
            } else {
                result.j += awayScore
                result.s += homeScore
                if (awayScore > homeScore) {
                    result.win++
                } else if (awayScore < homeScore) {
                    result.lose++
                } else {
                    result.pin++
                }
            }
        }
        result.calc()
        return result
    }
}
