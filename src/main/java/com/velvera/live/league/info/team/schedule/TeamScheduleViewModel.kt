/*
 * Caches a team's matches per league and publishes filtered views of them. getTeamMatch records
 * teamId, fetches a league's list once, stores it in data and posts the league to dataChanged. A
 * listener can then call filter for that league, which runs the filtering through the rx helper
 * and posts the result to matches. filter depends on both the cached list and teamId, so it only
 * has effect after getTeamMatch has stored data.
 */
package com.velvera.live.league.info.team.schedule

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeMatchViewModel
import com.velvera.live.entity.Match
import rx.Observer

class TeamScheduleViewModel : BaseViewModel<Model>(), SubscribeMatchViewModel {

    override fun createModel(): Model {
        return Model
    }

    override val viewModel get() = this

    val matches: MutableLiveData<List<Match>> by lazy { MutableLiveData<List<Match>>() }
    val dataChanged: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Keyed by league. A stored list is reused for that league rather than requested again.
     */
    private val data: SparseArray<List<Match>> by lazy { SparseArray<List<Match>>() }

    var teamId: String? = null

    /**
     * The order is: finished state, then home or away side, then sorting, then the count limit.
     * Finished matches are sorted newest first before being trimmed to count, so the most recent
     * ones are kept.
     */
    fun filter(finished: Boolean = false, isHome: Boolean? = null, league: Int = 0, count: Int = 0) {
        val list = data[league]
        // With no cached or an empty list, matches is not updated and keeps its previous value.
        if (list.isNullOrEmpty()) return
        list.rx({
            var result = if (finished) {
                list.filter { match ->
                    match.finished()
                }
            } else {
                list.filter { match ->
                    !match.finished()
                }
            }
            // A null isHome keeps both home and away matches.
            isHome?.let { host ->
                result = if (host) {
                    result.filter { match ->
                        match.homeId == teamId
                    }
                } else {
                    result.filter { match ->
                        match.awayId == teamId
                    }
                }
            }
            if (finished) {
                result = result.sortedByDescending { match ->
                    match.matchTime
                }
            }
            // With count 5 and 8 finished matches, the 5 newest are kept. A count of 0 means no
            // limit.
            if (count > 0 && result.size > count) {
                result = result.take(count)
            }
            result
        }, object : Observer<List<Match>> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                // An error in the filtering publishes null.
                matches.value = null
            }

            override fun onNext(t: List<Match>) {
                matches.value = t
            }
        })
    }

    fun getTeamMatch(competition: Int?, teamId: String?, league: Int) {
        this.teamId = teamId
        // A cached league signals at once with no request, though teamId is still replaced.
        if (data[league] != null) {
            dataChanged.value = league
            return
        }
        model.getTeamMatch(competition, teamId, league).subscribe(object : RequestListener<List<Match>>(this) {

            override fun onSuccess(data: List<Match>) {
                // Qualified because the data parameter shadows the cache field.
                this@TeamScheduleViewModel.data.put(league, data)
                dataChanged.value = league
            }

            override fun onFail(e: Throwable) {
                // On failure, dataChanged is not posted, so only matches observers see the null.
                matches.value = null
            }
        })
    }
}
