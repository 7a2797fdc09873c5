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

    /**
     * Tab list request: the first page of 20, no competition, an empty date, paging forward;
     * class_list of the result gives the tabs.
     */
    fun getTabs(type: Int): Observable<Response<MatchList>>? = getMatches(type, 0, 0, "", 1, 1, 20)

    /**
     * One page of a tab: dayType 1 pages forward from date, 2 backward (order); the tab is picked by
     * its competition (categoryId, 0 for all), whose sport is matchType; the finished tab asks for
     * finished matches (matchStatus 3), the others for all (0).
     */
    fun getMatches(navType: Int, competitionId: Int, matchType: Int, date: String, dayType: Int, page: Int, limit: Int): Observable<Response<MatchList>>? =
        model.getMatchNew6(User.INSTANCE.getCheckType(), User.INSTANCE.getUid(), navType, page, limit, dayType, date,
            if (navType == 3) 3 else 0, competitionId, "0")
}
