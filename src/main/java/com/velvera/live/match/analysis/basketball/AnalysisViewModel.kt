/*
 * Loads a match analysis payload and keeps its "data" object in LiveData. From that it builds
 * head-to-head history and recent-form lists of AnalysisMatch, each with a tally of results,
 * handicap and over/under outcomes. analysis() must run first: it fills data and the tracked
 * homeId, awayId and leagueId, which the filters compare against, and then calls getHistory and
 * getRecent with default filters. Both builders read data.value inside the rx helper, turn each
 * row JSONArray into an AnalysisMatch through getMatch and the positional getters, and post the
 * tally alongside the list. Team and league names come from the "teams" and "events" lookup
 * objects in the same payload.
 */
package com.velvera.live.match.analysis.basketball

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
     * Holds the payload's "data" object, which every getter below reads; it is null after a failed
     * or empty response.
     */
    val data by lazy { MutableLiveData<JSONObject>() }
    val history by lazy { MutableLiveData<List<AnalysisMatch>>() }
    val recent by lazy { MutableLiveData<List<AnalysisMatch>>() }
    val count by lazy { MutableLiveData<AnalysisCount>() }
    val recentCount by lazy { MutableLiveData<AnalysisCount>() }

    /**
     * Set only by analysis() when the payload has an "info" array; otherwise the earlier values
     * stay.
     */
    var homeId: String? = null
    var awayId: String? = null
    var leagueId: String? = null

    override fun createModel() = Model

    /**
     * Scores are taken from the tracked team's side. For example, isHome false with homeScore 90
     * and awayScore 85 gives h=85 and a=90, so it counts as a fail. Equal scores count as a draw.
     */
    private fun getAnalysisCount(list: List<AnalysisMatch>): AnalysisCount {
        val c = AnalysisCount()
        list.forEach {
            val h = if (it.isHome) it.homeScore else it.awayScore
            val a = if (it.isHome) it.awayScore else it.homeScore
            if (h > a) {
                c.win += 1
            } else if (h < a) {
                c.fail += 1
            } else {
                c.draw += 1
            }
            // A zero asiaResult or daxiaoResult lands in asiaDraw or zou, so every match adds
            // exactly one to each of the three groups.
            if (it.asiaResult > 0) {
                c.asiaWin += 1
            } else if (it.asiaResult < 0) {
                c.asiaFail += 1
            } else {
                c.asiaDraw += 1
            }
            if (it.daxiaoResult > 0) {
                c.da += 1
            } else if (it.daxiaoResult < 0) {
                c.xiao += 1
            } else {
                c.zou += 1
            }
        }
        return c
    }

    fun analysis(matchId: Int?, key: String?) {
        // Loading is hidden again in both onError and onNext.
        showLoading()
        model.analysis(matchId, key).subscribe(object : Observer<String> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                data.value = null
            }

            override fun onNext(t: String?) {
                hideLoading()
                val obj = JSONObject(t).optJSONObject("data")
                if (obj != null) {
                    data.value = obj
                    val info = obj.optJSONArray("info")
                    info?.let {
                        homeId = getMatchHomeId(it)
                        awayId = getMatchAwayId(it)
                        leagueId = getMatchLeagueId(it)
                    }
                    // Defaults are all meetings, plus the home team's recent matches with no side
                    // or league filter.
                    getHistory(false)
                    getRecent(true, false, false)
                } else {
                    data.value = null
                }
            }
        })
    }

    /**
     * With historySameSide true, only meetings with the same home and away pairing as this match
     * are kept.
     */
    fun getHistory(historySameSide: Boolean) {
        rx("", { _ ->
            val list = mutableListOf<AnalysisMatch>()
            val vs = data.value?.optJSONObject("result")?.optJSONArray("vs")
            val length = vs?.length() ?: 0
            for (i in 0 until length) {
                val obj = vs?.optJSONArray(i)
                if (obj != null) {
                    if (!historySameSide || (getMatchHomeId(obj) == homeId && getMatchAwayId(obj) == awayId)) {
                        list.add(obj.getMatch())
                    }
                }
            }
            // The tally covers the whole filtered list before it is cut. With 8 meetings, count
            // reflects all 8, while history shows the first 5.
            count.postValue(getAnalysisCount(list))

            if (list.size > 5) list.subList(0, 5) else list
        }, object : Observer<List<AnalysisMatch>> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                history.value = null
            }

            override fun onNext(it: List<AnalysisMatch>) {
                history.value = it
            }
        })
    }

    fun getLeague(key: String): JSONObject? {
        return data.value?.optJSONObject("events")?.optJSONObject(key)
    }

    // homeSide: compare the match's home team against the tracked home team, otherwise against the tracked away team
    fun JSONArray.getMatch(homeSide: Boolean = true): AnalysisMatch {
        // Builds one display row from a positional match array, resolving names through the teams
        // and events lookups.
        return AnalysisMatch().apply {
            time = getMatchTime(this@getMatch)
            league = getMatchLeagueName(this@getMatch)

            homeId = getMatchHomeId(this@getMatch)
            homeName = getMatchHomeName(this@getMatch)
            homeScore = getMatchScore(this@getMatch, 6)

            awayId = getMatchAwayId(this@getMatch)
            awayName = getMatchAwayName(this@getMatch)
            awayScore = getMatchScore(this@getMatch, 7)
            isHome = homeId == if (homeSide) this@AnalysisViewModel.homeId else this@AnalysisViewModel.awayId

            // Takes element 0 of sub-array 8, splits it on commas and parses the second field as a
            // float. For "x,y,z" it yields y. A missing or unparsable value becomes 0.
            asia =
            this@getMatch.optJSONArray(8)?.optString(0)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0F
            // Same parsing as asia, but from element 2 of sub-array 8.
            daxiao =
            this@getMatch.optJSONArray(8)?.optString(2)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0F
        }
    }

    /**
     * The away team sits in sub-array 7 and the home team in sub-array 6, each with its id at
     * position 0.
     */
    fun getMatchAwayId(array: JSONArray?): String? {
        return array?.optJSONArray(7)?.optString(0)
    }

    fun getMatchAwayName(array: JSONArray?): String? {
        return getMatchAwayId(array)?.let { getTeam(it) }?.optString("name_zh")
    }

    fun getMatchHomeId(array: JSONArray?): String? {
        return array?.optJSONArray(6)?.optString(0)
    }

    fun getMatchHomeName(array: JSONArray?): String? {
        return getMatchHomeId(array)?.let { getTeam(it) }?.optString("name_zh")
    }

    /**
     * The league id is read from position 2 of the row itself.
     */
    fun getMatchLeagueId(array: JSONArray?): String? {
        return array?.optString(2)
    }

    fun getMatchLeagueName(array: JSONArray?): String? {
        return getMatchLeagueId(array)?.let { getLeague(it) }?.optString("name_zh")
    }

    /**
     * Adds positions 2 to 6 of the team's sub-array. For example, 20, 25, 22, 18 and 0 give 85. A
     * missing sub-array gives 0.
     */
    fun getMatchScore(array: JSONArray?, i: Int): Int {
        array?.optJSONArray(i)?.let {
            return it.optInt(2) + it.optInt(3) + it.optInt(4) + it.optInt(5) + it.optInt(6)
        }

        return 0
    }

    fun getMatchTime(array: JSONArray?): String {
        // Position 4 holds seconds and is multiplied by 1000 for milliseconds. A null row formats
        // time 0.
        return TimeFormatter.format((array?.optInt(4) ?: 0) * 1000L, "yy/MM/dd")
    }

    /**
     * recentHomeSide chooses the "home" or "away" list. recentSameSide takes precedence over
     * recentSameLeague, and with both false every row is kept.
     */
    fun getRecent(
        recentHomeSide: Boolean,
        recentSameSide: Boolean,
        recentSameLeague: Boolean
    ) {
        rx("", { _ ->
            val list = mutableListOf<AnalysisMatch>()
            if (recentHomeSide) {
                val home = data.value?.optJSONObject("result")?.optJSONArray("home")
                val length = home?.length() ?: 0
                for (i in 0 until length) {
                    val obj = home?.optJSONArray(i)
                    if (obj != null) {
                        if (if (recentSameSide) getMatchHomeId(obj) == homeId else if (recentSameLeague) getMatchLeagueId(
                                obj
                            ) == leagueId else true
                        ) {
                            list.add(obj.getMatch())
                        }
                    }
                }
            } else {
                val away = data.value?.optJSONObject("result")?.optJSONArray("away")
                val length = away?.length() ?: 0
                for (i in 0 until length) {
                    val obj = away?.optJSONArray(i)
                    if (obj != null) {
                        if (if (recentSameSide) getMatchAwayId(obj) == awayId else if (recentSameLeague) getMatchLeagueId(
                                obj
                            ) == leagueId else true
                        ) {
                            // Away rows pass false so that isHome is compared against awayId.
                            list.add(obj.getMatch(false))
                        }
                    }
                }
            }

            // Unlike getHistory, the list is cut to 10 before tallying, so recentCount matches
            // only the rows shown.
            val l = if (list.size > 10) list.subList(0, 10) else list
            recentCount.postValue(getAnalysisCount(l))
            l
        }, object : Observer<List<AnalysisMatch>> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                recent.value = null
            }

            override fun onNext(it: List<AnalysisMatch>) {
                recent.value = it
            }
        })
    }

    fun getTeam(key: String): JSONObject? {
        return data.value?.optJSONObject("teams")?.optJSONObject(key)
    }
}
