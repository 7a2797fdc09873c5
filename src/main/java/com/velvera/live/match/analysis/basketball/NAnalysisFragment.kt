/*
 * Renders the analysis page for one basketball match from the history lists that IndexViewModel
 * publishes. Five cards cover head-to-head meetings, each team's recent results,
 * half-time/full-time combinations, winning-margin bands and a results summary.
 * onContentViewCreated subscribes to viewModel.analysisData, requests the data, and passes each
 * result to the five update functions. Those functions show or hide their cards and register click
 * handlers that recompute from the same captured data. Lists are narrowed by zkssHome, whose mode
 * comes from a card's checkboxes, and some cards then keep only the first 10 or 20 rows. Rows are
 * untyped lists read by position: index 2 is compared with competitionId, 7 and 9 hold team ids as
 * Double, 11 and 13 hold "a-b" scores whose first number the code reads as the column-7 side's,
 * and 16 and 18 are compared with result strings.
 */
package com.velvera.live.match.analysis.basketball

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.AnalysisBqcData
import com.velvera.live.entity.AnalysisHistory
import com.velvera.live.match.index.IndexViewModel
import com.velvera.live.room.RoomActivity
import kotlinx.android.synthetic.main.fragment_match_detail_basketball_analysis_new.*
import kotlin.math.abs
import kotlin.math.min

class NAnalysisFragment : BaseFragment<IndexViewModel>() {

    /**
     * Each of these reads one property of the host activity on first access and caches it. If the
     * host is not a RoomActivity, the value is null.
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

    private val bqcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentBqcAdapterClosure2)
    private val sfcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentSfcAdapterClosure2)

    /**
     * Built once on first use with the home team's id and reused on every recompute;
     * updateHistoryHome only reassigns this same instance and replaces its data. The away adapter
     * below takes awayId.
     */
    private val historyHomeAdapter by lazy { AnalysisHistoryAdapter(7, homeId.toInt()) }
    private val historyAwayAdapter by lazy { AnalysisHistoryAdapter(7, awayId.toInt()) }
    private val vsAdapter: AnalysisVSAdapter by lazy(NAnalysisFragmentVsAdapterClosure2)

    /**
     * 统计半全场结果与 key 相同的场次数
     * @param key 上半场胜负:全场胜负
     * @param indexResult 球队所在列（7 主队，9 客队）
     * @param home 主队id?客队id？
     */
    private fun getBqcHA(history: List<List<Any>>, key: String, indexResult: Int, home: Int): Int {
        // Only rows whose indexResult column holds the id home are considered. For each, the
        // half-time score at index 13 and the full-time score at index 11 each become the win, pin
        // or lose string from that team's side, and the row counts when halfResult followed by
        // result1 equals key. Example: indexResult 9, half "50-48", full "95-101" gives lose then
        // win, so the row counts only for a key equal to lose+win.
        var result = 0
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        history.forEach {
            val halfScore = (it[13] as String).split("-")
            val score = (it[11] as String).split("-")
            // The team columns arrive as Double and are truncated with toInt before comparison, so
            // 1234.0 compares equal to 1234.
            val selectTeam = (it[indexResult] as Double).toInt()
            var halfResult = ""
            var result1 = ""
            if (selectTeam == home) { // 是这个队
                result1 = if (indexResult == 7) {
                    // For column 7 the first number is the team's, so a higher first number means
                    // win; the column-9 branch mirrors every comparison. Level scores give pin in
                    // both branches.
                    halfResult = if (halfScore[0].toInt() > halfScore[1].toInt()) {
                        win
                    } else if (halfScore[0].toInt() < halfScore[1].toInt()) {
                        lose
                    } else {
                        pin
                    }
                    if (score[0].toInt() > score[1].toInt()) {
                        win
                    } else if (score[0].toInt() < score[1].toInt()) {
                        lose
                    } else {
                        pin
                    }
                } else if (indexResult == 9) {
                    halfResult = if (halfScore[0].toInt() < halfScore[1].toInt()) {
                        win
                    } else if (halfScore[0].toInt() > halfScore[1].toInt()) {
                        lose
                    } else {
                        pin
                    }
                    if (score[0].toInt() < score[1].toInt()) {
                        win
                    } else if (score[0].toInt() > score[1].toInt()) {
                        lose
                    } else {
                        pin
                    }
                } else {
                    ""
                }
                if (key == halfResult + result1) { // 如果区域满足了
                    result++ // 需要满足的数量
                }
            }
        }
        return result
    }

    /**
     * 统计净胜分落在 key 范围内的场次数
     * @param key 净胜的区域
     * @param indexResult 球队所在列（7 主队，9 客队）
     * @param home 主队id?客队id？
     * @param isWinLose 普通总的范围（主-客/客-主）
     */
    private fun getSfcHA(
        history: List<List<Any>>,
        key: String,
        indexResult: Int,
        home: Int,
        isWinLose: Int
    ): Int {  // [1-5, 6-10, 11-15, 16-20, 21-25, 26-10000]
        // Parses key "low-high" into an inclusive range and counts the rows whose indexResult
        // column holds home and whose full-time margin from index 11 falls inside it. For column
        // 7, isWinLose 1 keeps the sign, so a loss gives a negative margin that never fits a band;
        // any other value compares the absolute margin. For column 9 the margin is second minus
        // first and its sign is dropped whatever isWinLose is. Example key "6-10", score "88-95":
        // column 9 gives 7 and counts; column 7 gives -7 and is skipped with isWinLose 1, or
        // counts with 2.
        var result = 0
        val limit = key.split("-")
        // Both bounds are inclusive, because a row is rejected only when its margin is strictly
        // below first or strictly above second; a margin of 0 fits none of the bands, which start
        // at 1.
        val range = limit[0].toInt() to limit[1].toInt() // 范围
        history.forEach {
            val halfScore = (it[11] as String).split("-")
            val selectTeam = (it[indexResult] as Double).toInt()
            if (selectTeam == home) { // 是这个队
                if (indexResult == 7) {
                    val diff = halfScore[0].toInt() - halfScore[1].toInt()
                    if (isWinLose == 1) { // 主-客 正负
                        if (range.first > diff || range.second < diff)
                            return@forEach
                    } else { // 绝对值
                        val absDiff = abs(diff)
                        if (range.first > absDiff || range.second < absDiff)
                            return@forEach
                    }
                } else if (indexResult == 9) {
                    val diff = halfScore[1].toInt() - halfScore[0].toInt()
                    if (diff > 0) {
                        if (range.first > diff || range.second < diff)
                            return@forEach
                    } else {
                        val absDiff = abs(diff)
                        if (range.first > absDiff || range.second < absDiff)
                            return@forEach
                    }
                } else {
                    return@forEach
                }
                // Reached only when no range check returned early, so each row adds at most one.
                result++ // 需要满足的数量
            }
        }
        return result
    }

    /**
     * 半全场
     */
    private fun updateBqc(analysisData: AnalysisHistory?) {
        // The table compares both teams, so the card is hidden when the data is null or either
        // team list is null or empty.
        if (analysisData == null || analysisData.home.isNullOrEmpty() || analysisData.away.isNullOrEmpty()) {
            cvBqc.gone()
            return
        }
        cvBqc.visible()
        homeBqcLogo.load(homeLogo)
        tvBqcHome.text = homeName
        tvBqcAway.text = awayName
        awayBqcLogo.load(awayLogo)
        // bqcAdapter is a single lazily built instance; each recompute only replaces its rows
        // through setData.
        recyclerBqc.adapter = bqcAdapter
        // The first fill runs before any listener is registered and uses whatever checkbox and
        // radio states the views currently hold.
        updateBqcTzkTss(analysisData)
        // 注册点击事件
        var isZK = cvBqcTzk.isChecked
        // The listener flips a captured copy of the checked state, writes it to the view and then
        // recomputes. updateBqcTzkTss reads isChecked itself, so the write must come first. A
        // later call to updateBqc replaces this handler, because setOnClickListener keeps one
        // listener per view.
        cvBqcTzk.setOnClickListener {
            isZK = !isZK
            cvBqcTzk.isChecked = isZK
            updateBqcTzkTss(analysisData)
        }
        var isSS = cvBqcTss.isChecked
        cvBqcTss.setOnClickListener {
            isSS = !isSS
            cvBqcTss.isChecked = isSS
            updateBqcTzkTss(analysisData)
        }
        // The radio buttons only trigger a recompute; updateBqcHomeAway reads which of them is
        // checked.
        rbBqcTen.setOnClickListener {
            updateBqcTzkTss(analysisData)
        }
        rbBqcTwenty.setOnClickListener {
            updateBqcTzkTss(analysisData)
        }
    }

    private fun updateBqcHomeAway(dataHome: List<List<Any>>, dataAway: List<List<Any>>) {
        val indexStart = 0
        // If neither radio button is checked, the limit falls back to 10 rows.
        val indexEnd = if (rbBqcTen.isChecked) 10
        else if (rbBqcTwenty.isChecked) 20
        else 10
        // min keeps the end index within bounds: with 4 rows and a limit of 10, the view covers
        // rows 0 to 3. The views sit over the fresh lists that zkssHome builds.
        val subListHome = dataHome.subList(indexStart, min(dataHome.size, indexEnd))
        val subListAway = dataAway.subList(indexStart, min(dataAway.size, indexEnd))
        // Counts how many of the home team's rows list it in column 7 and in column 9. For
        // example, 6 and 4 display as 6, 4 and a total of 10 next to the zhu, ke and zong labels.
        var indexResultHomeCount = 0
        var indexResultAwayCount = 0
        subListHome.forEach {
            val selectTeam1 = (it[7] as Double).toInt()
            val selectTeam2 = (it[9] as Double).toInt()
            if (selectTeam1 == homeId.toInt()) {
                indexResultHomeCount++
            }
            if (selectTeam2 == homeId.toInt()) {
                indexResultAwayCount++
            }
        }

        val zhu = getString(R.string.zhu)
        val ke = getString(R.string.ke)
        val zong = getString(R.string.zong)
        tvBqcHome1.text =
            "$zhu($indexResultHomeCount)"
        tvBqcHome2.text =
            "$ke($indexResultAwayCount)"
        tvBqcHome3.text =
            "$zong(${indexResultHomeCount + indexResultAwayCount})"
        // The same counters are reset and reused for the away team's list, which is judged against
        // awayId.
        indexResultHomeCount = 0
        indexResultAwayCount = 0
        subListAway.forEach {
            val selectTeam1 = (it[7] as Double).toInt()
            val selectTeam2 = (it[9] as Double).toInt()
            if (selectTeam1 == awayId.toInt()) {
                indexResultHomeCount++
            }
            if (selectTeam2 == awayId.toInt()) {
                indexResultAwayCount++
            }
        }
        tvBqcAway1.text =
            "$zhu($indexResultHomeCount)"
        tvBqcAway2.text =
            "$ke($indexResultAwayCount)"
        tvBqcAway3.text =
            "$zong(${indexResultHomeCount + indexResultAwayCount})"
        // Each of the six resource keys becomes one table row, built from four getBqcHA calls:
        // column-7, column-9 and total counts for each team. Because getBqcHA compares key with a
        // concatenation, a row can match only if the resource text equals two of the win, pin and
        // lose strings joined together.
        val item = listOf<String>(
            getString(R.string.ss),
            getString(R.string.sf),
            getString(R.string.ps),
            getString(R.string.pf),
            getString(R.string.fs),
            getString(R.string.ff)
        ).map {
            AnalysisBqcData().apply {
                key = it
                home1 = getBqcHA(subListHome, it, 7, homeId.toInt())
                home2 = getBqcHA(subListHome, it, 9, homeId.toInt())
                home3 = home1 + home2
                away1 = getBqcHA(subListAway, it, 7, awayId.toInt())
                away2 = getBqcHA(subListAway, it, 9, awayId.toInt())
                away3 = away1 + away2
            }
        }
        bqcAdapter.setData(item)
    }

    private fun updateBqcTzkTss(analysisData: AnalysisHistory) {
        val isZK = cvBqcTzk.isChecked
        val isSS = cvBqcTss.isChecked
        // The checkboxes map onto zkssHome modes: both checked gives 3, cvBqcTzk alone gives 1,
        // cvBqcTss alone gives 2, and neither gives 0. Both teams' lists are filtered with the
        // same mode.
        val type = if (isZK && isSS) {
            3
        } else if (isZK) {
            1
        } else if (isSS) {
            2
        } else {
            0
        }
        updateBqcHomeAway(
            zkssHome(type, analysisData.home),
            zkssHome(type, analysisData.away)
        )
    }

    private fun updateHistory(analysisData: AnalysisHistory?) {
        // This card hides only for null data. Empty team lists still show it, with zero rows.
        if (analysisData == null) {
            cvHistory.gone()
            return
        }
        cvHistory.visible()

        homeHistoryLogo.load(homeLogo)
        awayHistoryLogo.load(awayLogo)

        // The home and away panels have separate checkboxes and radio groups, so each listener
        // recomputes only its own side.
        var isZKHome = cvHistoryTzk.isChecked
        cvHistoryTzk.setOnClickListener {
            isZKHome = !isZKHome
            cvHistoryTzk.isChecked = isZKHome
            updateHistoryHome(analysisData)
        }
        var isSSHome = cvHistoryTss.isChecked
        cvHistoryTss.setOnClickListener {
            isSSHome = !isSSHome
            cvHistoryTss.isChecked = isSSHome
            updateHistoryHome(analysisData)
        }
        rbHistoryTen.setOnClickListener {
            updateHistoryHome(analysisData)
        }

        rbHistoryTwenty.setOnClickListener {
            updateHistoryHome(analysisData)
        }

        var isZKAway = cvHistoryAwayTzk.isChecked
        cvHistoryAwayTzk.setOnClickListener {
            isZKAway = !isZKAway
            cvHistoryAwayTzk.isChecked = isZKAway
            updateHistoryAway(analysisData)
        }
        var isSSAway = cvHistoryAwayTss.isChecked
        cvHistoryAwayTss.setOnClickListener {
            isSSAway = !isSSAway
            cvHistoryAwayTss.isChecked = isSSAway
            updateHistoryAway(analysisData)
        }
        rbHistoryAwayTen.setOnClickListener {
            updateHistoryAway(analysisData)
        }
        rbHistoryAwayTwenty.setOnClickListener {
            updateHistoryAway(analysisData)
        }

        // Both panels are filled once here with the current control states; later changes arrive
        // through the listeners.
        updateHistoryHome(analysisData)
        updateHistoryAway(analysisData)
    }

    private fun updateHistoryAway(analysisData: AnalysisHistory) {
        val isZK = cvHistoryAwayTzk.isChecked
        val isSS = cvHistoryAwayTss.isChecked
        // Uses the same checkbox-to-mode mapping as the half/full card, read from the away panel's
        // controls.
        val type = if (isZK && isSS) {
            3
        } else if (isZK) {
            1
        } else if (isSS) {
            2
        } else {
            0
        }
        val choice = if (rbHistoryAwayTen.isChecked) 10
        else if (rbHistoryAwayTwenty.isChecked) 20
        else 10
        // zkssHome compares against the current match's homeId, awayId and competitionId in each
        // filtering mode, here applied to the away team's history list.
        val data = zkssHome(type, analysisData.away)
        val subList = data.subList(0, min(data.size, choice))
        rvAwayHistory.adapter = historyAwayAdapter
        historyAwayAdapter.data = subList
        val chang = getString(R.string.chang)
        // Shows the truncated size; for example, 20 available rows with 10 selected display as 10
        // followed by the chang string.
        tvAwayHistoryCC.text =
            "${subList.size}$chang"

        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val dan = getString(R.string.dan)
        val shuang = getString(R.string.shuang)
        // These are three-way tallies. Index 18 is matched against da, then xiao, with anything
        // else going to daxiaozhouCount. Index 16 is matched against yin, then shu, with the rest
        // going to zhouCount. Each row therefore adds exactly one to each group.
        var yinCount = 0
        var shuCount = 0
        var zhouCount = 0
        var daCount = 0
        var xiaoCount = 0
        var daxiaozhouCount = 0

        var dan1Count = 0
        var dan2Count = 0
        var teamHome = 0
        var teamAway = 0
        var pinCount = 0
        subList.forEach {
            if (it[18] == da) {
                daCount++
            } else if (it[18] == xiao) {
                xiaoCount++
            } else {
                daxiaozhouCount++
            }
            if (it[16] == yin) {
                yinCount++
            } else if (it[16] == shu) {
                shuCount++
            } else {
                zhouCount++
            }

            // Odd point totals go to dan1Count and even totals to dan2Count; for example, 101-96
            // sums to 197 and is odd.
            val score = (it[11] as String).split("-")
            val scoreSum = score[0].toInt() + score[1].toInt()
            if (scoreSum % 2 == 0) {
                dan2Count++
            } else {
                dan1Count++
            }

            // Results are read from the away team's side. When it sits in column 7, the first
            // score is its own; otherwise the second is. Column 7 equal to awayId with "99-90"
            // adds to teamHome, "90-99" adds to teamAway, and a level score adds to pinCount.
            val selectTeam = (it[7] as Double).toInt()
            if (selectTeam == awayId.toInt()) {// 是主队
                if (score[0].toInt() > score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() < score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            } else { // 客
                if (score[0].toInt() < score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() > score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            }
        }
        // Percentages are truncated toward zero: 2 of 3 gives 66. An empty list divides 0f by 0,
        // giving NaN, which toInt turns into 0, so the cards then show 0%.
        val yinRate = (yinCount.toFloat() / (yinCount + shuCount + zhouCount) * 100).toInt()
        val daRate = (daCount.toFloat() / (daCount + xiaoCount + daxiaozhouCount) * 100).toInt()
        val danRate = (dan1Count.toFloat() / (dan1Count + dan2Count) * 100).toInt()
        alAwayHistoryJS.setTitle(getString(R.string.winRate))
        // The rate counts ties in the denominator: 6 wins, 1 tie and 3 losses give 60%.
        alAwayHistoryJS.setScore("${(teamHome.toFloat() / (teamHome + teamAway + pinCount) * 100).toInt()}%")
        alAwayHistoryJS.setBottom("$teamHome $win $pinCount $pin $teamAway $lose")

        alAwayHistorySL.setTitle(getString(R.string.yinRate))
        alAwayHistorySL.setScore("${yinRate.toInt()}%")
        alAwayHistorySL.setBottom("${yinCount} $yin $zhouCount $zhou ${shuCount} $shu")

        alAwayHistoryYL.setTitle(getString(R.string.daRate))
        alAwayHistoryYL.setScore("${daRate.toInt()}%")
        alAwayHistoryYL.setBottom("${daCount} $da $daxiaozhouCount $zhou $xiaoCount $xiao")

        alAwayHistoryDL.setTitle(getString(R.string.danRate))
        alAwayHistoryDL.setScore("${danRate.toInt()}%")
        alAwayHistoryDL.setBottom("${dan1Count} $dan ${dan2Count} $shuang")
    }

    /**
     * Mirrors updateHistoryAway for the home panel. It reads cvHistoryTzk, cvHistoryTss and the
     * rbHistory radio buttons, filters analysisData.home and judges each row against homeId.
     */
    private fun updateHistoryHome(analysisData: AnalysisHistory) {
        val isZK = cvHistoryTzk.isChecked
        val isSS = cvHistoryTss.isChecked
        val type = if (isZK && isSS) {
            3
        } else if (isZK) {
            1
        } else if (isSS) {
            2
        } else {
            0
        }
        val choice = if (rbHistoryTen.isChecked) 10
        else if (rbHistoryTwenty.isChecked) 20
        else 10
        val data = zkssHome(type, analysisData.home)
        val subList = data.subList(0, min(data.size, choice))

        rvHomeHistory.adapter = historyHomeAdapter
        historyHomeAdapter.data = subList

        val chang = getString(R.string.chang)
        tvHomeHistoryCC.text =
            "${subList.size}$chang"

        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val dan = getString(R.string.dan)
        val shuang = getString(R.string.shuang)
        var yinCount = 0
        var shuCount = 0
        var zhouCount = 0
        var daCount = 0
        var xiaoCount = 0
        var daxiaozhouCount = 0

        var dan1Count = 0
        var dan2Count = 0
        var teamHome = 0
        var teamAway = 0
        var pinCount = 0
        subList.forEach {
            if (it[18] == da) {
                daCount++
            } else if (it[18] == xiao) {
                xiaoCount++
            } else {
                daxiaozhouCount++
            }
            if (it[16] == yin) {
                yinCount++
            } else if (it[16] == shu) {
                shuCount++
            } else {
                zhouCount++
            }

            val score = (it[11] as String).split("-")
            val scoreSum = score[0].toInt() + score[1].toInt()
            if (scoreSum % 2 == 0) {
                dan2Count++
            } else {
                dan1Count++
            }

            val selectTeam = (it[7] as Double).toInt()
            // When the home team is in column 7, the first score is its own; any other row is read
            // with the second score as the team's.
            if (selectTeam == homeId.toInt()) {// 是主队
                if (score[0].toInt() > score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() < score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            } else { // 客
                if (score[0].toInt() < score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() > score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            }
        }
        val yinRate = (yinCount.toFloat() / (yinCount + shuCount + zhouCount) * 100).toInt()
        val daRate = (daCount.toFloat() / (daCount + xiaoCount + daxiaozhouCount) * 100).toInt()
        val danRate = (dan1Count.toFloat() / (dan1Count + dan2Count) * 100).toInt()

        alHomeHistoryJS.setTitle(getString(R.string.winRate))
        alHomeHistoryJS.setScore("${(teamHome.toFloat() / (teamHome + teamAway + pinCount) * 100).toInt()}%")
        alHomeHistoryJS.setBottom("$teamHome $win $pinCount $pin $teamAway $lose")

        alHomeHistorySL.setTitle(getString(R.string.yinRate))
        alHomeHistorySL.setScore("${yinRate.toInt()}%")
        alHomeHistorySL.setBottom("${yinCount} $yin $zhouCount $zhou ${shuCount} $shu")

        alHomeHistoryYL.setTitle(getString(R.string.daRate))
        alHomeHistoryYL.setScore("${daRate.toInt()}%")
        alHomeHistoryYL.setBottom("${daCount} $da $daxiaozhouCount $zhou $xiaoCount $xiao")

        alHomeHistoryDL.setTitle(getString(R.string.danRate))
        alHomeHistoryDL.setScore("${danRate.toInt()}%")
        alHomeHistoryDL.setBottom("${dan1Count} $dan ${dan2Count} $shuang")
    }

    private fun updateHistoryVs(analysisData: AnalysisHistory?) {
        // Hidden when there are no head-to-head rows. The non-empty check also lets
        // updateHistoryVsData use vs!! and divide by its size.
        if (analysisData == null || analysisData.vs.isNullOrEmpty()) {
            cvHistoryVsCard.gone()
            return
        }
        cvHistoryVsCard.visible()
        homeHistoryVsLogo.load(homeLogo)
        imgHomeLogo.load(homeLogo)
        imgAwayLogo.load(awayLogo)

        // This card has one checkbox, so the filter is either mode 1 or no filtering.
        var isZK = cvHistoryVsTzk.isChecked
        cvHistoryVsTzk.setOnClickListener {
            isZK = !isZK
            cvHistoryVsTzk.isChecked = isZK
            updateHistoryVsData(analysisData)
        }
        rbHistoryVsTen.setOnClickListener {
            updateHistoryVsData(analysisData)
        }
        rbHistoryVsTwenty.setOnClickListener {
            updateHistoryVsData(analysisData)
        }
        updateHistoryVsData(analysisData)
    }

    private fun updateHistoryVsData(analysisData: AnalysisHistory) {
        val isZK = cvHistoryVsTzk.isChecked
        val type = if (isZK) {
            1
        } else {
            0
        }

        val choice = if (rbHistoryVsTen.isChecked) 10
        else if (rbHistoryVsTwenty.isChecked) 20
        else 10
        // Mode 1 keeps only meetings where the current home team was in column 7 and the current
        // away team in column 9.
        val data = zkssHome(type, analysisData.vs)
        val subList = data.subList(0, min(data.size, choice))

        cvHistoryVsList.adapter = vsAdapter
        vsAdapter.data = subList

        val chang = getString(R.string.chang)
        tvVSCC.text =
            "${subList.size}$chang"

        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val dan = getString(R.string.dan)
        val shuang = getString(R.string.shuang)
        val changjun = getString(R.string.changjun)
        val fen = getString(R.string.fen)
        val gong = getString(R.string.gong)

        var yinCount = 0
        var shuCount = 0
        var zhouCount = 0
        var daCount = 0
        var xiaoCount = 0
        var daxiaozhouCount = 0

        var dan1Count = 0
        var dan2Count = 0
        var teamHome = 0
        var teamAway = 0
        var pinCount = 0
        subList.forEach {
            if (it[18] == da) {
                daCount++
            } else if (it[18] == xiao) {
                xiaoCount++
            } else {
                daxiaozhouCount++
            }
            if (it[16] == yin) {
                yinCount++
            } else if (it[16] == shu) {
                shuCount++
            } else {
                zhouCount++
            }

            val score = (it[11] as String).split("-")
            val scoreSum = score[0].toInt() + score[1].toInt()
            if (scoreSum % 2 == 0) {
                dan2Count++
            } else {
                dan1Count++
            }

            val selectTeam = (it[7] as Double).toInt()
            // teamHome and teamAway count wins for the current home and away teams, and ties go to
            // pinCount.
            if (selectTeam == homeId.toInt()) {// 是主队
                if (score[0].toInt() > score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() < score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            } else { // 客
                if (score[0].toInt() < score[1].toInt()) { // 胜
                    teamHome++
                } else if (score[0].toInt() > score[1].toInt()) { // 负
                    teamAway++
                } else { // 平
                    pinCount++
                }
            }
        }
        // Ties are left out, so the bar's maximum is the number of decided games and its progress
        // is home wins: 6 home wins, 3 away wins and 1 tie give a maximum of 9 and progress of 6.
        val allBattle = teamHome + teamAway
        val yinRate = (yinCount.toFloat() / (yinCount + zhouCount + shuCount) * 100).toInt()
        val daRate = (daCount.toFloat() / (daCount + xiaoCount + daxiaozhouCount) * 100).toInt()
        tvAllNum.text = "$gong${subList.size}$chang"
        tvHomeWin.text =
            "$teamHome{$win}"
        tvAwayWin.text =
            "$teamAway{$win}"
        pbWinLose.max = allBattle
        pbWinLose.progress = teamHome

        // The point averages use the whole vs list rather than subList, so they do not follow the
        // checkbox or row limit. vs is non-empty here, so allNum is at least 1 and the !! holds.
        // Example: 3 meetings totalling 310 home points show 103 after truncation.
        val allNum = analysisData.vs?.size ?: 1
        var allHomeGrade = 0 // 主队总进球
        var allAwayGrade = 0 // 客队总进球
        analysisData.vs!!.forEach {
            val score = (it[11] as String).split("-")

            val selectTeam = (it[7] as Double).toInt()
            if (selectTeam == homeId.toInt()) {// 是主队
                allHomeGrade += score[0].toInt()
                allAwayGrade += score[1].toInt()
            } else {
                allHomeGrade += score[1].toInt()
                allAwayGrade += score[0].toInt()
            }
        }
        tvAllHomePj.text = "$changjun${(allHomeGrade.toFloat() / allNum).toInt()}$fen"
        tvAllAwayPj.text = "$changjun${(allAwayGrade.toFloat() / allNum).toInt()}$fen"

        // Computed like the other rates: the odd-total share of the truncated list, with an empty
        // list giving 0.
        val dan1Rate = (dan1Count.toFloat() / (dan1Count + dan2Count) * 100).toInt()
        alVsHistoryJS.setTitle(getString(R.string.winRate))
        alVsHistoryJS.setScore("${(teamHome.toFloat() / (teamHome + teamAway + pinCount) * 100).toInt()}%")
        alVsHistoryJS.setBottom("$teamHome $win $pinCount $pin $teamAway $lose")

        alVsHistorySL.setTitle(getString(R.string.yinRate))
        alVsHistorySL.setScore("${yinRate.toInt()}%")
        alVsHistorySL.setBottom("${yinCount} $yin $zhouCount $zhou ${shuCount} $shu")

        alVsHistoryYL.setTitle(getString(R.string.daRate))
        alVsHistoryYL.setScore("${daRate.toInt()}%")
        alVsHistoryYL.setBottom("${daCount} $da $daxiaozhouCount $zhou $xiaoCount $xiao")

        alVsHistoryDL.setTitle(getString(R.string.danRate))
        alVsHistoryDL.setScore("${dan1Rate.toInt()}%")
        alVsHistoryDL.setBottom("${dan1Count} $dan ${dan2Count} $shuang")
    }

    private fun updateSfc(analysisData: AnalysisHistory?) {
        // Uses the same visibility rule as the half/full card: both team lists must be non-empty.
        if (analysisData == null || analysisData.home.isNullOrEmpty() || analysisData.away.isNullOrEmpty()) {
            cvSFC.gone()
            return
        }
        cvSFC.visible()
        homeScfLogo.load(homeLogo)
        tvSfcHome.text = homeName
        tvSfcAway.text = awayName
        awaySfcLogo.load(awayLogo)
        // 注册点击事件
        var isZK = cvSfcTzk.isChecked
        // Toggling the checkbox recomputes both teams' margin tables with the new filter mode.
        cvSfcTzk.setOnClickListener {
            isZK = !isZK
            cvSfcTzk.isChecked = isZK
            updateSfcHomeAway(analysisData)
        }
        rbSfcTen.setOnClickListener {
            updateSfcHomeAway(analysisData)
        }
        rbSfcTwenty.setOnClickListener {
            updateSfcHomeAway(analysisData)
        }
        updateSfcHomeAway(analysisData)
    }

    private fun updateSfcHomeAway(analysisData: AnalysisHistory) {
        val isZK = cvSfcTzk.isChecked
        val type = if (isZK) {
            1
        } else {
            0
        }
        val dataHome = zkssHome(type, analysisData.home)
        val dataAway = zkssHome(type, analysisData.away)

        // Here the radio buttons choose isWinLose for getSfcHA rather than a row limit. rbSfcTen
        // gives 1 (signed margin for column-7 rows), rbSfcTwenty gives 2 (absolute margin), and
        // neither gives 1. The full filtered lists are used without truncation.
        val isWinLose =
            if (rbSfcTen.isChecked) 1
            else if (rbSfcTwenty.isChecked) 2
            else 1
        // Counts how often each team appears in column 7 and column 9, as in the half/full card,
        // over the untruncated lists.
        var indexResult1Count = 0
        var indexResult2Count = 0
        dataHome.forEach {
            val selectTeam1 = (it[7] as Double).toInt()
            val selectTeam2 = (it[9] as Double).toInt()
            if (selectTeam1 == homeId.toInt()) {
                indexResult1Count++
            }
            if (selectTeam2 == homeId.toInt()) {
                indexResult2Count++
            }
        }
        val zhu = getString(R.string.zhu)
        val ke = getString(R.string.ke)
        val zong = getString(R.string.zong)
        tvSfcHome1.text =
            "$zhu($indexResult1Count)"
        tvSfcHome2.text =
            "$ke($indexResult2Count)"
        tvSfcHome3.text =
            "$zong(${indexResult1Count + indexResult2Count})"

        indexResult1Count = 0
        indexResult2Count = 0
        dataAway.forEach {
            val selectTeam1 = (it[7] as Double).toInt()
            val selectTeam2 = (it[9] as Double).toInt()
            if (selectTeam1 == awayId.toInt()) {
                indexResult1Count++
            }
            if (selectTeam2 == awayId.toInt()) {
                indexResult2Count++
            }
        }
        tvSfcAway1.text =
            "$zhu($indexResult1Count)"
        tvSfcAway2.text =
            "$ke($indexResult2Count)"
        tvSfcAway3.text =
            "$zong(${indexResult1Count + indexResult2Count})"

        // These are six inclusive bands, each passed unchanged to getSfcHA. Only the displayed key
        // of the last band is rewritten, as 26+.
        val item = listOf<String>("1-5", "6-10", "11-15", "16-20", "21-25", "26-10000").map {
            AnalysisBqcData().apply {
                key = if (it == "26-10000") "26+" else it
                home1 = getSfcHA(dataHome, it, 7, homeId.toInt(), isWinLose)
                home2 = getSfcHA(dataHome, it, 9, homeId.toInt(), isWinLose)
                home3 = home1 + home2
                away1 = getSfcHA(dataAway, it, 7, awayId.toInt(), isWinLose)
                away2 = getSfcHA(dataAway, it, 9, awayId.toInt(), isWinLose)
                away3 = away1 + away2
            }
        }
        recyclerSfc.adapter = sfcAdapter
        sfcAdapter.setData(item)
    }

    /**
     * 赛果汇总
     */
    private fun updateSummary(analysisData: AnalysisHistory?) {
        // Needs head-to-head rows. Being non-empty also keeps allNum and recentMapStatusNum at 1
        // or more.
        if (analysisData == null || analysisData.vs.isNullOrEmpty()) {
            cvSummary.gone()
            return
        }
        cvSummary.visible()
        homeSummaryLogo.load(homeLogo)
        tvSummaryHome.text = homeName
        tvSummaryAway.text = awayName
        awaySummaryLogo.load(awayLogo)

        var homeSuccess = 0 // 主胜
        var awaySuccess = 0 // 客胜
        var homeTotalGoals = 0 // 主队总进球数
        var awayTotalGoals = 0 // 客队总进球数
        // 最近10场
        var recentHomeGoals = 0
        var recentAwayGoals = 0
        // Every vs row is read here, with no checkbox filter or row limit.
        analysisData.vs?.forEach {
            val score = (it[11] as String).split("-")
            val isHome = (it[7] as Double).toInt() == homeId.toInt() // 是主队
            // A row won by the current home team counts toward homeSuccess, and every other row,
            // ties included, counts toward awaySuccess. Each row therefore adds exactly one to the
            // running total.
            if (if (isHome) score[0].toInt() > score[1].toInt() else score[0].toInt() < score[1].toInt()) { // 胜
                homeSuccess++
            } else { // 客胜
                awaySuccess++
            }
            // Points are credited by orientation: when the home team is in column 7, the first
            // number is its own; otherwise the second is.
            if (isHome) {
                homeTotalGoals += score[0].toInt()
                awayTotalGoals += score[1].toInt()
            } else {
                homeTotalGoals += score[1].toInt()
                awayTotalGoals += score[0].toInt()
            }
            // 选择最近10场
            if (homeSuccess + awaySuccess <= 10) {
                if (isHome) {
                    recentHomeGoals += score[0].toInt()
                    recentAwayGoals += score[1].toInt()
                } else {
                    recentHomeGoals += score[1].toInt()
                    recentAwayGoals += score[0].toInt()
                }
            }
        }
        val win = getString(R.string.win)
        val lose = getString(R.string.lose)
        tvHomeSf.text = "${homeSuccess}${win}${awaySuccess}${lose}"
        // The away line swaps the same two counts, and awaySuccess includes ties.
        tvAwaySf.text = "${awaySuccess}${win}${homeSuccess}${lose}"

        val allNum = analysisData.vs?.size ?: 1
        // The away side shows the complement: 7 home wins out of 12 rows give 58% and 42%.
        val homeSuccessRate = (homeSuccess.toFloat() / (homeSuccess + awaySuccess) * 100).toInt()
        tvSumHomeSL.text = "$homeSuccessRate%"
        tvSumAwaySL.text = "${100 - homeSuccessRate}%"
        // Average points per meeting over every vs row, truncated to an integer.
        tvHomeCydf.text = (homeTotalGoals.toFloat() / allNum).toInt().toString()
        tvAwayCydf.text = (awayTotalGoals.toFloat() / allNum).toInt().toString()
        // 均场进球
        val recentGameNum = homeSuccess + awaySuccess
        // The divisor is the number of rows actually summed: 14 rows give 10, and 6 rows give 6.
        val recentMapStatusNum =
            if (recentGameNum >= 10) 10
            else recentGameNum
        tvHomeJsc.text = (recentHomeGoals.toFloat() / recentMapStatusNum).toInt().toString()
        tvAwayJsc.text = (recentAwayGoals.toFloat() / recentMapStatusNum).toInt().toString()
    }

    /**
     * 按模式筛选比赛：1 主客队一致，2 同赛事，3 两者都满足，其他不筛选
     */
    private fun zkssHome(choice: Int, data: List<List<Any>>?): List<List<Any>> {
        // Builds a new list in input order, and a null list yields an empty one. Rows shorter than
        // 10 elements are skipped before indices 2, 7 and 9 are read. Mode 1 keeps rows with
        // homeId in column 7 and awayId in column 9. Mode 2 keeps rows whose index 2 equals
        // competitionId. Mode 3 needs both, and 0 or any other value keeps every long-enough row.
        // Example with homeId 5 and awayId 8: a row with column 7 = 8 and column 9 = 5 is dropped
        // in mode 1.
        val dataHome = mutableListOf<List<Any>>()
        data?.forEach { matchList ->
            if (matchList.size < 10) {
                return@forEach
            }
            val levelId = (matchList[2] as Double).toInt()
            val homeTeamId = (matchList[7] as Double).toInt()
            val awayTeamId = (matchList[9] as Double).toInt()
            when (choice) { // 模式调整
                1 -> { // 指定主客场
                    if (homeTeamId != homeId.toInt()
                        || awayTeamId != awayId.toInt()
                    )
                        return@forEach
                }

                2 -> { // 同级赛事
                    if (levelId != competitionId.toInt())
                        return@forEach
                }

                3 -> { // 匹配
                    if (levelId != competitionId.toInt()
                        || homeTeamId != homeId.toInt()
                        || awayTeamId != awayId.toInt()
                    )
                        return@forEach
                }
            }
            dataHome.add(matchList)
        }
        return dataHome
    }

    override fun getContentLayout(): Int =
        R.layout.fragment_match_detail_basketball_analysis_new

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // Every card and the tab bar start hidden, so nothing shows before the first result
        // arrives.
        cvSummary.gone()
        cvHistoryVsCard.gone()
        cvHistory.gone()
        cvSFC.gone()
        cvBqc.gone()
        lvBottomTab.gone()

        // Each emission re-renders all five cards from it?.result. A null result hides every card,
        // because each update function hides its card on null.
        viewModel.analysisData.observe(this, Observer {
            val analysisData = it?.result
            updateHistoryVs(analysisData)
            updateHistory(analysisData)
            updateBqc(analysisData)
            updateSfc(analysisData)
            updateSummary(analysisData)

            // tips stays true only if no card became visible, and then tvNoData is shown. Each tab
            // button is shown only while its card is visible.
            var tips = true
            if (cvHistoryVsCard.isVisible()) {
                tips = false
                rbJiFen.visible()
            } else {
                rbJiFen.gone()
            }
            if (cvSummary.isVisible()) { // 进球
                tips = false
                rbGoal.visible()
            } else {
                rbGoal.gone()
            }
            if (cvHistory.isVisible()) {
                tips = false
                rbJiaofen.visible()
            } else {
                rbJiaofen.gone()
            }
            if (cvBqc.isVisible()) {
                tips = false
                rbBanQC.visible()
            } else {
                rbBanQC.gone()
            }
            if (cvSFC.isVisible()) {
                tips = false
                rbSaichen.visible()
            } else {
                rbSaichen.gone()
            }
            if (tips) {
                tvNoData.visible()
            } else {
                tvNoData.gone()
            }
        })
        // Requests the data with the ids taken from the host activity; the result comes back
        // through the observer above.
        viewModel.getAnalysisData(matchType, matchId)

        // Handler() with no argument binds to the looper of the thread that creates it, here the
        // thread running onContentViewCreated.
        val handler = Handler()
        val runnable = Runnable {
            lvBottomTab.gone()
        }
        var lastScrollY = 0
        // Scrolling down shows the tab bar and restarts a 3000 ms timer, so the bar hides three
        // seconds after the last downward move. Upward or zero movement only records the position.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val currentScrollY = scrollView.scrollY
            if (currentScrollY - lastScrollY > 0) {
                lastScrollY = scrollView.scrollY
                lvBottomTab.visible()
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 3000)
            } else {
                lastScrollY = scrollView.scrollY
            }
        }

        // Each tab scrolls to the top of its card and does nothing while that card is hidden.
        rbGoal.setOnClickListener {
            if (cvSummary.isVisible())
                scrollView.smoothScrollTo(0, cvSummary.top)
        }
        rbJiFen.setOnClickListener {
            if (cvHistoryVsCard.isVisible())
                scrollView.smoothScrollTo(0, cvHistoryVsCard.top)
        }
        rbJiaofen.setOnClickListener {
            if (cvHistory.isVisible())
                scrollView.smoothScrollTo(0, cvHistory.top)
        }
        rbSaichen.setOnClickListener {
            if (cvSFC.isVisible())
                scrollView.smoothScrollTo(0, cvSFC.top)
        }
        rbBanQC.setOnClickListener {
            if (cvBqc.isVisible())
                scrollView.smoothScrollTo(0, cvBqc.top)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
