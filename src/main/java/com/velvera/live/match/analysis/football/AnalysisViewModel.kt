/*
 * Loads the analysis data for one football match and turns it into LiveData for the screen: the
 * match header, league-table rows, head-to-head history, recent form, and win/draw/loss and odds
 * tallies. `analysis` fetches the payload, keeps its "data" object in `data`, and reads the home,
 * away and league ids from its "info" array. It then starts the ranking, history and recent
 * builders. Each builder reads `data.value` and those id fields, so each needs a loaded payload
 * first. Match rows are JSON arrays read by position through the `getMatch*` helpers, and team and
 * league names are looked up by id in the "teams" and "matchevents" objects.
 */
package com.velvera.live.match.analysis.football

import androidx.lifecycle.MutableLiveData
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.AnalysisCount
import com.velvera.live.entity.AnalysisMatch
import org.json.JSONArray
import org.json.JSONObject
import rx.Observer

class AnalysisViewModel : BaseViewModel<Model>() {
    /**
     * Holds the payload's "data" object. It is null after a failed request or when the response
     * has no "data" key, and then every lookup below returns null or empty results.
     */
    val data: MutableLiveData<JSONObject> by lazy { MutableLiveData<JSONObject>() }
    val ranking: MutableLiveData<List<JSONObject>?> by lazy { MutableLiveData<List<JSONObject>?>() }
    val history: MutableLiveData<List<AnalysisMatch>?> by lazy { MutableLiveData<List<AnalysisMatch>?>() }
    val recent: MutableLiveData<List<AnalysisMatch>?> by lazy { MutableLiveData<List<AnalysisMatch>?>() }
    val count: MutableLiveData<AnalysisCount> by lazy { MutableLiveData<AnalysisCount>() }
    val recentCount: MutableLiveData<AnalysisCount> by lazy { MutableLiveData<AnalysisCount>() }
    /**
     * These ids are set only when the payload has an "info" array. While they are null, the
     * ranking and team filters match no rows, because `optString` never returns null.
     */
    var homeId: String? = null
    var awayId: String? = null
    var leagueId: String? = null

    /**
     * Tallies results from the tracked team's side. When `isHome` is false the scores are swapped,
     * so a row scored 1–3 counts as a win. Odds outcomes are counted by sign: positive, negative
     * or zero. An empty list returns the counts as they were constructed.
     */
    private fun getAnalysisCount(list: List<AnalysisMatch>): AnalysisCount {
        val count = AnalysisCount()
        list.forEach {
            val homeScore = if (it.isHome) it.homeScore else it.awayScore
            val awayScore = if (it.isHome) it.awayScore else it.homeScore

            if (homeScore > awayScore) {
                count.win++
            } else if (homeScore < awayScore) {
                count.fail++
            } else {
                count.draw++
            }

            val asiaResult = it.asiaResult
            if (asiaResult > 0) {
                count.asiaWin++
            } else if (asiaResult < 0) {
                count.asiaFail++
            } else {
                count.asiaDraw++
            }

            val daxiaoResult = it.daxiaoResult
            if (daxiaoResult > 0) {
                count.da++
            } else if (daxiaoResult < 0) {
                count.xiao++
            } else {
                count.zou++
            }
        }
        return count
    }

    /**
     * Hides the loading indicator on both success and error. The error path clears `data`, so
     * observers can tell a failure from a payload that is still loading.
     */
    fun analysis(sportType: Int?, matchId: String?) {
        showLoading()
        model.analysis(sportType, matchId).subscribe(object : Observer<String?> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                data.value = null
            }

            override fun onNext(str: String?) {
                hideLoading()
                val obj = JSONObject(str).optJSONObject("data")
                if (obj != null) {
                    data.value = obj
                    obj.optJSONArray("info")?.let {
                        // Reads the ids from the same positional layout as a history row: the home
                        // team at index 5, away at 6, league at 1.
                        homeId = getMatchHomeId(it)
                        awayId = getMatchAwayId(it)
                        leagueId = getMatchLeagueId(it)
                    }
                    // These calls must come after the ids are assigned, since they all filter on
                    // them. The starting view shows unfiltered head-to-head history and the home
                    // side's unfiltered recent matches.
                    loadRanking()
                    getHistory(false)

                    getRecent(true, false, false)
                } else {
                    data.value = null
                }
            }
        })
    }

    override fun createModel(): Model {
        return Model
    }

    /**
     * Returns null if no payload is loaded or the id is absent from "teams".
     */
    fun getTeam(teamId: String): JSONObject? {
        return data.value?.optJSONObject("teams")?.optJSONObject(teamId)
    }

    fun getLeague(key: String): JSONObject? {
        return data.value?.optJSONObject("matchevents")?.optJSONObject(key)
    }

    /**
     * Declared inside the view model so it can read `homeId`/`awayId` and the team and league
     * lookups. The row layout is: index 1 league id, 3 start time in seconds, 5 and 6 the home and
     * away arrays (id at 0, full-time score at 2, half-time at 3), and 7 the odds entries.
     */
    fun JSONArray.getMatch(isHome: Boolean = true): AnalysisMatch {
        val item = AnalysisMatch()
        item.time = getMatchTime(this)
        item.league = getMatchLeagueName(this)
        item.homeId = getMatchHomeId(this)
        item.homeName = getMatchHomeName(this)
        item.homeScore = getMatchScore(this, 5, 2)
        item.homeHalfScore = getMatchScore(this, 5, 3)
        item.awayId = getMatchAwayId(this)
        item.awayName = getMatchAwayName(this)
        item.awayScore = getMatchScore(this, 6, 2)
        item.awayHalfScore = getMatchScore(this, 6, 3)
        // Compared against the home team when isHome, otherwise against the away team
        item.isHome = item.homeId == if (isHome) homeId else awayId
        // Index 7 holds comma-separated odds entries; the second value of each is used
        item.asia = optJSONArray(7)?.optString(0)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0F
        item.daxiao = optJSONArray(7)?.optString(2)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0F
        return item
    }

    fun getMatchAwayId(array: JSONArray?): String? {
        return array?.optJSONArray(6)?.optString(0)
    }

    fun getMatchAwayName(array: JSONArray?): String? {
        return getMatchAwayId(array)?.let {
            getTeam(it)?.optString("name_zh")
        }
    }

    fun getMatchHomeId(array: JSONArray?): String? {
        return array?.optJSONArray(5)?.optString(0)
    }

    fun getMatchHomeName(array: JSONArray?): String? {
        return getMatchHomeId(array)?.let {
            getTeam(it)?.optString("name_zh")
        }
    }

    fun getMatchLeagueId(array: JSONArray?): String? {
        return array?.optString(1)
    }

    fun getMatchLeagueName(array: JSONArray?): String? {
        return getMatchLeagueId(array)?.let { getLeague(it)?.optString("name_zh") }
    }

    /**
     * Gives 0 when the row, the nested array or the index is missing, so absent scores count as a
     * 0–0 draw in the tallies.
     */
    fun getMatchScore(array: JSONArray?, arrayIndex: Int, index: Int): Int {
        return array?.optJSONArray(arrayIndex)?.optInt(index) ?: 0
    }

    /**
     * The `1000L` literal makes the product a Long, so large second counts such as 1,600,000,000
     * become 1,600,000,000,000 ms without Int overflow. A missing time formats as 0 ms.
     */
    fun getMatchTime(array: JSONArray?): String {
        val time = (array?.optInt(3) ?: 0) * 1000L
        return TimeFormatter.format(time, "yy/MM/dd")
    }

    /**
     * Keeps only the "table.data.all" rows for the two teams in this match and sorts them by
     * "position" ascending. A row without a position sorts as 0.
     */
    fun loadRanking() {
        rx("",
                {
                    val list = ArrayList<JSONObject>()
                    val tableItem = data.value?.optJSONObject("table")
                    val array = tableItem?.optJSONObject("data")?.optJSONArray("all")
                    array?.let {
                        for (i in 0 until it.length()) {
                            val item = it.optJSONObject(i) ?: continue
                            if (item.optString("team_id") == homeId || item.optString("team_id") == awayId) {
                                // Writes the display name into the row object itself, which is
                                // part of the object held in `data`, so the added key stays there.
                                item.put("name", getTeam(item.optString("team_id"))?.optString("name_zh"))
                                list.add(item)
                            }
                        }
                    }
                    if (list.size > 1) {
                        list.sortBy { item -> item.optInt("position") }
                    }
                    list
                },
                object : Observer<List<JSONObject>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        ranking.value = null
                    }

                    override fun onNext(list: List<JSONObject>) {
                        ranking.value = list
                    }
                })

    }

    /**
     * With `sameTeam`, a row is kept only if it has the same home and away orientation as this
     * match. Otherwise every head-to-head row is kept.
     */
    fun getHistory(sameTeam: Boolean) {
        rx("",
                {
                    val list = mutableListOf<AnalysisMatch>()
                    val array = data.value?.optJSONObject("history")?.optJSONArray("vs")
                    val len = array?.length() ?: 0
                    for (i in 0 until len) {
                        val item = array?.optJSONArray(i) ?: continue
                        if (sameTeam) {
                            if (getMatchHomeId(item) == homeId && getMatchAwayId(item) == awayId) {
                                // Uses the default `isHome = true`, so the scores and the tally
                                // are seen from the current home team's side.
                                list.add(item.getMatch())
                            }
                        } else {
                            list.add(item.getMatch())
                        }
                    }
                    // The tally covers every filtered row before the cut to five. With eight
                    // matches, `count` reflects eight while the list shows five.
                    count.postValue(getAnalysisCount(list))
                    if (list.size > 5) {
                        // `subList` is a view over the first five elements, not a separate list.
                        list.subList(0, 5)
                    } else {
                        list
                    }
                },
                object : Observer<List<AnalysisMatch>?> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        history.value = null
                    }

                    override fun onNext(list: List<AnalysisMatch>?) {
                        history.value = list
                    }
                })
    }

    /**
     * `isHome` chooses the "home" or "away" history array and which tracked team the rows are
     * judged against. When `sameTeam` is true, `sameLeague` is ignored.
     */
    fun getRecent(isHome: Boolean, sameTeam: Boolean, sameLeague: Boolean) {
        rx("",
                {
                    val list = mutableListOf<AnalysisMatch>()
                    if (isHome) {
                        val array = data.value?.optJSONObject("history")?.optJSONArray("home")
                        array?.let {
                            for (i in 0 until it.length()) {
                                val item = it.optJSONArray(i) ?: continue
                                if (sameTeam) {
                                    // Keeps only matches the home team played at home.
                                    if (getMatchHomeId(item) == homeId) {
                                        list.add(item.getMatch())
                                    }
                                } else {
                                    if (!sameLeague || getMatchLeagueId(item) == leagueId) {
                                        list.add(item.getMatch())
                                    }
                                }
                            }
                        }

                    } else {
                        val array = data.value?.optJSONObject("history")?.optJSONArray("away")
                        array?.let {
                            for (i in 0 until it.length()) {
                                val item = it.optJSONArray(i) ?: continue
                                if (sameTeam) {
                                    // Keeps only matches the away team played away.
                                    if (getMatchAwayId(item) == awayId) {
                                        // Passing false makes `isHome` compare against `awayId`,
                                        // so the scores are seen from the away team's side.
                                        list.add(item.getMatch(false))
                                    }
                                } else {
                                    if (!sameLeague || getMatchLeagueId(item) == leagueId) {
                                        list.add(item.getMatch(false))
                                    }
                                }
                            }
                        }
                    }
                    // Unlike the history builder, the tally here is taken after the cut to ten, so
                    // `recentCount` matches exactly the rows shown.
                    val result = if (list.size > 10) {
                        list.subList(0, 10)
                    } else {
                        list
                    }
                    recentCount.postValue(getAnalysisCount(result))
                    result
                },
                object : Observer<List<AnalysisMatch>?> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        recent.value = null
                    }

                    override fun onNext(list: List<AnalysisMatch>?) {
                        recent.value = list
                    }
                })
    }

}
