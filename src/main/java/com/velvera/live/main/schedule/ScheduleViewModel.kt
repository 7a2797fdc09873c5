package com.velvera.live.main.schedule

import com.velvera.base.net.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.MatchList
import com.velvera.live.entity.User
import rx.Observable

/**
 * Schedule lists by navigation type (0 hot, 1 football, 2 basketball, 3 finished, 4 followed,
 * 5 important), through encryptionMatchNew6: its class_list gives the tabs, its list the matches.
 */
class ScheduleViewModel : BaseViewModel<Model>() {

    override fun createModel(): Model = Model

    fun getTabs(type: Int): Observable<Response<MatchList>>? = getMatches(type, 0, 0, "", 1, 1, 20)

    /** dayType 1 pages forward from date, 2 backward; competitionId 0 and matchType 0 mean all. */
    fun getMatches(navType: Int, competitionId: Int, matchType: Int, date: String, dayType: Int, page: Int, limit: Int): Observable<Response<MatchList>>? =
        model.getMatchNew6(User.getCheckType(), User.getUid(), navType, page, limit, dayType, date, matchType, competitionId, "0")
}
