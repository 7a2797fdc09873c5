/*
 * Listener for the anchor ranking list reply that ignores both the result and any failure.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.IMAnchor

class GlobalViewModelHostRankingListClosure : RequestListener<List<IMAnchor>>() {
    override fun onSuccess(data: List<IMAnchor>?) {
    }

    override fun onFail(t: Throwable?) {
    }
}
