/*
 * Replaces GlobalViewModel.focusMatch with the returned list, or leaves it empty for null data,
 * then sets focusMatchChanged to true. Failures change nothing.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.MatchList

//region 关注的赛事
class GlobalViewModelGetFocusMatchClosure : RequestListener<MatchList>() {
    override fun onSuccess(data: MatchList?) {
        GlobalViewModel.focusMatch.clear()
        data?.list?.forEach {
            GlobalViewModel.focusMatch.add(it)
        }
        GlobalViewModel.focusMatchChanged.value = true
    }

    override fun onFail(t: Throwable?) {

    }
}
