/*
 * Loads the schedule for `type` through Model and publishes each returned batch to `schedule`, or
 * null on failure, while also appending every batch to allData. A `loading` flag makes getSchedule
 * a no-op while a request is outstanding. filter turns a list of matches into a FilterRequest: it
 * counts matches per competition and splits the competitions into indexed tab groups using
 * basketball rules when type is 2 and football rules otherwise. The result is posted as a sticky
 * EventBus event from the rx observer.
 */
package com.velvera.live.main.schedule.all

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeMatchViewModel
import com.velvera.live.entity.Competition
import com.velvera.live.entity.CompetitionGroup
import com.velvera.live.entity.Match
import com.velvera.live.event.FilterRequest
import com.velvera.live.event.FilterResult
import org.greenrobot.eventbus.EventBus
import rx.Observer

class ScheduleViewModel(val type: Int) : BaseViewModel<Model>(), SubscribeMatchViewModel {

    /**
     * Only grows: every successful load appends its batch, and nothing here clears it, so loading
     * the same range twice adds the matches twice.
     */
    var allData = arrayListOf<Match>()
    val schedule by lazy { MutableLiveData<List<Match>?>() }
    /**
     * Set before the request is made, so a second getSchedule call issued before the response
     * arrives returns immediately without requesting.
     */
    var loading = false
    fun getSchedule(matchStartTime: Long? = null) {
        if (loading) {
            return
        }
        loading = true
        (if (matchStartTime == null) {
            // A null start time calls the overload without one; otherwise the start time is passed
            // through.
            model.getSchedule(type)
        } else {
            model.getSchedule(type, matchStartTime)
        }).subscribe(object : RequestListener<List<Match>?>() {
            override fun onFail(e: Throwable?) {
                // Null tells observers the load failed, which is distinct from a successful empty
                // list.
                schedule.value = null
            }

            override fun onFinish() {
                super.onFinish()
                // The guard is released here rather than in onSuccess or onFail, so the next
                // getSchedule can run.
                loading = false
            }

            override fun onSuccess(data: List<Match>?) {
                // allData is updated before `schedule` is set, so observers reacting to the new
                // value already see this batch in allData.
                data?.forEach {
                    it?.let { allData.add(it) }
                }
                // Publishes only this batch, not the accumulated allData.
                schedule.value = data
            }
        })
    }


    override fun createModel(): Model {
        return Model
    }

    override val viewModel: ScheduleViewModel
        get() = this

    /**
     * If no previous result is given, a new FilterResult built from matchCount is used as the
     * selection source.
     */
    fun filter(matchCount: Int, result: FilterResult?, list: List<Match?>?) {
        val filterRequest = FilterRequest(type, result ?: FilterResult(matchCount))
        if (type == 2) {
            groupBasketball(filterRequest, list)
        } else {
            groupFootball(filterRequest, list)
        }
    }

    /**
     * Runs through rx and posts the filled FilterRequest on EventBus as a sticky event, which
     * MatchFilterActivity takes when it registers; errors are swallowed, so
     * nothing is posted on failure.
     */
    private fun groupFootball(filterRequest: FilterRequest, list: List<Match?>?) {
        rx(list, { matches ->
            val competitions = HashMap<String?, Competition>()
            val simpleLottery = HashMap<String?, Competition>()
            val singleLottery = HashMap<String?, Competition>()
            val footLottery = HashMap<String?, Competition>()
            matches?.forEach { match ->
                if (match == null) return@forEach
                // Counts per competition id, including a null id. For example, three matches of
                // competition "A" leave competitionMatchCount["A"] = 3.
                val count = filterRequest.competitionMatchCount[match.competitionId]
                filterRequest.competitionMatchCount[match.competitionId] = (count ?: 0) + 1
                // The first match seen for a competition supplies its name and logo, and later
                // matches of that competition do not overwrite them.
                if (competitions[match.competitionId] == null) {
                    competitions[match.competitionId] = Competition().apply {
                        id = match.competitionId
                        shortNameZh = match.shortNameZh
                        logo = match.competitionLogo
                        // Marks the competition as selected when the previous FilterResult already
                        // listed its id.
                        checked = filterRequest.result.competitions?.contains(match.competitionId) == true
                    }
                }
                // lottery type code selects the group the competition is also listed in
                when (match.lotteryType) {
                    "101" -> singleLottery
                    "301" -> simpleLottery
                    "401" -> footLottery
                    "404" -> simpleLottery
                    else -> null
                }?.let {
                    if (it[match.competitionId] == null) {
                        it[match.competitionId] = Competition().apply {
                            id = match.competitionId
                            shortNameZh = match.shortNameZh
                            logo = match.competitionLogo
                            checked = filterRequest.result.competitions?.contains(match.competitionId) == true
                        }
                    }
                }
            }
            // Group 0 holds every competition seen. Group 1 is added without a list, and groups 2
            // to 4 hold the lottery-specific competitions.
            filterRequest.competitions.add(CompetitionGroup(0, "全部", competitions.values.toList()))
            filterRequest.competitions.add(CompetitionGroup(1, "一级赛事", null))
            filterRequest.competitions.add(CompetitionGroup(2, "竞彩", singleLottery.values.toList()))
            filterRequest.competitions.add(CompetitionGroup(3, "北单", simpleLottery.values.toList()))
            filterRequest.competitions.add(CompetitionGroup(4, "足彩", footLottery.values.toList()))
            if (filterRequest.competitions.size > 1) {
                // Orders the groups by their index field so the tabs come out in index order.
                filterRequest.competitions.sortBy {
                    it.index
                }
            }
            // This filled request becomes the value delivered to onNext.
            filterRequest
        }, object : Observer<FilterRequest?> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(r: FilterRequest?) {
                // Posted as a sticky event, so a subscriber that registers later still receives
                // the latest request.
                r?.let { EventBus.getDefault().postSticky(it) }
            }
        })
    }

    /**
     * Works like groupFootball, but recognizes only codes 201 and 301 and builds no fourth lottery
     * group, so it always adds four groups (0 to 3) instead of five.
     */
    private fun groupBasketball(filterRequest: FilterRequest, list: List<Match?>?) {
        rx(list, { matches ->
            val competitions = HashMap<String?, Competition>()
            val simpleLottery = HashMap<String?, Competition>()
            val singleLottery = HashMap<String?, Competition>()
            matches?.forEach { match ->
                if (match == null) return@forEach
                // Same per-competition counting as in the football grouping.
                val count = filterRequest.competitionMatchCount[match.competitionId]
                filterRequest.competitionMatchCount[match.competitionId] = (count ?: 0) + 1
                if (competitions[match.competitionId] == null) {
                    competitions[match.competitionId] = Competition().apply {
                        id = match.competitionId
                        shortNameZh = match.shortNameZh
                        logo = match.competitionLogo
                        checked = filterRequest.result.competitions?.contains(match.competitionId) == true
                    }
                }
                // lottery type code selects the group the competition is also listed in
                when (match.lotteryType) {
                    "201" -> singleLottery
                    "301" -> simpleLottery
                    else -> null
                }?.let {
                    // First match wins here as well, so a competition appears once per group
                    // however many of its matches carry that code.
                    if (it[match.competitionId] == null) {
                        it[match.competitionId] = Competition().apply {
                            id = match.competitionId
                            shortNameZh = match.shortNameZh
                            logo = match.competitionLogo
                            checked = filterRequest.result.competitions?.contains(match.competitionId) == true
                        }
                    }
                }
            }
            // Group indices 0 to 3 mirror the football layout without group 4.
            filterRequest.competitions.add(CompetitionGroup(0, "全部", competitions.values.toList()))
            filterRequest.competitions.add(CompetitionGroup(1, "一级赛事", null))
            filterRequest.competitions.add(CompetitionGroup(2, "竞彩", singleLottery.values.toList()))
            filterRequest.competitions.add(CompetitionGroup(3, "北单", simpleLottery.values.toList()))
            if (filterRequest.competitions.size > 1) {
                filterRequest.competitions.sortBy {
                    it.index
                }
            }
            filterRequest
        }, object : Observer<FilterRequest?> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {}

            override fun onNext(r: FilterRequest?) {
                // Delivered the same way as in the football grouping, as a sticky post that is
                // skipped when the result is null.
                r?.let { EventBus.getDefault().postSticky(it) }
            }
        })
    }
}
